/*
 * Handles a pick in the brand dialog of GoodsDetailActivity: the brand id is stored on the
 * activity, its name is shown in brandText, and attributeDialog is dismissed.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.util.BrandData;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.view.dialog.OnOptionSelectListener;

final class GoodsSelectListener implements OnOptionSelectListener {
    final GoodsDetailActivity activity;

    GoodsSelectListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOptionSelected(BrandData brand) {
        activity.brandId = brand.id;
        activity.brandText.setText(StringUtils.nullToEmpty(brand.name));
        activity.attributeDialog.dismiss();
    }
}
