package com.meltetec.daybyday.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.SubCategoryListParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

/**
 * Handles the child-category response for one tapped row.
 */
final class RequestCallback
  implements ResponseCallback
{
  final ViewGroup group;
  final SelectableItemDialog outer;
  final View view;

  RequestCallback(SelectableItemDialog paramSelectableItemDialog, ViewGroup paramViewGroup, View paramView)
  {
    this.outer = paramSelectableItemDialog;
    this.group = paramViewGroup;
    this.view = paramView;
  }

  @Override
  public final void onResult(int paramInt, ProtocolResult paramProtocolResult)
  {
    // Loading is hidden first, so it also goes away when the request fails.
    this.outer.dismissLoading();
    // When showErrorToast returns true, nothing is added and the row keeps its listener, so the
    // tap can be repeated.
    if (!ErrorDisplay.showErrorToast(this.outer.getContext(), paramInt, paramProtocolResult, 2131165434))
    {
      SelectableItemDialog.showSubItems(this.outer, (SubCategoryListParser)paramProtocolResult.data, this.group);
      // Clearing the listener after a success stops the same children from being added twice.
      this.view.setOnClickListener(null);
    }
  }
}
