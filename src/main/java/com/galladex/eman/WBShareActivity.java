/*
 * Subclasses the sharing library's callback activity, adding no behavior of its own.
 */
package com.galladex.eman;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
