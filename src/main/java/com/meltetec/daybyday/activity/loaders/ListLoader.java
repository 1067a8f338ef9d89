/*
 * Paged adapter for messages. createRequest builds a MessageListRequest for a page index using the
 * type fixed at construction. parseList converts a MessagePageParser page into MessageData rows.
 * hasMore decides whether another page is worth asking for.
 */
package com.meltetec.daybyday.activity.loaders;

import android.content.Context;

import com.meltetec.daybyday.abs.BaseListAdapter;
import com.meltetec.daybyday.abs.ItemViewFactory;
import com.meltetec.daybyday.activity.item.MessageItemHolder;
import com.meltetec.daybyday.api.request.MessageListRequest;
import com.meltetec.daybyday.api.response.MessagePageParser;
import com.meltetec.daybyday.api.util.Message;
import com.meltetec.daybyday.api.util.MessageData;
import com.meltetec.daybyday.lib.protocol.Requestable;

import java.util.ArrayList;
import java.util.List;

public final class ListLoader extends BaseListAdapter {

	/**
	 * Sent unchanged with every page request.
	 */
	private int type ;

	public ListLoader(Context context, int type) {
		super(context);
		this.type = type;
	}

	@Override
	public ItemViewFactory createHolder() {
		return new MessageItemHolder();
	}

	@Override
	public Requestable createRequest(int pageIndex) {
		return MessageListRequest.create(context, type, pageIndex);
	}

	@Override
	public List<?> parseList(Object object) {
		// A response of any other type makes this cast throw ClassCastException.
		MessagePageParser result = (MessagePageParser) object;
		final List<MessageData> list = new ArrayList<MessageData>();
		// A null result gives an empty list rather than null.
		if (result != null) {
			List<Message> items = result.items;
			for (int i = 0; i < items.size(); i++) {
				// Each Message becomes one MessageData, in the server's order.
				MessageData item = MessageData.from(items.get(i));
				list.add(item);
			}
		}
		return list;
	}

	@Override
	public boolean hasMore(Object object) {
		// For example, a page of 20 items gives true and a page of 19 gives false.
		MessagePageParser result = (MessagePageParser) object;
		// true only when a full page of 20 items came back
		return result != null && result.items.size() >= 20;
	}

}
