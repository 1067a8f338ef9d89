/*
 * Wraps one inflated layout holding a LoadingView and a DragListview and switches it between
 * loading, empty, error and list states. A BaseListAdapter given to setDataAdapter is driven by
 * the list's pull gestures through DragRefreshListener and reports back through
 * RefreshLoadListener, which picks the state to show. showContent hides the list and starts a
 * refresh; attachTo puts the root view into a container and can start that refresh at once. With
 * reversed set, refresh and load-more trade places at the list's two ends.
 */
package com.meltetec.daybyday.abs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.listview.DragListview;
import com.meltetec.daybyday.view.LoadingView;

public final class RefreshListView {

    /**
     * 根视图
     */
    protected View rootView;

    /**
     * 上下文
     */
    protected Context context;

    /**
     * 提示视图
     */
    
    protected LoadingView loadingView;

    /**
     * 列表视图
     */
    protected DragListview listView;

    /**
     * 扩展提供器
     */
    protected ListExtras extra;

    /**
     * 基本的列表适配器
     */
    protected ListItemAdapter listAdapter;

    /**
     * 数据适配器
     */
    protected BaseListAdapter dataAdapter;

    /**
     * When true, refresh and load-more trade ends, in the gestures, in which one is enabled and in
     * which spinner is stopped.
     */
    boolean reversed = false;

    /**
     * When false, an empty result shows the empty list instead of the empty or network-error
     * panel.
     */
    boolean emptyStateEnabled = true;

    /**
     * 构造一个刷新列表，并加载根视图
     *
     * @param context
     */
    public RefreshListView(Context context) {
        this.context = context;
        // Inflated with no parent; attachTo adds it to a container later.
        rootView = LayoutInflater.from(context).inflate(R.layout.pae_abs_base_list_fragment, null);
        loadingView = (LoadingView) rootView.findViewById(R.id.loading);
        // Each button of the loading view reloads through showContent.
        loadingView.setLoadingStateListener(new LoadingRetryListener(this));
        listView = (DragListview) rootView.findViewById(R.id.listView);
        if (reversed)
            listView.setReverse(reversed);
    }


    /**
     * Enables refresh on the list view, or load-more when reversed; no request is sent here.
     */
    public final void startRefreshing() {
        if (!reversed)
            listView.setRefreshEnabled(true);
        else
            listView.setLoadMoreEnabled(true);
    }

    /**
     * 显示正在加载提示
     *
     * @param stringResId
     */
    public final void showLoadingText(int stringResId) {
        // The text goes to the loading view's button; with no loading view nothing happens.
        if (loadingView != null)
            loadingView.setButtonText(context.getString(stringResId));
    }

    /**
     * 将列表视图添加进对应的布局
     *
     * @param viewGroup
     */
    public final void attachTo(ViewGroup viewGroup) {
        // Attaches and starts loading at once.
        attachTo(viewGroup, true);
    }

    /**
     * 将列表视图添加进对应的布局
     *
     * @param viewGroup 添加到的容器
     * @param loadNow   是否加载
     */
    public final void attachTo(ViewGroup viewGroup, boolean loadNow) {
        if (viewGroup == null || rootView == null) {
            return;
        }
        // A root view that is already attached is taken out by clearing its old parent, which also
        // removes every other child of that parent.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        viewGroup.addView(rootView,
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // showContent hides the list and refreshes from page 1, so a later call with loadNow false
        // leaves the view empty until something loads.
        if (loadNow)
            showContent();
    }

    /**
     * 设置适配器
     *
     * @param adapter
     */
    public final void setListAdapter(ListItemAdapter adapter) {
        // For an adapter without paging: load-more is switched off and the state follows only the
        // items present right now.
        listAdapter = adapter;
        listView.setAdapter(adapter);
        listView.setLoadMoreEnabled(false);
        // adapter.items must not be null; an empty adapter shows the empty panel unless
        // emptyStateEnabled is false.
        if (adapter.items.size() == 0 && emptyStateEnabled) {
            showEmpty();
        } else {
            showList();
        }
    }

    /**
     * 设置数据适配器
     *
     * @param adapter
     */
    public final void setDataAdapter(BaseListAdapter adapter) {
        // Wires both directions: list gestures reach the adapter through DragRefreshListener and
        // load results come back through RefreshLoadListener. It must run before showContent, or
        // refreshData finds no adapter and nothing loads.
        dataAdapter = adapter;
        listView.setAdapter(adapter);
        listView.setRefreshListener(new DragRefreshListener(this));
        adapter.setListener(new RefreshLoadListener(this));
    }

    /**
     * 显示错误
     *
     * @param message
     */
    protected final void showError(String message) {
        // The message goes to the loading view and the list stays hidden until a later load shows
        // it again.
        loadingView.showMessage(message);
        listView.setVisibility(View.GONE);
    }

    /**
     * 刷新数据
     */
    protected final void refreshData() {
        // Without a data adapter this does nothing.
        if (dataAdapter != null)
            dataAdapter.refresh();
    }

    /**
     * 加载更多数据
     */
    protected final void loadMoreData() {
        if (dataAdapter != null)
            dataAdapter.loadMore();
    }

    /**
     * 隐藏列表并刷新数据
     */
    public final void showContent() {
        // The list stays hidden until RefreshLoadListener.onLoadComplete chooses between list,
        // empty and network-error states.
        loadingView.showContent();
        listView.setVisibility(View.GONE);
        refreshData();
    }

    /**
     * 显示空布局
     */
    public final void showEmpty() {
        // The empty state is the loading view's retry display; its buttons reload through
        // LoadingRetryListener.
        loadingView.showRetry();
        listView.setVisibility(View.GONE);
    }

    /**
     * 显示列表
     */
    public final void showList() {
        // Hides the loading view itself rather than switching what it shows.
        loadingView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * 显示网络错误
     */
    protected final void showNetworkError() {
        // The network-error state uses the loading view's showLoading display with the list
        // hidden.
        loadingView.showLoading();
        listView.setVisibility(View.GONE);
    }

}
