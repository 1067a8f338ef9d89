/*
 * Header-and-body screen built on AbsFragmentActivity. After the base setup, onCreate sets the
 * shared title layout, writes getTitleText into the header, shows the back button and hides the
 * right one. It then inflates getContentLayoutId into the content container and passes the view to
 * onContentViewReady. onClick handles only header_back, which finishes the activity.
 */
package com.meltetec.daybyday.abs;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltetec.daybyday.R;

public abstract class AbsTitleFragmentActivity extends AbsFragmentActivity {

	protected View backButton;
	protected View rightButton;
	protected TextView titleView;
	protected ImageView iconView;
	
	private View headerView;

    protected abstract String getTitleText();

    protected abstract void onContentViewReady(View contentView);

    protected abstract int getContentLayoutId();

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.header_back:
				finish();
				break;
			default:
				break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must follow super.onCreate, which has already requested the no-title window
		// feature.
		setContentView(R.layout.activity_common_title);
		
		headerView = findViewById(R.id.headerView);
		((TextView) findViewById(R.id.header_title)).setText(getTitleText());

		backButton = findViewById(R.id.header_back);
		rightButton = findViewById(R.id.header_right_click);
		titleView = (TextView) findViewById(R.id.header_right);
		iconView = (ImageView) findViewById(R.id.header_right_icon);

		if (backButton != null) {
			backButton.setVisibility(View.VISIBLE);
			backButton.setOnClickListener(this);
		}
		
		if (rightButton != null) {
			rightButton.setVisibility(View.INVISIBLE);
			rightButton.setOnClickListener(null);
		}		
		
		if (rightButton != null) {
			rightButton.setVisibility(View.INVISIBLE);
			rightButton.setOnClickListener(null);
		}

		ViewGroup contentContainer = (ViewGroup) findViewById(R.id.content_container);

		// Inflated with no parent, so the view takes the match-parent params passed to addView.
		View contentView = getLayoutInflater().inflate(getContentLayoutId(), null);
		contentContainer.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
		
		// The abstract hooks are called inside onCreate, before any code a subclass runs after
		// super.onCreate.
		onContentViewReady(contentView);
	}
}
