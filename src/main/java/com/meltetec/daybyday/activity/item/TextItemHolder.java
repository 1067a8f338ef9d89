/*
 * Builds a one-line text row for a CategoryData and reports a tap to an optional
 * ItemSelectListener. createView inflates the text layout and keeps its title view; bindView sets
 * the name and makes this holder the row's click listener, so onClick reports the item bound last.
 */
package com.meltetec.daybyday.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.api.util.CategoryData;
import com.meltetec.daybyday.view.dialog.ItemSelectListener;

public final class TextItemHolder implements ItemViewFactory {
	
	private ItemSelectListener listener;
	protected Context context;
	protected TextView titleView;
	protected CategoryData item;
	
	public TextItemHolder(ItemSelectListener listener) {
		this.listener = listener;
	}
	
	@Override
	public View createView(Context context) {
		this.context = context;
		View root = LayoutInflater.from(context).inflate(R.layout.item_holder_text, null);
		titleView = (TextView) root.findViewById(R.id.title);
		return root;
	}
	
	@Override
	public void recycle() {
	}

	@Override
	public void bindView(Context context, Object object, View root) {
		item = (CategoryData) object;
		titleView.setText(item.name);
		root.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// With no listener, taps are ignored.
		if (listener != null) {
			listener.onItemSelected(item);
		}
	}

}
