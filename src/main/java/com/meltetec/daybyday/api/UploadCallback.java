/*
 * High-level upload callbacks driven by UploadCallbackAdapter. onStart fires when the file size is
 * reported, and onSuccess or onError follows for result codes 1 to 3.
 */
package com.meltetec.daybyday.api;

import com.meltetec.daybyday.api.response.UploadResultParser;

public abstract interface UploadCallback {
    public abstract void onStart();

    public abstract void onSuccess(UploadResultParser result);

    public abstract void onError();
}
