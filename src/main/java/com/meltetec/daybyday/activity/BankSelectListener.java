/*
 * Handles a pick in the bank list: the chosen entry's id and name are stored on the
 * IncomeBankingActivity, the name is shown in bankText, and the dialog is closed.
 */
package com.meltetec.daybyday.activity;

import com.meltetec.daybyday.api.util.CategoryData;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.view.dialog.ItemSelectListener;

final class BankSelectListener implements ItemSelectListener {
    final IncomeBankingActivity activity;

    BankSelectListener(IncomeBankingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(CategoryData categoryData) {
        // bankId and bankName are set before the text and dismiss steps, so the stored values
        // match what is displayed.
        activity.bankId = categoryData.id;
        activity.bankName = categoryData.name;
        activity.bankText.setText(StringUtils.nullToEmpty(categoryData.name));
        activity.bankDialog.dismiss();
    }
}
