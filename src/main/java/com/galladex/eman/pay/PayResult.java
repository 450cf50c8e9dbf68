package com.galladex.eman.pay;

import android.text.TextUtils;

/**
 * Alipay's result string "resultStatus={..};memo={..};result={..}" split into its parts.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * Empty or null input leaves all three fields null, and so does any part not found in the
     * string.
     */
    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Parts are told apart by prefix; "resultStatus={" does not start with "result={", so the
        // order of these checks does not matter.
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus={")) {
                resultStatus = getValue(part, "resultStatus");
            } else if (part.startsWith("result={")) {
                result = getValue(part, "result");
            } else if (part.startsWith("memo={")) {
                memo = getValue(part, "memo");
            }
        }
    }

    private String getValue(String part, String key) {
        // Skips the key, '=' and '{' and stops before the last '}'; "memo={ok}" with key "memo"
        // gives substring(6, 8), which is "ok".
        return part.substring(key.length() + 2, part.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
