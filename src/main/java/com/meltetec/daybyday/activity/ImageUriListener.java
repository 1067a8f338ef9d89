package com.meltetec.daybyday.activity;

import android.net.Uri;
import android.view.View;

import com.meltetec.daybyday.view.UriCallback;

/**
 * Bridges the image selector to GoodsDetailActivity for picking and removing images.
 */
final class ImageUriListener implements UriCallback {
    final GoodsDetailActivity activity;
    final View view;

    ImageUriListener(GoodsDetailActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public final void onImagePicked(Uri uri) {
        activity.uploadImage(uri);
    }

    @Override
    public final void onImageRemoved(Uri uri) {
        // A removed image loses its stored uploaded id, and the view redraw is queued through
        // activity.postDelayedTask instead of run inline.
        activity.imageIdByUri.remove(uri);
        activity.postDelayedTask(new ImageInvalidateRunnable(this));
    }
}
