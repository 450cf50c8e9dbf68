// Stand-in for the WeChat SDK's request base (billing, not available here).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
}
