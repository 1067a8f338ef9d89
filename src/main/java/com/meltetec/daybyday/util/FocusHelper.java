package com.meltetec.daybyday.util;

import android.widget.EditText;

public final class FocusHelper {

    /**
     * Makes the EditText focusable, also in touch mode, and requests focus for it.
     */
    public static void focusEditText(EditText editText) {
        editText.setFocusable(true);
        // Without this, requestFocus is refused while the device is in touch mode.
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

}
