package com.meltetec.daybyday.view.dialog;

import com.meltetec.daybyday.api.util.LogisticsData;

/**
 * ChoiceListDialog hands this callback to its ChooserLoader for logistics picks.
 */
public abstract interface OnChoiceSelectListener
{
  public abstract void onChoiceSelected(LogisticsData item);
}
