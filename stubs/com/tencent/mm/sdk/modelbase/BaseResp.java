// Stand-in for the WeChat SDK's response (billing, not available here): errCode 0 is paid, -2 is "user cancelled".
package com.tencent.mm.sdk.modelbase;

public class BaseResp {
    public int errCode;
}
