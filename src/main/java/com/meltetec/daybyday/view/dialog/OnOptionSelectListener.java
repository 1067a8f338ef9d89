package com.meltetec.daybyday.view.dialog;

import com.meltetec.daybyday.api.util.BrandData;

/**
 * OptionListDialog hands this callback to its SelectorLoader for brand picks.
 */
public abstract interface OnOptionSelectListener
{
  public abstract void onOptionSelected(BrandData item);
}
