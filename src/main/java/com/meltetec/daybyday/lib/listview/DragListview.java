/*
 * A ListView with pull-to-refresh at the top and pull-to-load-more at the bottom, both driven from
 * touch events. Dragging at the first item grows the header's visible height, and dragging at the
 * last item grows the footer's bottom margin, each by the finger distance divided by 1.8. On
 * release, a header taller than refreshThreshold starts a refresh and a footer margin over 50
 * starts a load, both reported to the RefreshListener. A Scroller then animates the header or
 * footer back, with scrollMode telling computeScroll which one to feed. The caller ends each phase
 * with onRefreshComplete or onLoadComplete.
 */
package com.meltetec.daybyday.lib.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.meltetec.daybyday.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新
 */
public class DragListview extends ListView implements AbsListView.OnScrollListener {
    /**
     * Package-private so HeaderLayoutListener can read its heights.
     */
    ListViewHeader header;
    private RelativeLayout headerContent;
    private TextView headerTime;
    /**
     * Set by HeaderLayoutListener after layout to the header content height plus body height; it
     * stays 0 until then.
     */
    int refreshThreshold;
    private ListViewFooter footer;
    private Scroller scroller;
    /**
     * 0 makes the scroller drive the header height; any other value drives the footer margin.
     */
    private int scrollMode;
    /**
     * -1 means no gesture is being tracked; onTouchEvent then takes the current raw Y as the
     * start.
     */
    private float lastY = -1;
    private RefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing = false;

    /**
     * Ensures the footer is added to the list only once, on the first setAdapter call.
     */
    private boolean footerAdded = false;
    private boolean loadMoreEnabled;
    private boolean loading;

    private OnScrollListener externalScrollListener;
    /**
     * Last count seen in onScroll, used to tell when the final item is visible.
     */
    private int totalItemCount;
    /**
     * Changes which end is checked first on release and which hint texts the header and footer
     * use.
     */
    private boolean reverse = false;
    
    private String lastRefreshTime = "";

    public DragListview(Context context) {
        super(context);
        init(context);
    }

    public DragListview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Runs from both constructors and again from setReverse. The header and footer must exist
     * before setRefreshEnabled and setLoadMoreEnabled touch them, and new lists start with refresh
     * off and load-more on.
     */
    private void init(Context context) {
        scroller = new Scroller(context, new DecelerateInterpolator());
        // Goes to super because this class's own setOnScrollListener only stores an outside
        // listener.
        super.setOnScrollListener(this);
        header = new ListViewHeader(context, reverse);
        headerContent = (RelativeLayout) header
                .findViewById(R.id.listview_header_content);
        headerTime = (TextView) header.findViewById(R.id.listview_header_time);
        addHeaderView(header);
        footer = new ListViewFooter(context, reverse);
        // The heights are only known after layout, so the threshold is computed in a layout
        // callback.
        header.getViewTreeObserver().addOnGlobalLayoutListener(
                new HeaderLayoutListener(this));
        setRefreshEnabled(false);
        setLoadMoreEnabled(true);
    }

    /**
     * The loading flag stops a footer tap and a release from both firing onLoadMore; it stays set
     * until onLoadComplete or setLoadMoreEnabled(true). This method is package-private because
     * FooterClickListener calls it.
     */
    final void startLoading() {
        if (!loading) {
            loading = true;
            footer.setState(ListViewFooter.STATE_LOADING);
            if (listener != null) {
                listener.onLoadMore();
            }
        }
    }

    private void dispatchScroll() {
        if (externalScrollListener instanceof ExtendedScrollListener) {
            ExtendedScrollListener listener = (ExtendedScrollListener) externalScrollListener;
        }
    }

    /**
     * Animates the header back over 400 ms, down to its body height, or down to refreshThreshold
     * while a refresh is running. It does nothing if the header is no taller than its body, or if
     * a refresh is running and the header is no taller than the threshold. Example: at 300 with a
     * threshold of 200 during a refresh, the scroller runs from 300 by -100.
     */
    private void resetHeader() {
        int currHeight = header.getVisibleHeight();
        if ((currHeight > header.getBodyHeight())
                && (!refreshing || currHeight > refreshThreshold)) {
            int finalHeight = header.getBodyHeight();
            if (refreshing && currHeight > refreshThreshold) {
                finalHeight = refreshThreshold;
            }
            scrollMode = 0;
            scroller.startScroll(0, currHeight, 0, finalHeight - currHeight, 400);
            invalidate();
        }
    }

    /**
     * Animates the footer margin from its current value down to 0 over 400 ms.
     */
    private void resetFooter() {
        int currMargin = footer.getBottomMargin();
        if (currMargin > 0) {
            scrollMode = 1;
            scroller.startScroll(0, currMargin, 0, -currMargin, 400);
            invalidate();
        }
    }

