/*
 * Builds a one-line row for a BrandData option and reports taps to an optional
 * OnOptionSelectListener. createView keeps the title view; bindView sets the text and makes this
 * holder the row's click listener, so onClick reports the item bound last.
 */
package com.meltetec.daybyday.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.api.util.BrandData;
import com.meltetec.daybyday.view.dialog.OnOptionSelectListener;

public final class OptionTextHolder implements ItemViewFactory {
	
	private OnOptionSelectListener listener;
	protected Context context;
	protected TextView textView;
	protected BrandData item;
	
	public OptionTextHolder(OnOptionSelectListener listener) {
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
		item = (BrandData) object;
		textView.setText(item.name);
		root.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// A null listener makes taps no-ops.
		if (listener != null) {
			listener.onOptionSelected(item);
		}
	}

}
