/*
 * Lets the user build a list of entry rows, each with its own delete button, up to maxItems rows.
 * The constructor inflates the outer layout into this view. onFinishInflate then finds the
 * container and the add button and adds the first row, so addItemView must not run before it. The
 * add button hides once the cap is reached, and updateAddButton sets its visibility again from the
 * current row count.
 */
package com.meltetec.daybyday.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.meltetec.daybyday.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 规格录入界面。可动态删除和累加组件。
 * 
 * @see GoodsItemRemover
 *
 */
public class GoodsModelView extends LinearLayout implements View.OnClickListener {
	
	/**
	 * Shared by all instances; with 3 rows the add button is hidden.
	 */
	private static int maxItems = 3;

	ViewGroup container;
	View addButton;
	List itemViews = new ArrayList();
	private List cachedViews = new ArrayList();
	
	public GoodsModelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(getContext()).inflate(R.layout.piece_gms, this, true);
	}
	
	private void addItemView() {
		View view = LayoutInflater.from(getContext()).inflate(R.layout.piece_gmi, null);
		ImageView deleteButton = (ImageView)view.findViewById(R.id.vote_option_removeb);
		deleteButton.setOnClickListener(new GoodsItemRemover(this, view));
		itemViews.add(view);
		
		container.addView(view, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));
		if (itemViews.size() >= maxItems) {
			addButton.setVisibility(View.GONE);
		}
	}

	/**
	 * Shows the add button only while fewer than maxItems rows exist, so itemViews must already
	 * reflect any removal.
	 */
	static void updateAddButton(GoodsModelView view) {
		view.addButton.setVisibility(view.itemViews.size() < maxItems ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		container = (ViewGroup) findViewById(R.id.vote_modes);
		addButton = findViewById(R.id.vote_addb);
		addButton.setOnClickListener(this);
		addItemView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.vote_addb:
			addItemView();
			break;
		}
	}
}
