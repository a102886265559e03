/*
 * Dismisses the soft keyboard and drops focus when a touch falls outside the focused EditText; it
 * is meant to be given each dispatched touch event together with the activity's current focus.
 */
package com.bratetra.common.utils.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtils {

    /**
     * Hides the soft keyboard when a touch lands outside the focused EditText.
     */
    public static void hideKeyboard(MotionEvent ev, View focus, Activity activity) {
        if (!(focus instanceof EditText)) return;
        Rect r = new Rect();
        focus.getGlobalVisibleRect(r);
        // Raw coordinates are screen-based, like the global visible rect, so the two can be
        // compared; a touch inside the field keeps the keyboard.
        if (r.contains((int) ev.getRawX(), (int) ev.getRawY())) return;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        focus.clearFocus();
    }
}
