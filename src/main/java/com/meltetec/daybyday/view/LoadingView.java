/*
 * Switches one area among panels for loading, content, retry, a text message and custom views, all
 * inflated from one layout. Every panel starts hidden. Each show method makes this view visible,
 * shows its own panel and hides the rest, so the calls can come in any order. Clicks on the
 * loading, retry and message panels are passed to the TripleActionCallback as onPrimary,
 * onSecondary and onTertiary; with no callback set they are ignored.
 */
package com.meltetec.daybyday.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.daybyday.R;

/**
 * 加载界面
 * 
 *
 */
public class LoadingView extends LinearLayout implements View.OnClickListener {

	private View loadingView;

	/** 内容。 */
	private View contentView;

	/** 重试按钮。 */
	private View retryView;
	private View messageView;
	private View emptyView;
	private TextView messageText;

	private ViewGroup customContainer;

	public LoadingView(Context context) {
		super(context);
		initViews();
	}

	public LoadingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	/**
	 * The panels are looked up in the inflated layout before it is attached, and removeAllViews
	 * drops any existing children before the layout is added.
	 */
	private void initViews() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.lv, null);

		this.loadingView = view.findViewById(R.id.lvr_loading);
		loadingView.setOnClickListener(this);
		loadingView.setVisibility(View.GONE);
		this.contentView = view.findViewById(R.id.lvr_content);
		this.contentView.setVisibility(View.GONE);
		this.retryView = view.findViewById(R.id.lvr_retry);
		this.retryView.setOnClickListener(this);
		this.retryView.setVisibility(View.GONE);

		this.messageView = view.findViewById(R.id.lvr_message);
		this.messageView.setOnClickListener(this);
		this.messageText = ((TextView) this.messageView.findViewById(R.id.lvr_message_text));
		this.messageView.setVisibility(View.GONE);

		this.emptyView = view.findViewById(R.id.lvr_empty);
		this.emptyView.setVisibility(View.GONE);

		this.messageText = ((TextView) this.messageView.findViewById(R.id.lvr_message_text));

		this.customContainer = ((ViewGroup) view.findViewById(R.id.lv_custom_container));
		this.customContainer.setVisibility(View.GONE);
		removeAllViews();
		addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	/** 显示加载中 */
	public final void showLoading() {
		setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.VISIBLE);
		this.contentView.setVisibility(View.GONE);
		this.retryView.setVisibility(View.GONE);
		this.messageView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.customContainer.setVisibility(View.GONE);
	}
	
	/**
	 * Views added here stay hidden until showCustom is called.
	 */
	public final void addCustomView(View view) {
        this.customContainer.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Sets the label inside the retry panel; if the label is missing or of another type, the
     * exception is swallowed and nothing changes.
     */
    public final void setButtonText(String text) {
    	try {
			if (retryView != null)
				((TextView)retryView.findViewById(R.id.lib_lvi_button_tv)).setText(text);
		} catch (Exception e) {
		}
	}

	/**
	 * Null until set; onClick checks it before each call.
	 */
	private TripleActionCallback stateListener;
	public final void setLoadingStateListener(TripleActionCallback listener) {
		this.stateListener = listener;
	}

	/**
	 * 显示内容
	 */
	public final void showContent() {
		setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.VISIBLE);
		this.retryView.setVisibility(View.GONE);
		this.messageView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.customContainer.setVisibility(View.GONE);
	}

	/**
	 * 显示提示消息
	 */
	public final void showMessage(String message) {
		setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.GONE);
		this.retryView.setVisibility(View.GONE);
		this.messageView.setVisibility(View.VISIBLE);
		this.emptyView.setVisibility(View.GONE);
		this.customContainer.setVisibility(View.GONE);

		// The text is set after the panel is shown and stays until the next showMessage.
		this.messageText.setText(message);
	}

	/**
	 * 显示加载失败
	 */
	public final void showRetry() {
		setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.GONE);
		this.retryView.setVisibility(View.VISIBLE);
		this.messageView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.customContainer.setVisibility(View.GONE);
	}

	/**
	 * 显示自定义
	 */
	public final void showCustom() {
		setVisibility(View.VISIBLE);
		this.loadingView.setVisibility(View.GONE);
		this.contentView.setVisibility(View.GONE);
		this.retryView.setVisibility(View.GONE);
		this.messageView.setVisibility(View.GONE);
		this.emptyView.setVisibility(View.GONE);
		this.customContainer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onClick(View view) {
		// Only the loading, retry and message panels register this listener, so clicks on the
		// other panels never arrive here.
		switch (view.getId()) {
		case R.id.lvr_loading:
			if (stateListener != null) {
				stateListener.onPrimary();
			}
			break;
		case R.id.lvr_retry:
			if (stateListener != null) {
				stateListener.onSecondary();
			}
			break;
		case R.id.lvr_message:
			messageText.getText().toString();
			if (stateListener != null) {
				stateListener.onTertiary();
			}
			break;
		}
	}
}
