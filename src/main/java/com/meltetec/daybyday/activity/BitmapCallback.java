/*
 * Callback that BitmapLoadTask.onPostExecute calls with the decoded bitmap, which may be null.
 */
package com.meltetec.daybyday.activity;

import android.graphics.Bitmap;

interface BitmapCallback {

	void onBitmapLoaded(Bitmap bitmap);

}
