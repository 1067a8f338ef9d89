/*
 * Click handler on a row title in SelectableItemDialog; it asks the dialog to load that category's
 * children into the row's child group.
 */
package com.meltetec.daybyday.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.api.util.SubCategoryData;

final class ItemSelectClickListener
  implements View.OnClickListener
{
  final ViewGroup group;
  final SubCategoryData item;
  final SelectableItemDialog outer;

  ItemSelectClickListener(SelectableItemDialog dialog, SubCategoryData item, ViewGroup group)
  {
    this.outer = dialog;
    this.item = item;
    this.group = group;
  }

  @Override
  public final void onClick(View view)
  {
    // A subNum of zero or less means no children, so no request is sent; for example, subNum 3
    // starts a load for item.id.
    if (this.item.subNum > 0)
    {
      SelectableItemDialog.loadSubItems(this.outer, view, this.item.id, this.group);
    }
  }
}
