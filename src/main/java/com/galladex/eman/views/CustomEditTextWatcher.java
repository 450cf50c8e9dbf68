/*
 * Keeps CustomEditText's counter in step with its text: after each edit it stores the length,
 * shows "typed/remaining" in textNum, shows a toast at the limit, and tells the listener whether
 * any text is present.
 */
package com.galladex.eman.views;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

class CustomEditTextWatcher implements TextWatcher {
    final CustomEditText customEditText;

    CustomEditTextWatcher(CustomEditText customEditText) {
        this.customEditText = customEditText;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        customEditText.length = editable.length();

        // Only an exact match takes this branch, and at the limit the counter reads maxNum/0, e.g.
        // 50/0 for a limit of 50.
        if (customEditText.length == customEditText.maxNum) {
            Toast.makeText(customEditText.context, "最多输入字数为" + customEditText.maxNum, Toast.LENGTH_SHORT).show();
            customEditText.textNum.setText(customEditText.maxNum + "/" + 0);
        } else {
            customEditText.textNum.setText(customEditText.length + "/" + (customEditText.maxNum - customEditText.length));
        }
        if (customEditText.textNumChangeListener != null) {
            // Reports true for any non-empty text and false once the field is cleared, on every
            // edit, not only on changes between the two.
            if (customEditText.length > 0) {
                customEditText.textNumChangeListener.onNumChangeListener(true);
            } else {
                customEditText.textNumChangeListener.onNumChangeListener(false);
            }
        }
    }
}
