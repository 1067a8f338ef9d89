/*
 * Load-more footer for DragListview. The bottom margin of an inflated content view serves as the
 * pull distance, and a hint text or loading view shows one of three states. The list writes that
 * margin while the user drags up and animates it back to 0 on release. hideContent and showContent
 * switch the content between zero and wrap-content height to turn load-more off and on, and
 * reverse picks other hint strings.
 */
package com.meltetec.daybyday.lib.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.daybyday.R;

public class ListViewFooter extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_LOADING = 2;

    private View contentView;
    private View loadingView;
    private TextView hintView;

    private int maxBottomMargin = 100;
    private boolean reverse = false;

    public ListViewFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ListViewFooter(Context context, boolean reverse) {
        super(context);
        this.reverse = reverse;
        initView(context);
    }

    /**
     * The content view's params are cast to LinearLayout.LayoutParams, so the layout must place it
     * inside a LinearLayout.
     */
    private void initView(Context context) {
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.listview_footer_layout, null);
        // The inflated view fills the footer's width and wraps its own content height.
        addView(moreView, new LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        contentView = moreView.findViewById(R.id.listview_footer_content);
        loadingView = moreView.findViewById(R.id.listview_footer_loading);
        hintView = (TextView) moreView.findViewById(R.id.listview_footer_hint_textview);
    }

    public final int getBottomMargin() {
        LayoutParams params = (LayoutParams) contentView.getLayoutParams();
        return params.bottomMargin;
    }

    /**
     * Both views are hidden first, so each state shows only its own view. Any value other than
     * READY or LOADING falls to the normal hint, and a reverse footer in READY uses the header's
     * ready text.
     */
    public final void setState(int state) {
        loadingView.setVisibility(View.INVISIBLE);
        hintView.setVisibility(View.INVISIBLE);

        switch (state) {
            case STATE_READY: {
                hintView.setVisibility(View.VISIBLE);
                if (!reverse) {
                    hintView.setText(R.string.listview_footer_hint_ready);
                } else {
                    hintView.setText(R.string.listview_header_hint_ready);
                }
            }
            break;
            case STATE_LOADING: {
                loadingView.setVisibility(View.VISIBLE);
            }
            break;
            default: {
                hintView.setVisibility(View.VISIBLE);
                if (!reverse) {
                    hintView.setText(R.string.listview_footer_hint_normal);
                } else {
                    hintView.setText(R.string.listview_footer_hint_normal_reverse);
                }
            }
            break;
        }
    }

    public final void hideContent() {
        LayoutParams params = (LayoutParams) contentView
                .getLayoutParams();
        // Zero height hides the content while the footer itself stays in the list.
        params.height = 0;
        contentView.setLayoutParams(params);
    }

    public final void setBottomMargin(int height) {
        // Negative values are ignored, which keeps the margin at 0 or above however the drag and
        // the animation drive it.
        if (height >= 0) {
            LayoutParams params = (LayoutParams) contentView
                    .getLayoutParams();
            params.bottomMargin = height;
            contentView.setLayoutParams(params);
        }
    }

    public final void showContent() {
        LayoutParams params = (LayoutParams) contentView
                .getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        contentView.setLayoutParams(params);
    }
}
