/*
 * Builds the same kind of list dialog as ChoiceListDialog, with layout
 * R.layout.dialog_goods_topic, and leaves row clicks to the PickerLoader. The constructor only
 * stores the items and the listener. bindViews creates the container, the RefreshListView and the
 * adapter, so the list exists only once bindViews has run.
 */
package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.abs.RefreshListView;
import com.meltetec.daybyday.activity.loaders.PickerLoader;

import java.util.List;

/**
 * Lists items through a PickerLoader, which gets the ItemSelectListener. A touch outside or a
 * click on view R.id.dialog_close_btn closes the dialog.
 */
public final class ListDialog extends BaseDialog
{
  private PickerLoader adapter;
  private ViewGroup container;
  private RefreshListView helper;
  private List items = null;
  private ItemSelectListener listener = null;

  public ListDialog(Context context, List items, ItemSelectListener listener)
  {
    super(context);
    setCanceledOnTouchOutside(true);
    this.items = items;
    this.listener = listener;
  }

  /**
   * attachTo is called last, once the helper already holds an adapter filled with the items, and
   * it places the list into the container found in the inflated layout.
   */
  @Override
  protected final void bindViews(View view)
  {
    super.bindViews(view);
    this.container = (ViewGroup)view.findViewById(R.id.list_layout);
    this.helper = new RefreshListView(getContext());
    this.adapter = new PickerLoader(getContext(), this.listener);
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
    // BaseDialog's onClick runs first. The close button falls through its empty case to dismiss(),
    // and any other id returns.
    switch (view.getId())
    {
    default:
      return;
    case R.id.dialog_close_btn:
    }
    dismiss();
  }
}
