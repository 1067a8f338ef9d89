/*
 * Finishes an image upload started by GoodsDetailActivity for one uri. On success the returned
 * fileId is stored under that uri in imageIdByUri, and the selector's state for the uri is
 * updated. onStart and onError take no action.
 */
package com.meltetec.daybyday.activity;

import android.net.Uri;

import com.meltetec.daybyday.api.UploadCallback;
import com.meltetec.daybyday.api.response.UploadResultParser;

final class UriResultCallback implements UploadCallback {
    final GoodsDetailActivity activity;
    final Uri uri;

    UriResultCallback(GoodsDetailActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onSuccess(UploadResultParser result) {
        // A null result or a finishing activity leaves both the map and the selector untouched.
        if (result != null && !activity.isFinishing()) {
            activity.imageIdByUri.put(uri, result.fileId);
            // The selector is only updated after the file id has been stored under the same uri.
            activity.imageSelector.setItemState(uri, false);
        }
    }

    @Override
    public void onError() {
    }
}
