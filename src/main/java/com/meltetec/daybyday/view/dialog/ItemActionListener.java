/*
 * Callback that receives the SubCategoryData row whose check icon was clicked.
 */
package com.meltetec.daybyday.view.dialog;

import com.meltetec.daybyday.api.util.SubCategoryData;

public abstract interface ItemActionListener
{
  public abstract void onItemAction(SubCategoryData item);
}
