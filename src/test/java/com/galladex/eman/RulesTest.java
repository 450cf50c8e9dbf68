/*
 * Plain Robolectric tests that use neither the server nor the Host. One checks that
 * SharePreferenceUtils reads back the token and the phone number while the "user_info" preferences
 * hold neither the plain token key nor the token value. The other checks that PayResult splits a
 * result string of key={value} parts.
 */
package com.galladex.eman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;

import com.galladex.eman.pay.PayResult;
import com.galladex.eman.utils.SharePreferenceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void preferencesAreStoredEncodedAndReadBack() {
        Context context = RuntimeEnvironment.getApplication();
        SharePreferenceUtils prefs = new SharePreferenceUtils(context);
        prefs.saveToken("a1b2c3");
        prefs.saveUserNumber("13800000000");
        assertEquals("a1b2c3", prefs.getToken());
        assertEquals("13800000000", prefs.getUserNumber());
        // A value that was never saved reads back as null.
        assertNull(prefs.getFirst());
        SharedPreferences raw = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        // Neither the key name "token" nor the token's value appears in the stored preferences, so
        // both are transformed when written.
        assertFalse(raw.contains("token"));
        assertFalse(raw.getAll().containsValue("a1b2c3"));
    }

    @Test
    public void alipayResultIsSplitIntoItsParts() {
        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("用户取消", cancelled.getMemo());
        // Empty braces give an empty string, not null.
        assertEquals("", cancelled.getResult());
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={out_trade_no=\"T1\"&success=\"true\"}");
        assertEquals("9000", paid.getResultStatus());
        // Quotes and '&' inside the braces are kept unchanged.
        assertEquals("out_trade_no=\"T1\"&success=\"true\"", paid.getResult());
    }
}
