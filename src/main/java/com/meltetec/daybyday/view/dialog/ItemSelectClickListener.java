package com.meltetec.daybyday.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.api.util.SubCategoryData;

/**
 * Expands a row by loading its children into that row's own child container.
 */
final class ItemSelectClickListener
  implements View.OnClickListener
{
  final ViewGroup group;
  final SubCategoryData item;
  final SelectableItemDialog outer;

  ItemSelectClickListener(SelectableItemDialog paramSelectableItemDialog, SubCategoryData paramSubCategoryData, ViewGroup paramViewGroup)
  {
    this.outer = paramSelectableItemDialog;
    this.item = paramSubCategoryData;
    this.group = paramViewGroup;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Rows with subNum of 0 or less ignore the tap, so no request is sent for them.
    if (this.item.subNum > 0)
    {
      int i = this.item.id;
      SelectableItemDialog.loadSubItems(this.outer, paramView, i, this.group);
    }
  }
}
