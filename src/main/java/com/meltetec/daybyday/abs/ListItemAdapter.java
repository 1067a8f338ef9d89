/*
 * Base list adapter that reuses rows through ItemViewFactory holders. For a new row, createHolder
 * supplies a holder that builds the view and is stored as its tag. A recycled row's holder is
 * taken from the tag and recycled. Either way the holder then binds the item at that position.
 */
package com.meltetec.daybyday.abs;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemAdapter extends BaseAdapter
		implements AdapterView.OnItemClickListener {

	private ClickListener clickListener;
	protected Context context;
	protected List items = new ArrayList();
	protected int selectedPosition = 0;

	public ListItemAdapter(Context context) {
		this.context = context;
	}

	public abstract ItemViewFactory createHolder();

	public final void setItems(List items) {
		// The list is kept by reference, so outside changes made later need another
		// notifyDataSetChanged to appear.
		this.items = items;
		this.notifyDataSetChanged();
	}

	public final List getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so an item's id changes when it moves.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewFactory h = null;
		View view = null;
		if (convertView == null) {
			h = createHolder();
			view = h.createView(context);
			view.setTag(h);
		} else {
			h = (ItemViewFactory) convertView.getTag();
			h.recycle();
			view = convertView;
		}
		h.bindView(context, getItem(position), view);

		return view;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		if (clickListener != null) {
		}
	}

}
