/*
 * Compresses the bitmap to JPEG at quality 85 into an in-memory stream and returns the bytes; the
 * bitmap is neither recycled nor changed here.
 */
package com.meltetec.daybyday.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * BitmapUtil<br>
 * a small bitmap as JPEG bytes (the share thumbnails); the bitmap is left to its owner
 */
public final class BitmapUtil {

    public static byte[] toByteArray(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }
}
