/*
 * List adapter whose rows are built by OptionTextHolder. The OnOptionSelectListener given at
 * construction is passed to every holder that createHolder makes, so all rows share one listener.
 */
package com.meltetec.daybyday.activity.loaders;

import android.content.Context;

import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.abs.ListItemAdapter;
import com.meltetec.daybyday.activity.item.OptionTextHolder;
import com.meltetec.daybyday.view.dialog.OnOptionSelectListener;

public final class SelectorLoader extends ListItemAdapter {
	private OnOptionSelectListener listener;

	public SelectorLoader(Context context, OnOptionSelectListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public ItemViewFactory createHolder() {
		return new OptionTextHolder(listener);
	}

}
