/*
 * Turns image sources into files under the app's images directory. compressImageUri keeps a small
 * media-store GIF by its URI; otherwise it decodes the image, subsamples large ones, passes 1080
 * to BitmapScaler for the longer side and writes the result as a JPEG temp file. The three saver
 * methods write a bitmap or raw bytes to a PNG or GIF file whose name is derived from a URL.
 * Failures come back as null, with exceptions logged or swallowed. saveGifBytes relies on isGif to
 * check the header.
 */
package com.meltetec.daybyday.util;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.meltetec.daybyday.lib.imageview.BitmapScaler;
import com.meltetec.daybyday.lib.network.FileNameUtil;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public final class ImageFiles {

    // Max Gif file size is 10M.  10*1024*1024 bytes.
    private static final int MAX_GIF_SIZE = 10485760;
    // Longest edge a compressed image is scaled to.
    private static final int MAX_STANDARD_EDGE = 1080;

    /**
     * Returns srcUri itself, the file URI of a new JPEG, or null when decoding or writing fails.
     */
    public static Uri compressImageUri(Context context, Uri srcUri) {
        // If the source image is a media store GIF smaller than MAX_GIF_SIZE bytes,
        // we use the URI directly.
        String uri = srcUri.toString();
        if (uri.startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString())) {
            Cursor cursor = null;
            try {
                cursor = MediaStore.Images.Media.query(
                        context.getContentResolver(),
                        srcUri,
                        new String[]{"mime_type", "_size"}
                );
                // Only a single row qualifies. No rows, several rows, another MIME type or a size
                // of MAX_GIF_SIZE bytes or more all fall through to JPEG recompression.
                if (cursor != null
                                && cursor.getCount() == 1
                                && cursor.moveToNext()
                                && cursor.getString(cursor.getColumnIndex("mime_type"))
                                        .equals("image/gif")
                                && cursor.getInt(cursor.getColumnIndex("_size"))
                                        < MAX_GIF_SIZE) {

                    return srcUri;
                }
            } catch (Exception e) {
                // A failed query is only logged, and the compression below still runs.
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        AssetFileDescriptor srcFd = null;
        Bitmap bitmap = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This decode only reads the image size: it fills outWidth and outHeight without
            // allocating pixels.
            options.inJustDecodeBounds = true;
            // Check image dimensions to determine if it needs to be resized.
            srcFd = context.getContentResolver().openAssetFileDescriptor(srcUri, "r");
            BitmapFactory.decodeFileDescriptor(srcFd.getFileDescriptor(), null, options);
            int width = options.outWidth;
            int height = options.outHeight;
            // Scale the image
            int scaleDivisor = Math.max(
                    width / MAX_STANDARD_EDGE,
                    height / MAX_STANDARD_EDGE
            );
            // A fresh Options object leaves inJustDecodeBounds false, so the second decode
            // produces pixels.
            options = new BitmapFactory.Options();
            options.inDither = false;
            // RGB_565 stores two bytes per pixel and no alpha, half the memory of ARGB_8888.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            // Subsample large images while decoding; the exact size comes from the scaling below.
            options.inSampleSize = scaleDivisor > 0 ? (scaleDivisor + 1) : 1;
            bitmap = BitmapFactory.decodeFileDescriptor(srcFd.getFileDescriptor(), null, options);
            // Example: 4000x3000 gives quotients 3 and 2, so the divisor is 3 and inSampleSize is
            // 4, for a decode of about 1000x750. The width quotient is larger, so 1080 is passed
            // as the width. An image of 1000x800 gives divisor 0 and sample size 1, and no scaling
            // call is made.
            if (scaleDivisor > 0) {
                Bitmap scaledBitmap;
                // The integer quotients are compared, not the exact proportions. So 2100x2000
                // gives 1 and 1 and takes the height branch, even though the image is wider.
                if (width / MAX_STANDARD_EDGE > height / MAX_STANDARD_EDGE) {
                    scaledBitmap = BitmapScaler.scaleBitmap(bitmap, MAX_STANDARD_EDGE, 0);
                } else {
                    scaledBitmap = BitmapScaler.scaleBitmap(bitmap, 0, MAX_STANDARD_EDGE);
                }
                bitmap = scaledBitmap;
            }
        } catch (Throwable t) {
            // Throwable also covers OutOfMemoryError from decoding a large bitmap. Any of these
            // ends the call with null.
            t.printStackTrace();
            return null;
        } finally {
            // The read descriptor is closed here before the write starts, so the variable can hold
            // the write descriptor below.
            if (srcFd != null) {
                try {
                    srcFd.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        if (bitmap != null) {
            try {
                // createTempFile adds generated characters between the time-based prefix and
                // ".jpg", so two calls in the same millisecond still get distinct files.
                File cacheFile = File.createTempFile(
                        String.valueOf(System.currentTimeMillis()),
                        ".jpg",
                        FileUtils.getImagesDirectory(context)
                );
                Uri compressedUri = Uri.fromFile(cacheFile);
                // The write descriptor is kept in srcFd, so the finally block below closes it on
                // both success and failure.
                srcFd = context.getContentResolver().openAssetFileDescriptor(compressedUri, "w");
                FileOutputStream outputStream = new FileOutputStream(srcFd.getFileDescriptor());
                ByteArrayOutputStream outputBuffer = new ByteArrayOutputStream();
                // The whole JPEG is encoded into memory first and then written with a single call.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80 /* quality */, outputBuffer);
                outputStream.write(outputBuffer.toByteArray());
                outputStream.close();
                return compressedUri;
            } catch (Throwable t) {
                // After a write failure, control reaches the final return null.
                t.printStackTrace();
            } finally {
                if (srcFd != null) {
                    try {
                        srcFd.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the path of a PNG named after the URL. An existing file with that name is returned
     * without writing, so a different bitmap for the same URL does not replace it.
     */
    public static String saveBitmapAsPng(Context context, String url, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        BufferedOutputStream bos = null;
        File imageFile = null;
        try {
            imageFile = new File(
                    FileUtils.getImagesDirectory(context).getAbsoluteFile() + File.separator +
                    FileNameUtil.toFileName(url) + ".png"
            );
            if (imageFile.exists()) {
                return imageFile.getAbsolutePath();
            }
            bos = new BufferedOutputStream(new FileOutputStream(imageFile), 2048);
            // PNG is lossless, so the quality value has no effect. A false result becomes an
            // IOException so that it reaches the shared cleanup.
            if (!bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100 /* quality */,
                    bos
            )) {
                throw new IOException("PNG not written");
            }
            bos.flush();
            bos.close();
            return imageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (NullPointerException e) {
        } finally {
            // On failure paths this is the only close. On success the stream is already closed,
            // and any error from repeating flush and close is ignored.
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
        // A failed write leaves no partial file for a later call to return.
        if (bos != null) {
            // This is reached only after an exception. bos is non-null only once the
            // FileOutputStream opened, and a file that already existed returned earlier, so only a
            // file this call created is deleted.
            imageFile.delete();
        }
        return null;
    }

    /**
     * Writes the bytes unchanged to a .gif file named after the URL. Bytes without a GIF header
     * return null before any file is touched.
     */
    public static String saveGifBytes(Context context, String url, byte[] data) {
        if (data == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        if (!isGif(data)) {
            return null;
        }
        BufferedOutputStream bos = null;
        File imageFile = null;
        try {
            imageFile = new File(
                    FileUtils.getImagesDirectory(context).getAbsoluteFile() + File.separator +
                            FileNameUtil.toFileName(url) + ".gif"
            );
            if (imageFile.exists()) {
                return imageFile.getAbsolutePath();
            }
            bos = new BufferedOutputStream(new FileOutputStream(imageFile), 2048);
            bos.write(data, 0, data.length);
            bos.flush();
            bos.close();
            return imageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (NullPointerException e) {
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
        // A failed write leaves no partial file for a later call to return.
        if (bos != null) {
            // As with the PNG saver, only a file this call opened is removed.
            imageFile.delete();
        }
        return null;
    }

    /**
     * Matches the six-byte GIF87a or GIF89a signature. Arrays shorter than six bytes give false,
     * and a null array throws a NullPointerException.
     */
    public static boolean isGif(byte[] data) {
        return data.length >= 6
                    && data[0] == 'G'
                    && data[1] == 'I'
                    && data[2] == 'F'
                    && data[3] == '8'
                    && (data[4] == '7' || data[4] == '9')
                    && data[5] == 'a';
    }

    /**
     * Unlike the other savers, this rewrites the file even when it already exists, provided the
     * bytes decode as an image.
     */
    public static String saveImageBytesAsPng(Context context, String url, byte[] data) {
        if (data == null) {
            return null;
        }
        if (context == null) {
            return null;
        }
        BufferedOutputStream bos = null;
        File imageFile = null;
        try {
            imageFile = new File(
                    FileUtils.getImagesDirectory(context).getAbsoluteFile() + File.separator +
                            FileNameUtil.toFileName(url) + ".png"
            );
            // Undecodable bytes yield a null bitmap. null is then returned before the file is
            // opened, so an image saved earlier for the URL stays as it was.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            if (bitmap == null) {
                return null;
            }
            // Opening the stream truncates an existing file. If compression then fails, the delete
            // below removes it, so the earlier image for this URL is gone too.
            bos = new BufferedOutputStream(new FileOutputStream(imageFile), 2048);
            if (!bitmap.compress(
                    Bitmap.CompressFormat.PNG,
                    100 /* quality */,
                    bos
            )) {
                throw new IOException("PNG not written");
            }
            bos.flush();
            bos.close();
            return imageFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        } catch (NullPointerException e) {
        } finally {
            if (bos != null) {
                try {
                    bos.flush();
                    bos.close();
                } catch (IOException e) {
                }
            }
        }
        // A failed write leaves no partial file for a later call to return.
        if (bos != null) {
            imageFile.delete();
        }
        return null;
    }

}
