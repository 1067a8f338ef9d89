package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.activity.loaders.SelectorLoader;

import java.util.List;

/**
 * Uses the same layout as ListDialog, but lists BrandData through a SelectorLoader and reports to
 * an OnOptionSelectListener. A touch outside or view 2131296448 closes it.
 */
public final class OptionListDialog extends BaseDialog
{
  private SelectorLoader adapter;
  private ViewGroup container;
  private RefreshListView helper;
  private List items = null;
  private OnOptionSelectListener listener = null;

  public OptionListDialog(Context paramContext, List paramList, OnOptionSelectListener paramOnOptionSelectListener)
  {
    super(paramContext);
    setCanceledOnTouchOutside(true);
    this.items = paramList;
    this.listener = paramOnOptionSelectListener;
  }

  @Override
  protected final void bindViews(View paramView)
  {
    super.bindViews(paramView);
    this.container = ((ViewGroup)paramView.findViewById(2131296447));
    this.helper = new RefreshListView(getContext());
    this.adapter = new SelectorLoader(getContext(), this.listener);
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
    // Only this id dismisses the dialog. Other ids return after the base class has handled the
    // click.
    case 2131296448:
    }
    dismiss();
  }
}
