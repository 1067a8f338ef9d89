/*
 * Builds a message list row showing a title and a formatted time, and opens the message detail
 * screen with the bound message's title, content and time when the row is tapped. bindView stores
 * the item and registers this holder as the row's click listener, so the row reacts to taps only
 * after a bind.
 */
package com.meltetec.daybyday.activity.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.activity.SettingMessageDetailActivity;
import com.meltetec.daybyday.api.util.MessageData;
import com.meltetec.daybyday.lib.network.DateUtils;
import com.meltetec.daybyday.lib.network.StringUtils;

public final class MessageItemHolder implements ItemViewFactory {
	
	private TextView titleView;
	private TextView dateView;
	private Context context;
	private MessageData item;
	
	@Override
	public View createView(Context context) {
		// Kept for onClick, which starts the activity from this context rather than the one passed
		// to bindView.
		this.context = context;
		View root = LayoutInflater.from(context).inflate(R.layout.item_holder_message, null);
		titleView = (TextView) root.findViewById(R.id.title);
		dateView = (TextView) root.findViewById(R.id.date);
		return root;
	}
	
	@Override
	public void recycle() {
	}

	@Override
	public void bindView(Context context, Object object, View root) {
		item = (MessageData) object;
		// The row shows the title passed through nullToEmpty, but the detail screen receives msgTitle
		// as stored.
		titleView.setText(StringUtils.nullToEmpty(item.msgTitle));
		dateView.setText(DateUtils.formatDateTime(item.msgTime));
		root.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		SettingMessageDetailActivity.start(context, item.msgTitle, item.content, item.msgTime);
	}

}
