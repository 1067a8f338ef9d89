package com.meltetec.daybyday.view.dialog;

import android.view.View;

import com.meltetec.daybyday.api.util.SubCategoryData;

/**
 * Reports the row's item to the dialog's ItemActionListener. It does nothing when no listener was
 * given.
 */
final class ItemClickListener
  implements View.OnClickListener
{
  final SubCategoryData item;
  final SelectableItemDialog outer;

  ItemClickListener(SelectableItemDialog paramSelectableItemDialog, SubCategoryData paramSubCategoryData)
  {
    this.outer = paramSelectableItemDialog;
    this.item = paramSubCategoryData;
  }

  @Override
  public final void onClick(View paramView)
  {
    if (this.outer.listener != null)
      this.outer.listener.onItemAction(this.item);
  }
}
