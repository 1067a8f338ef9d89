/*
 * Lets the user pick a BrandData from a list; the choice goes from the SelectorLoader to the
 * OnOptionSelectListener given here. The items and listener are kept from the constructor until
 * bindViews, which builds the adapter, fills it with the items and attaches it through a
 * RefreshListView to R.id.list_layout.
 */
package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.activity.loaders.SelectorLoader;

import java.util.List;

/**
 * Uses the same layout as ListDialog, but lists BrandData through a SelectorLoader and reports to
 * an OnOptionSelectListener. A touch outside or view R.id.dialog_close_btn closes it.
 */
public final class OptionListDialog extends BaseDialog
{
  private SelectorLoader adapter;
  private ViewGroup container;
  private RefreshListView helper;
  /**
   * Stored by reference as given; a null list is passed to setItems as is.
   */
  private List items = null;
  private OnOptionSelectListener listener = null;

  public OptionListDialog(Context context, List items, OnOptionSelectListener listener)
  {
    super(context);
    setCanceledOnTouchOutside(true);
    this.items = items;
    this.listener = listener;
  }

  @Override
  protected final void bindViews(View view)
  {
    super.bindViews(view);
    this.container = (ViewGroup)view.findViewById(R.id.list_layout);
    this.helper = new RefreshListView(getContext());
    this.adapter = new SelectorLoader(getContext(), this.listener);
    this.adapter.setItems(this.items);
    this.helper.setListAdapter(this.adapter);
    this.helper.attachTo(this.container, false);
    bindClick(view, R.id.dialog_close_btn);
  }

  @Override
  protected final View createView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.dialog_goods_topic, null);
  }

  @Override
  public final void onClick(View view)
  {
    super.onClick(view);
    // Only R.id.dialog_close_btn reaches dismiss(); clicks on other views end after the base
    // handler.
    switch (view.getId())
    {
    default:
      return;
    case R.id.dialog_close_btn:
    }
    dismiss();
  }
}
