/*
 * Receives check-state changes from a CompoundButton on behalf of the GoodsDetailActivity it
 * holds.
 */
package com.meltetec.daybyday.activity;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final GoodsDetailActivity activity;

    CheckChangeListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

}
