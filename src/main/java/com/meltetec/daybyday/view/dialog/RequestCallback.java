/*
 * Handles the reply to a subcategory request started by SelectableItemDialog.loadSubItems. It
 * hides the loading indicator, then either shows an error toast or adds the returned children
 * under the clicked row.
 */
package com.meltetec.daybyday.view.dialog;

import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.api.response.SubCategoryListParser;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

final class RequestCallback
  implements ResponseCallback
{
  final ViewGroup group;
  final SelectableItemDialog outer;
  final View view;

  RequestCallback(SelectableItemDialog dialog, ViewGroup group, View view)
  {
    this.outer = dialog;
    this.group = group;
    this.view = view;
  }

  @Override
  public final void onResult(int id, ProtocolResult result)
  {
    this.outer.dismissLoading();
    // On success the clicked title loses its listener, so its children load once and a second tap
    // cannot add them again.
    if (!ErrorDisplay.showErrorToast(this.outer.getContext(), id, result, R.string.toast_error_load))
    {
      SelectableItemDialog.showSubItems(this.outer, (SubCategoryListParser)result.data, this.group);
      this.view.setOnClickListener(null);
    }
  }
}
