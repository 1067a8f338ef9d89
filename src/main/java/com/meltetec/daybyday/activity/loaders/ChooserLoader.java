/*
 * List adapter whose rows are built by CategoryTextHolder. The OnChoiceSelectListener given at
 * construction is passed to every holder that createHolder makes, so all rows share that one
 * listener.
 */
package com.meltetec.daybyday.activity.loaders;

import android.content.Context;

import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.abs.ListItemAdapter;
import com.meltetec.daybyday.activity.item.CategoryTextHolder;
import com.meltetec.daybyday.view.dialog.OnChoiceSelectListener;

public final class ChooserLoader extends ListItemAdapter {
	
	private OnChoiceSelectListener listener ;

	public ChooserLoader(Context context, OnChoiceSelectListener listener) {
		super(context);
		this.listener = listener;
	}

	@Override
	public ItemViewFactory createHolder() {
		return new CategoryTextHolder(listener);
	}

}
