/*
 * Resizes a bitmap to a requested width and height through a scaling matrix. Integer.MAX_VALUE in
 * either dimension counts as 0, meaning that side is left open. When both sides are positive, each
 * axis scales on its own. When only one side is positive, both axes take its factor, so the aspect
 * ratio is kept. When neither is positive, the input comes back unchanged.
 */
package com.meltetec.daybyday.lib.imageview;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public final class BitmapScaler {
    public static Bitmap scaleBitmap(Bitmap bmp, int width, int height) {
        Bitmap resizedBitmap = null;
        if (width == Integer.MAX_VALUE) {
            width = 0;
        }
        if (height == Integer.MAX_VALUE) {
            height = 0;
        }
        if (width > 0 && height > 0) {
            int oldWidth = bmp.getWidth();
            int oldHeight = bmp.getHeight();
            // Example: a 200x100 source asked for 100x100 gives factors 0.5 and 1.0, so the result
            // is squeezed horizontally.
            float scaleWidth = ((float) width) / oldWidth;
            float scaleHeight = ((float) height) / oldHeight;

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            try {
                resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, oldWidth, oldHeight, matrix, true);
            } catch (Throwable th) {
                // Catching Throwable also covers OutOfMemoryError from the new allocation; the
                // caller then gets null.
                th.printStackTrace();
                resizedBitmap = null;
                System.gc();
            }

        } else if ((width == 0 && height > 0) || (width > 0 && height == 0)) {
            int oldWidth = bmp.getWidth();
            int oldHeight = bmp.getHeight();
            float scaleWidth = 0;
            float scaleHeight = 0;
            if (width > 0) {
                // Example: a 400x200 source with width 100 and height 0 gives 0.25 on both axes,
                // so the result is 100x50.
                scaleWidth = ((float) width) / oldWidth;
                scaleHeight = scaleWidth;
            } else {
                scaleHeight = ((float) height) / oldHeight;
                scaleWidth = scaleHeight;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);

            try {
                resizedBitmap = Bitmap.createBitmap(bmp, 0, 0, oldWidth, oldHeight, matrix, true);
            } catch (Throwable th) {
                th.printStackTrace();
                System.gc();
            }
        } else {
            resizedBitmap = bmp;
        }
        return resizedBitmap;
    }
}
