/*
 * Applies a choice from the activity's option dialog. It stores the chosen BrandData id in
 * specPrice, shows the trimmed name in attrText and closes sellDownDialog.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.util.BrandData;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.view.dialog.OnOptionSelectListener;

final class GoodsAddCategorySelectListener implements OnOptionSelectListener {

    final GoodsAddActivity activity;

    GoodsAddCategorySelectListener(GoodsAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onOptionSelected(final BrandData brandData) {
        this.activity.specPrice = brandData.id;
        // StringUtils.trim is applied to the displayed name only; the id is stored as received.
        this.activity.attrText.setText(StringUtils.trim(brandData.name));
        this.activity.sellDownDialog.dismiss();
    }

}
