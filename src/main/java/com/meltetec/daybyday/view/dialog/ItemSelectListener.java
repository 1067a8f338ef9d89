/*
 * Callback that receives a chosen CategoryData; ListDialog passes one to its PickerLoader.
 */
package com.meltetec.daybyday.view.dialog;

import com.meltetec.daybyday.api.util.CategoryData;

public abstract interface ItemSelectListener
{
  public abstract void onItemSelected(CategoryData item);
}
