/*
 * A LinearLayout built only from code, with no attribute set, that takes its look from the given
 * default style attribute.
 */
package com.meltetec.daybyday.lib.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * IconContainer<br>
 * the row that holds an IconPageIndicator's icons
 */
class IconContainer extends LinearLayout {

    IconContainer(Context context, int defStyleAttr) {
        super(context, null, defStyleAttr);
    }
}
