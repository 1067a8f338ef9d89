/*
 * Handles an item action in the category dialog of GoodsDetailActivity: the item id is stored as
 * categoryId, its name is shown in categoryText, and specDialog is dismissed.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.util.SubCategoryData;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.view.dialog.ItemActionListener;

final class OptionSelectListener implements ItemActionListener {
    final GoodsDetailActivity activity;

    OptionSelectListener(GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemAction(SubCategoryData item) {
        activity.categoryId = item.id;
        activity.categoryText.setText(StringUtils.nullToEmpty(item.name));
        activity.specDialog.dismiss();
    }
}
