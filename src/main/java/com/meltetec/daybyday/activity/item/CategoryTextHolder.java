/*
 * Builds a one-line list row for a LogisticsData choice and reports a tap on it to an optional
 * listener. createView inflates the row and keeps its title view; bindView must follow to set the
 * text and register this holder as the row's click listener, so onClick passes whichever item was
 * bound last.
 */
package com.meltetec.daybyday.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.api.util.LogisticsData;
import com.meltetec.daybyday.view.dialog.OnChoiceSelectListener;

public final class CategoryTextHolder implements ItemViewFactory {
	
	private OnChoiceSelectListener listener;
	protected Context context;
	protected TextView textView;
	protected LogisticsData item;
	
	/**
	 * The listener may be null; taps are then ignored.
	 */
	public CategoryTextHolder(OnChoiceSelectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public View createView(Context context) {
		this.context = context;
		View root = LayoutInflater.from(context).inflate(R.layout.item_holder_choice, null);
		textView = (TextView) root.findViewById(R.id.title);
		return root;
	}
	
	@Override
	public void recycle() {
	}

	@Override
	public void bindView(Context context, Object object, View root) {
		item = (LogisticsData) object;
		textView.setText(item.name);
		root.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (listener != null) {
			listener.onChoiceSelected(item);
		}
	}

}
