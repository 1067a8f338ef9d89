/*
 * Saves one image, given by its path or URL, to local storage on whatever thread runs it. It
 * reuses the decoded image from ImageCache when present and otherwise downloads the bytes. GIFs
 * are written as raw bytes and everything else as PNG through ImageFiles. The saved file can then
 * be added to the system gallery, and the outcome goes to the optional ResultCallback.
 */
package com.meltetec.daybyday.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.meltetec.daybyday.lib.imageview.ImageCache;
import com.meltetec.daybyday.lib.imageview.ImageHolder;
import com.meltetec.daybyday.lib.imageview.ImageUrlHelper;
import com.meltetec.daybyday.lib.network.NetworkUtils;

import java.io.File;

public final class ImageSaveTask implements Runnable {

    private Context context;
    private String imagePath;
    private boolean saveToGallery;
    private ResultCallback callback;

    public ImageSaveTask(Context context, String imagePath, boolean saveToGallery) {
        this.context = context;
        this.imagePath = imagePath;
        this.saveToGallery = saveToGallery;
    }

    public ImageSaveTask setCallback(ResultCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public final void run() {
        String savePath = null;
        // The cache is keyed by the path passed through ImageUrlHelper.appendZeros, while saving
        // uses the plain path.
        final ImageHolder imageHolder = ImageCache.getInstance(context).get(ImageUrlHelper.appendZeros(imagePath));
        if (imageHolder != null && imageHolder.hasContent()) {
            if (imageHolder.isGif) {
                savePath = ImageFiles.saveGifBytes(context, imagePath, imageHolder.gifBytes);
            } else {
                savePath = ImageFiles.saveBitmapAsPng(context, imagePath, imageHolder.bitmap);
            }
        } else {
            byte[] bytes = NetworkUtils.downloadBytes(context, imagePath);
            // When no bytes come back, neither branch runs and the save counts as failed below.
            if (bytes != null && ImageFiles.isGif(bytes)) {
                savePath = ImageFiles.saveGifBytes(context, imagePath, bytes);
            } else if (bytes != null && (!ImageFiles.isGif(bytes))) {
                savePath = ImageFiles.saveImageBytesAsPng(context, imagePath, bytes);
            }

        }

        // A null or empty save path means nothing was written.
        if (TextUtils.isEmpty(savePath)) {
            if (this.callback != null) {
                this.callback.onFailure();
            }
            return;
        }

        if (this.callback != null || this.saveToGallery) {
            // 存入图库
            if (this.saveToGallery) {
                // Insertion and scanning are caught separately, so the second scan still runs when
                // insertImage throws.
                try {
                    File file = new File(savePath);
                    MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                            file.getName(), file.getName());
                    MediaScannerConnection.scanFile(context, new String[]{savePath}, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    MediaScannerConnection.scanFile(context, new String[]{savePath}, null, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (this.callback != null) {
                // Success is reported with the saved path even if adding it to the gallery failed.
                callback.onSuccess(savePath);
            }
        }
    }
}
