package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.activity.loaders.PickerLoader;

import java.util.List;

/**
 * Lists items through a PickerLoader, which gets the ItemSelectListener. A touch outside or a
 * click on view 2131296448 closes the dialog.
 */
public final class ListDialog extends BaseDialog
{
  private PickerLoader adapter;
  private ViewGroup container;
  private RefreshListView helper;
  private List items = null;
  private ItemSelectListener listener = null;

  public ListDialog(Context paramContext, List paramList, ItemSelectListener paramItemSelectListener)
  {
    super(paramContext);
    setCanceledOnTouchOutside(true);
    this.items = paramList;
    this.listener = paramItemSelectListener;
  }

  @Override
  protected final void bindViews(View paramView)
  {
    super.bindViews(paramView);
    this.container = ((ViewGroup)paramView.findViewById(2131296447));
    this.helper = new RefreshListView(getContext());
    this.adapter = new PickerLoader(getContext(), this.listener);
    // The list is handed over as given, without a copy or a null check here.
    this.adapter.setItems(this.items);
    this.helper.setListAdapter(this.adapter);
    this.helper.attachTo(this.container, false);
    bindClick(paramView, 2131296448);
  }

  @Override
  protected final View createView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130903077, null);
  }

  @Override
  public final void onClick(View paramView)
  {
    super.onClick(paramView);
    switch (paramView.getId())
    {
    default:
      return;
    // Only this id dismisses the dialog. Any other id returns after the base class has handled the
    // click.
    case 2131296448:
    }
    dismiss();
  }
}