    public final void onRefreshComplete() {
        // The time is recorded even when no refresh was running, and it shows in the header on the
        // next pull.
        lastRefreshTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System
                .currentTimeMillis()));
        if (refreshing) {
            refreshing = false;
            resetHeader();
        }
    }

    public final void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * init reads reverse, so it runs again after the flag changes; the old header and footer come
     * off first and the new ones take their places. Reverse lists then have refresh on and
     * load-more off.
     */
    public final void setReverse(boolean reverse) {
        this.reverse = reverse;
        removeHeaderView(header);
        if (footerAdded)
            removeFooterView(footer);
        // init also registers a new layout listener, so refreshThreshold is measured again from
        // the new header.
        this.init(this.getContext());
        if (footerAdded)
            addFooterView(footer);
        setRefreshEnabled(true);
        setLoadMoreEnabled(false);
    }

    public final void onLoadComplete() {
        // Does nothing unless a load is running, so an extra call leaves the footer state alone.
        if (loading) {
            loading = false;
            footer.setState(ListViewFooter.STATE_NORMAL);
        }
    }

    /**
     * Only hides the header content; the header can still be pulled open, but a release will not
     * start a refresh.
     */
    public final void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        if (!refreshEnabled) {
            headerContent.setVisibility(View.INVISIBLE);
        } else {
            headerContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turning load-more off collapses the footer content to zero height and drops the click
     * listener. Turning it on also clears loading, so the footer goes back to normal even during a
     * load.
     */
    public final void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!loadMoreEnabled) {
            footer.hideContent();
            footer.setOnClickListener(null);
        } else {
            loading = false;
            footer.showContent();
            footer.setState(ListViewFooter.STATE_NORMAL);
            footer.setOnClickListener(new FooterClickListener(this));
        }
    }

    @Override
    public void computeScroll() {
        // While the scroller runs, each frame copies its current Y into the header height or the
        // footer margin and asks for another frame.
        if (scroller.computeScrollOffset()) {
            if (scrollMode == 0) {
                header.setVisibleHeight(scroller.getCurrY());
            } else {
                footer.setBottomMargin(scroller.getCurrY());
            }
            postInvalidate();
            dispatchScroll();
        }
        super.computeScroll();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        this.totalItemCount = totalItemCount;
        if (externalScrollListener != null) {
            externalScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (externalScrollListener != null) {
            externalScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If ACTION_DOWN was not seen, the first event that arrives starts the gesture.
        if (lastY == -1) {
            lastY = event.getRawY();
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves down.
                float deltaY = event.getRawY() - lastY;
                lastY = event.getRawY();
                // Header branch: the list is at its top, and the header is already open or the
                // finger is moving down.
                if ((getFirstVisiblePosition() == 0)
                        && (header.getVisibleHeight() > 0 || deltaY > 0)) {
                    // Example: a 36 px move down adds 20 px; setVisibleHeight keeps the result at
                    // least the body height.
                    header.setVisibleHeight((int) (deltaY / 1.8f) + header.getVisibleHeight());
                    if (header.getVisibleHeight() > refreshThreshold) {
                        // Keeps the list pinned to its first row while the header is past the
                        // threshold.
                        setSelection(0);
                    }
                    // Header state and time only change while refresh is on and no refresh is
                    // running.
                    if (refreshEnabled && !refreshing) {
                        headerTime.setText(lastRefreshTime);
                        if (header.getVisibleHeight() > refreshThreshold) {
                            header.setState(ListViewHeader.STATE_READY);
                        } else {
                            header.setState(ListViewHeader.STATE_NORMAL);
                        }
                    }

                    dispatchScroll();
                } else if ((getLastVisiblePosition() == (totalItemCount - 1))
                        && (footer.getBottomMargin() > 0 || deltaY < 0)) {
                    // Moving up gives a negative deltaY, so the margin grows; for example, 90 px
                    // up adds 50. setBottomMargin ignores negative values, so the margin stays at
                    // 0 or above.
                    int newMargin = (int) (-deltaY / 1.8f) + footer.getBottomMargin();
                    if (loadMoreEnabled && !loading) {
                        // The same 50 px limit decides on release whether loading starts.
                        if (newMargin > 50) {
                            footer.setState(ListViewFooter.STATE_READY);
                        } else {
                            footer.setState(ListViewFooter.STATE_NORMAL);
                        }
                    }
                    footer.setBottomMargin(newMargin);
                }
                break;
            default:
                // Every other action, including UP and CANCEL, ends the gesture.
                lastY = -1;
                // Normal lists check the top first and reverse lists the bottom first, which
                // decides the outcome when all items fit and both ends are visible.
                if (!reverse) {
                    if (getFirstVisiblePosition() == 0) {
                        if ((refreshEnabled) && (header.getVisibleHeight() > refreshThreshold)) {
                            refreshing = true;
                            header.setState(ListViewHeader.STATE_REFRESHING);
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        }
                        resetHeader();
                    } else if (getLastVisiblePosition() == totalItemCount - 1) {
                        if (loadMoreEnabled && footer.getBottomMargin() > 50) {
                            startLoading();
                        }
                        resetFooter();
                    }
                } else {
                    if (getLastVisiblePosition() == totalItemCount - 1) {
                        if (loadMoreEnabled && footer.getBottomMargin() > 50) {
                            startLoading();
                        }
                        resetFooter();
                    } else if (getFirstVisiblePosition() == 0) {
                        if ((refreshEnabled) && (header.getVisibleHeight() > refreshThreshold)) {
                            refreshing = true;
                            header.setState(ListViewHeader.STATE_REFRESHING);
                            if (listener != null) {
                                listener.onRefresh();
                            }
                        }
                        resetHeader();
                    }
                }
                break;
        }
        // The event is always passed on, so ordinary scrolling and clicks still work.
        return super.onTouchEvent(event);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The footer has to be in place before the adapter is set.
        if (!footerAdded) {
            footerAdded = true;
            addFooterView(footer);
        }
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        // Stores the listener instead of replacing the one init registered, which forwards each
        // event here.
        externalScrollListener = listener;
    }
}
