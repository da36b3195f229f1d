/*
 * Shows or hides the soft keyboard through the system InputMethodManager service. Only
 * isKeyboardActive checks for a missing service, and hideKeyboardIfActive uses that check before
 * it hides the keyboard.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.syvetor.vipgift.StringDecoder;

public class KeyboardUtils {

    public static boolean isKeyboardActive(Context context) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(InputMethodManager.class);
        return imm != null && imm.isActive();
    }

    /**
     * Hides by the view's window token, so v must be attached to the window that owns the input.
     */
    public static void hideKeyboard(Context context, View v) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(InputMethodManager.class);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * With flags 0 the request is explicit, and v normally needs focus for the keyboard to appear.
     */
    public static void showKeyboard(Context context, View v) {
        final InputMethodManager imm = (InputMethodManager) context
                .getSystemService(InputMethodManager.class);
        imm.showSoftInput(v, 0);
    }

    public static void hideKeyboardIfActive(Context context, View v) {
        if (isKeyboardActive(context)) {
            hideKeyboard(context, v);
        }
    }

}
