// Stand-in for the Umeng share SDK's settings (a share service, not available here).
package com.umeng.socialize;

public class Config {
    public static String REDIRECT_URL;
}
