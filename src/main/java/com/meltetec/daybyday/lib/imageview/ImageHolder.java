/*
 * Carries one loaded image, either a decoded bitmap or raw GIF bytes; isGif tells which field the
 * constructor filled.
 */
package com.meltetec.daybyday.lib.imageview;

import android.graphics.Bitmap;

public final class ImageHolder {
    public Bitmap bitmap;
    public boolean isGif = false;
    public byte[] gifBytes;

    public ImageHolder(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public ImageHolder(byte[] gifBytes) {
        this.isGif = true;
        this.gifBytes = gifBytes;
    }

    public final boolean hasContent() {
        return (this.gifBytes != null || this.bitmap != null);
    }
}
