/*
 * Hands a parsed page to the adapter by replacing its whole item list, so earlier pages are
 * dropped, then redraws the list.
 */
package com.meltetec.daybyday.abs;

import java.util.List;

final class AdapterDataSetter implements DataCallback {

    final BaseListAdapter adapter;

    AdapterDataSetter(BaseListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void accept(List list) {
        adapter.items = list;
        adapter.notifyDataSetChanged();
    }
}
