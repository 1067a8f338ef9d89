/*
 * List adapter whose rows are built by TextItemHolder. The ItemSelectListener given at
 * construction is passed to every holder that createHolder makes, so all rows share one listener.
 */
package com.meltetec.daybyday.activity.loaders;

import android.content.Context;

import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.abs.ListItemAdapter;
import com.meltetec.daybyday.activity.item.TextItemHolder;
import com.meltetec.daybyday.view.dialog.ItemSelectListener;

public final class PickerLoader extends ListItemAdapter {

	private ItemSelectListener listener;
	
	public PickerLoader(Context context, ItemSelectListener listener) {
		super(context);
		this.listener = listener;
	}
	
	@Override
	public ItemViewFactory createHolder() {
		return new TextItemHolder(listener);
	}

}
