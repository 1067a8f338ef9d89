/*
 * Receives the bitmap produced by an image load; the implementation here handles a null bitmap.
 */
package com.meltetec.daybyday.activity.item;

import android.graphics.Bitmap;

interface BitmapCallback {
	
	void onBitmap(Bitmap bitmap);

}
