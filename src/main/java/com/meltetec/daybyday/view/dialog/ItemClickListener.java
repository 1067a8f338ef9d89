/*
 * Click handler for a loaded row's check icon in SelectableItemDialog; it forwards its
 * SubCategoryData to the dialog's ItemActionListener.
 */
package com.meltetec.daybyday.view.dialog;

import android.view.View;

import com.meltetec.daybyday.api.util.SubCategoryData;

final class ItemClickListener
  implements View.OnClickListener
{
  final SubCategoryData item;
  final SelectableItemDialog outer;

  ItemClickListener(SelectableItemDialog dialog, SubCategoryData item)
  {
    this.outer = dialog;
    this.item = item;
  }

  @Override
  public final void onClick(View view)
  {
    // A dialog built with a null listener makes this click do nothing.
    if (this.outer.listener != null)
      this.outer.listener.onItemAction(this.item);
  }
}
