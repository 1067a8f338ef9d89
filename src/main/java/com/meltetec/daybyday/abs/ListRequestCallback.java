package com.meltetec.daybyday.abs;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.api.ErrorDisplay;
import com.meltetec.daybyday.lib.protocol.ProtocolResult;
import com.meltetec.daybyday.lib.protocol.ResponseCallback;

import java.util.List;

/**
 * Handles one page response and reports the outcome to the adapter's listener.
 */
final class ListRequestCallback implements ResponseCallback {

    final BaseListAdapter adapter;
    private LoadMode mode;
    private DataCallback callback;

    public ListRequestCallback(BaseListAdapter adapter, DataCallback callback, LoadMode mode) {
        this.adapter = adapter;
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onResult(int key, ProtocolResult result) {
        // After cancellation the response is ignored, and the callback gets emptyList() instead.
        if (!adapter.cancelled) {
            String errorMessage = ErrorDisplay.getErrorMessage(adapter.context,
                    key, result, R.string.toast_error_load_data);
            if (errorMessage != null) {
                // The spinner stops first, so the error panel is not replaced by the empty one.
                adapter.listener.onLoadComplete(mode);
                // A failed page is asked for again by the next load-more.
                if (mode == LoadMode.onLoadMore)
                    adapter.page--;
                adapter.listener.onError(errorMessage);
                return;
            } else {
                adapter.lastResponse = result.data;
                List items = adapter.parseList(result.data);
                // Paging state is reported before the rows are applied.
                if (adapter.hasMore(result.data)) {
                    adapter.listener.onHasMore();
                } else {
                    adapter.listener.onNoMore();
                }
                callback.accept(items);
            }
        } else {
            callback.accept(BaseListAdapter.emptyList());
        }
        // Errors returned above after their own onLoadComplete; every other path stops the spinner here.
        adapter.listener.onLoadComplete(mode);
    }
}
