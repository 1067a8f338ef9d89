package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.activity.loaders.ChooserLoader;

import java.util.List;

/**
 * Lists LogisticsData through a ChooserLoader and reports to an OnChoiceSelectListener. It has its
 * own layout, while ListDialog and OptionListDialog share one.
 */
public final class ChoiceListDialog extends BaseDialog
{
  private ChooserLoader adapter;
  private ViewGroup container;
  private RefreshListView helper;
  private List items = null;
  private OnChoiceSelectListener listener = null;

  public ChoiceListDialog(Context paramContext, List paramList, OnChoiceSelectListener paramOnChoiceSelectListener)
  {
    super(paramContext);
    setCanceledOnTouchOutside(true);
    this.items = paramList;
    this.listener = paramOnChoiceSelectListener;
  }

  @Override
  protected final void bindViews(View paramView)
  {
    super.bindViews(paramView);
    this.container = ((ViewGroup)paramView.findViewById(2131296447));
    this.helper = new RefreshListView(getContext());
    this.adapter = new ChooserLoader(getContext(), this.listener);
    this.adapter.setItems(this.items);
    this.helper.setListAdapter(this.adapter);
    this.helper.attachTo(this.container, false);
    bindClick(paramView, 2131296448);
  }

  @Override
  protected final View createView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130903078, null);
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
