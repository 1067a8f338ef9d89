/*
 * Builds a screen from a shared header plus a subclass body. initView sets the common title
 * layout, fills the header title from getTitleText and wires the back and right buttons. It then
 * inflates getContentLayoutId into the content container and hands the result to
 * onContentViewReady. Back finishes the activity. The right button reaches onRightButtonClick only
 * after setRightButton(true, text) has made it visible and clickable.
 */
package com.meltetec.daybyday.abs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.daybyday.R;

public abstract class AbsTitleActivity extends AbsActivity {

	protected TextView titleView;
	//返回键
	protected View backButton;
	//右键按钮
	protected View rightButton;		
	protected TextView rightTextView;
	protected ImageView rightIconView;
	
	private View headerView;

	@Override
	protected final void initView() {
		setContentView(R.layout.activity_common_title);
		// onPreLayout runs after the shared layout is set but before any header field is looked
		// up, so overrides still see those fields as null.
		onPreLayout();

		titleView = (TextView) findViewById(R.id.header_title);
		titleView.setText(getTitleText());
		setClickListeners(this, R.id.header_title);
		
		backButton = findViewById(R.id.header_back);
		rightButton = findViewById(R.id.header_right_click);
		rightTextView = (TextView) findViewById(R.id.header_right);
		rightIconView = (ImageView) findViewById(R.id.header_right_icon);

		if (backButton != null) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(this);
		}	
		setRightButton(false, "");
		if (rightButton != null) {
			rightButton.setVisibility(View.INVISIBLE);
			rightButton.setOnClickListener(null);
		}
		
		headerView = findViewById(R.id.headerView);
		ViewGroup contentContainer = (ViewGroup) findViewById(R.id.content_container);
		// The body is inflated with no parent, so its root's own layout params are dropped and the
		// match-parent params below are used instead.
		View contentView = getLayoutInflater().inflate(getContentLayoutId(), null);
		contentContainer.addView(contentView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		onContentViewReady(contentView);
	}

	protected abstract void onContentViewReady(View content);
	
	protected abstract String getTitleText();

	protected abstract int getContentLayoutId();

	/**
	 * Showing the button shows the text and hides the icon. Hiding it only hides the button and
	 * removes its listener, leaving the text and icon views as they were.
	 */
	protected final void setRightButton(final boolean isVisible, final String text) {
		if (rightButton != null) {
			if (isVisible) {
				rightButton.setVisibility(View.VISIBLE);
				rightButton.setOnClickListener(this);
				if (rightTextView != null) {
					rightTextView.setVisibility(View.VISIBLE);
					rightTextView.setText(text);
				}
				if (rightIconView != null) {
					rightIconView.setVisibility(View.INVISIBLE);
				}
			} else {
				rightButton.setVisibility(View.INVISIBLE);
				rightButton.setOnClickListener(null);
			}
		}
	}

	protected void onPreLayout() {
	}

	protected void onRightButtonClick() {
		
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.header_back:
				finish();
				break;
			case R.id.header_right_click:
				onRightButtonClick();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void setTitle(final int id) {
		// This only works after initView has set titleView; earlier calls are dropped. super is
		// not called, so the window title stays unchanged.
		if (titleView != null) {
			titleView.setText(id);
		}
	}
}
