package com.meltetec.daybyday.view.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meltetec.daybyday.abs.BaseDialog;
import com.meltetec.daybyday.account.utils.AccountManager;
import com.meltetec.daybyday.api.request.GoodsCategoryRequest;
import com.meltetec.daybyday.api.response.SubCategoryListParser;
import com.meltetec.daybyday.api.util.SubCategory;
import com.meltetec.daybyday.api.util.SubCategoryData;
import com.meltetec.daybyday.lib.network.StringUtils;
import com.meltetec.daybyday.view.ProgressHelper;

import java.util.List;

/**
 * Shows a tree of SubCategoryData rows. Top-level rows come from the constructor list. Deeper rows
 * are fetched when a row that has children is tapped.
 */
public final class SelectableItemDialog extends BaseDialog
{
  private ViewGroup container;
  protected ProgressHelper loadingDialog;
  ItemActionListener listener = null;
  private List items = null;

  public SelectableItemDialog(Context paramContext, List paramList, ItemActionListener paramItemActionListener)
  {
    super(paramContext);
    setCanceledOnTouchOutside(true);
    this.items = paramList;
    this.listener = paramItemActionListener;
  }

  /**
   * paramBoolean is true for top-level rows. Their icon is hidden and gets no listener, so only
   * loaded rows can fire onItemAction. The text of every row can expand it.
   */
  private void bindItem(SubCategoryData paramSubCategoryData, View paramView, boolean paramBoolean)
  {
    ImageView localImageView = (ImageView)paramView.findViewById(2131296472);
    TextView localTextView = (TextView)paramView.findViewById(2131296471);
    // Each row has its own child container, so loaded children nest under the row that was tapped.
    ViewGroup localViewGroup = (ViewGroup)paramView.findViewById(2131296473);
    if (paramBoolean)
    {
      localImageView.setVisibility(8);
    }
    else
    {
      localImageView.setVisibility(0);
      localImageView.setOnClickListener(new ItemClickListener(this, paramSubCategoryData));
    }
    localTextView.setText(StringUtils.nullToEmpty(paramSubCategoryData.name));
    localTextView.setOnClickListener(new ItemSelectClickListener(this, paramSubCategoryData, localViewGroup));
  }

  // Shows the loading indicator and requests the children of the given category
  static void loadSubItems(SelectableItemDialog paramDialog, View paramView, int paramInt, ViewGroup paramViewGroup)
  {
    // The ProgressHelper is created on the first load and reused for every later one.
    if (paramDialog.loadingDialog == null)
      paramDialog.loadingDialog = new ProgressHelper(paramDialog.getContext());
    paramDialog.loadingDialog.show();
    // The shop id is read on each request, so it follows the current account.
    int i = AccountManager.getInstance().getShopId(paramDialog.getContext());
    GoodsCategoryRequest.create(paramDialog.getContext(), i, paramInt).request(new RequestCallback(paramDialog, paramViewGroup, paramView));
  }

  // Adds the loaded children below their parent row, or hides the group when there are none
  static void showSubItems(SelectableItemDialog paramDialog, SubCategoryListParser paramParser, ViewGroup paramViewGroup)
  {
    List localList = paramParser.items;
    // An empty result hides the row's child container instead of leaving a blank area.
    if (localList.size() <= 0)
    {
      paramViewGroup.setVisibility(8);
    }
    else
    {
      paramViewGroup.setVisibility(0);
      for (int i = 0; i < localList.size(); i++)
      {
        SubCategoryData localSubCategoryData = SubCategoryData.from((SubCategory)localList.get(i));
        View localView = paramDialog.createItemView();
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height fitted to the row.
        paramViewGroup.addView(localView, new ViewGroup.LayoutParams(-1, -2));
        // Loaded rows pass false, so their icon is shown and reports the item to the
        // ItemActionListener.
        paramDialog.bindItem(localSubCategoryData, localView, false);
      }
    }
  }

  final View createItemView()
  {
    // The row is inflated without a parent, so the layout params given to addView decide its size.
    return LayoutInflater.from(getContext()).inflate(2130903107, null);
  }

  @Override
  protected final View createView(LayoutInflater paramLayoutInflater)
  {
    return paramLayoutInflater.inflate(2130903076, null);
  }

  /**
   * This may be called before any load has started. It does nothing while loadingDialog is null.
   */
  public final void dismissLoading()
  {
    if (this.loadingDialog != null)
      this.loadingDialog.dismiss();
  }

  @Override
  protected final void bindViews(View paramView)
  {
    super.bindViews(paramView);
    this.container = ((ViewGroup)paramView.findViewById(2131296447));
    // A null list leaves the dialog with no rows. The close view still works.
    if (this.items != null)
    {
      for (int i = 0; i < this.items.size(); i++)
      {
        SubCategoryData localSubCategoryData = (SubCategoryData)this.items.get(i);
        View localView = createItemView();
        this.container.addView(localView, new ViewGroup.LayoutParams(-1, -2));
        bindItem(localSubCategoryData, localView, true);
      }
    }
    bindClick(paramView, 2131296448);
  }

  @Override
  public final void onClick(View paramView)
  {
    super.onClick(paramView);
    switch (paramView.getId())
    {
    default:
      return;
    case 2131296448:
    }
    dismiss();
  }
}
