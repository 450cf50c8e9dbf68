/*
 * Static helpers that ask the InputMethodManager to show or hide the soft keyboard, either for a
 * given view or for the activity's focused view.
 */
package com.galladex.eman.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {
    /**
     * 强制调起软键盘
     *
     * @param mEditText 焦点所在的编辑文本框
     * @param mContext
     */
    public static void openBoard(EditText mEditText, Context mContext) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard for the field with SHOW_FORCED, then also toggles it with
        // SHOW_FORCED and HIDE_IMPLICIT_ONLY.
        inputMethodManager.showSoftInput(mEditText, InputMethodManager.SHOW_FORCED);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    /**
     * 关闭键盘
     *
     * @param mEditText 焦点所在的编辑文本框
     * @param mContext
     */
    public static void closeBoard(EditText mEditText, Context mContext) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides by the field's window token, with no flags.
        inputMethodManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /**
     * 强制隐藏输入法
     *
     * @param context
     */
    public static void hideInputForce(Activity context) {
        // The window token comes from the focused view, so with no activity or no focus there is
        // nothing to hide.
        if (null == context || null == context.getCurrentFocus()) return;

        ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(context.getCurrentFocus()
                                .getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 调起软键盘
     *
     * @param context
     * @param view
     */
    public static void showInput(Context context, final   View  view) {
        InputMethodManager inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focus is requested first because showSoftInput works on the focused view; flag 0 asks
        // for a plain show, not a forced one.
        view.requestFocus();
        inputManager.showSoftInput(view, 0);
    }
}
