/*
 * Hands a parsed page to the adapter by adding it to the current items, at the front when prepend
 * is set and at the end otherwise, then redraws the list.
 */
package com.meltetec.daybyday.abs;

import java.util.List;

final class AdapterDataAppender implements DataCallback {

    final BaseListAdapter adapter;

    AdapterDataAppender(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(List list) {
        if (adapter.prepend)
            adapter.items.addAll(0, list);
        else
            adapter.items.addAll(list);
        adapter.notifyDataSetChanged();
    }
}
