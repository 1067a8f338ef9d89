/*
 * Shows a tree of categories that grows on demand. bindViews adds one row for each given
 * SubCategoryData. Tapping a row title that has children calls loadSubItems, which shows a
 * ProgressHelper and sends a GoodsCategoryRequest. RequestCallback then hides the indicator and
 * passes the reply to showSubItems, which adds child rows into the tapped row's item_groups. Child
 * rows are bound the same way, so they can expand further, and their check icons report the row to
 * the ItemActionListener.
 */
package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.GoodsCategoryRequest;
import com.meltetec.daybyday.api.response.SubCategoryListParser;
import com.meltetec.daybyday.api.util.SubCategory;
import com.meltetec.daybyday.api.util.SubCategoryData;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.view.ProgressHelper;

import java.util.List;

public final class SelectableItemDialog extends BaseDialog
{
  private ViewGroup container;
  /**
   * Created on the first load and reused for later ones; dismissLoading does nothing until then.
   */
  protected ProgressHelper loadingDialog;
  /**
   * Package-private so that ItemClickListener can read it; may be null.
   */
  ItemActionListener listener = null;
  /**
   * Expected to hold SubCategoryData, since bindViews casts each element.
   */
  private List items = null;

  public SelectableItemDialog(Context context, List items, ItemActionListener listener)
  {
    super(context);
    setCanceledOnTouchOutside(true);
    this.items = items;
    this.listener = listener;
  }

  /**
   * topLevel is true for top-level rows. Their icon is hidden and gets no listener, so only
   * loaded rows can fire onItemAction. The text of every row can expand it.
   */
  private void bindItem(SubCategoryData item, View view, boolean topLevel)
  {
    ImageView icon = (ImageView)view.findViewById(R.id.item_check);
    TextView title = (TextView)view.findViewById(R.id.item_title);
    ViewGroup children = (ViewGroup)view.findViewById(R.id.item_groups);
    if (topLevel)
    {
      icon.setVisibility(View.GONE);
    }
    else
    {
      icon.setVisibility(View.VISIBLE);
      icon.setOnClickListener(new ItemClickListener(this, item));
    }
    title.setText(StringUtils.nullToEmpty(item.name));
    title.setOnClickListener(new ItemSelectClickListener(this, item, children));
  }

  // Shows the loading indicator and requests the children of the given category
  static void loadSubItems(SelectableItemDialog dialog, View view, int parentId, ViewGroup group)
  {
    if (dialog.loadingDialog == null)
      dialog.loadingDialog = new ProgressHelper(dialog.getContext());
    dialog.loadingDialog.show();
    // The request carries the shop id from AccountManager and the tapped category's id as parent.
    // The callback keeps the group to fill and the view to unhook.
    int shopId = AccountManager.getInstance().getShopId(dialog.getContext());
    GoodsCategoryRequest.create(dialog.getContext(), shopId, parentId).request(new RequestCallback(dialog, group, view));
  }

  // Adds the loaded children below their parent row, or hides the group when there are none
  static void showSubItems(SelectableItemDialog dialog, SubCategoryListParser parser, ViewGroup group)
  {
    List subItems = parser.items;
    // An empty reply hides the child group. New rows are appended to whatever the group holds;
    // RequestCallback removing the title listener keeps this from running twice for one row.
    if (subItems.size() <= 0)
    {
      group.setVisibility(View.GONE);
    }
    else
    {
      group.setVisibility(View.VISIBLE);
      for (int i = 0; i < subItems.size(); i++)
      {
        // Each SubCategory in the reply is converted first, then bound with topLevel false, so its
        // check icon shows.
        SubCategoryData item = SubCategoryData.from((SubCategory)subItems.get(i));
        View itemView = dialog.createItemView();
        // Full width, with height fitted to the row.
        group.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.bindItem(item, itemView, false);
      }
    }
  }

  final View createItemView()
  {
    // Inflated without a parent, so each caller supplies layout params when it adds the view.
    return LayoutInflater.from(getContext()).inflate(R.layout.list_goods_class_item_layout, null);
  }

  @Override
  protected final View createView(LayoutInflater inflater)
  {
    return inflater.inflate(R.layout.dialog_goods_class, null);
  }

  public final void dismissLoading()
  {
    if (this.loadingDialog != null)
      this.loadingDialog.dismiss();
  }

  @Override
  protected final void bindViews(View view)
  {
    super.bindViews(view);
    this.container = (ViewGroup)view.findViewById(R.id.list_layout);
    // A null list leaves the dialog with no rows, only the close button.
    if (this.items != null)
    {
      for (int i = 0; i < this.items.size(); i++)
      {
        SubCategoryData item = (SubCategoryData)this.items.get(i);
        View itemView = createItemView();
        this.container.addView(itemView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bindItem(item, itemView, true);
      }
    }
    bindClick(view, R.id.dialog_close_btn);
  }

  @Override
  public final void onClick(View view)
  {
    super.onClick(view);
    // As in the other dialogs, only the close button dismisses; other ids return after the base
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
