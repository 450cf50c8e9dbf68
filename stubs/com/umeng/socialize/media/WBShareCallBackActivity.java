// Stand-in for the Umeng share SDK's Weibo callback screen (a share service, not available here): a plain activity.
package com.umeng.socialize.media;

import android.app.Activity;

public class WBShareCallBackActivity extends Activity {
}
