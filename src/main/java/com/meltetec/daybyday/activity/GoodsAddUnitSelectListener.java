/*
 * Applies a choice from the selling dialog. It stores the chosen SubCategoryData id in specCount,
 * shows its trimmed name in specText and dismisses sellingDialog.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.util.SubCategoryData;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.view.dialog.ItemActionListener;

final class GoodsAddUnitSelectListener implements ItemActionListener {

	final GoodsAddActivity activity;

	GoodsAddUnitSelectListener(GoodsAddActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemAction(final SubCategoryData categoryData) {
		this.activity.specCount = categoryData.id;
		// Only the displayed name is trimmed; the stored id is used as received.
		this.activity.specText
				.setText(StringUtils.trim(categoryData.name));
		this.activity.sellingDialog.dismiss();
	}

}
