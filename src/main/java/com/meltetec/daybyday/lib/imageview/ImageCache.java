/*
 * Serves images by URL from two levels: a map of weak references in memory, backed by files in a
 * web_image_cache folder under the app cache directory. One shared instance is created lazily on
 * the first getInstance call. get turns the URL into a key and returns a holder that is still
 * reachable through the map. Failing that, it reads the file, decodes it and stores a new weak
 * reference. GIF files stay as raw bytes; any other file is decoded to a bitmap.
 */
package com.meltetec.daybyday.lib.imageview;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImageCache {
    private static ImageCache instance = null;

    /**
     * True only if the folder exists after the mkdirs attempt; while false, every disk read is
     * skipped and get only consults memory.
     */
    private boolean ready = false;
    private String cacheDir = null;
    /**
     * Keys come from toCacheKey and values are WeakReferences to ImageHolder, so an entry's image
     * can be collected once nothing else holds it.
     */
    private ConcurrentHashMap memoryCache = null;
    private ExecutorService executor = null;
    private DecimalFormat decimalFormat = new DecimalFormat("#");

    private ImageCache(Context context) {
        this.memoryCache = new ConcurrentHashMap();
        // The trailing slash matters because file paths are built by plain concatenation with the
        // key.
        this.cacheDir =
            context.getApplicationContext().getCacheDir().getAbsolutePath() + "/web_image_cache/";
        File f = new File(cacheDir);
        f.mkdirs();
        this.ready = f.exists();
        this.executor = Executors.newSingleThreadExecutor();
    }

    public static ImageCache getInstance(Context context) {
        // Later calls return the first instance and ignore their context.
        if (instance == null) {
            instance = new ImageCache(context);
        }
        return instance;
    }

    private ImageHolder readFromDisk(String url) {
        ImageHolder h = null;
        if (ready) {
            final String cacheName = cacheDir + toCacheKey(url);
            File f = new File(cacheName);
            if (f.exists()) {
                FileInputStream is = null;
                ByteArrayOutputStream baos = null;
                try {
                    is = new FileInputStream(f);
                    baos = new ByteArrayOutputStream();

                    byte[] tmp = new byte[1024];
                    int bytesRead = 0;
                    // The whole file is read into memory in 1 KB chunks before the format is
                    // checked.
                    while ((bytesRead = is.read(tmp)) != -1) {
                        baos.write(tmp, 0, bytesRead);
                    }

                    byte[] bytes = baos.toByteArray();
                    // "GIF87a" / "GIF89a" header
                    boolean isGif = (bytes.length >= 6 && bytes[0] == 71 && bytes[1] == 73
                            && bytes[2] == 70 && bytes[3] == 56 && (bytes[4] == 55 || bytes[4] == 57) && bytes[5] == 97);
                    // If the bytes don't decode, decodeByteArray gives null, so the holder has no
                    // content but is still returned and cached by get.
                    h = isGif ? new ImageHolder(bytes) : new ImageHolder(BitmapFactory
                            .decodeByteArray(bytes, 0, bytes.length));

                    is.close();
                    baos.close();
                } catch (Throwable th) {
                    // Any failure leaves h null, so get returns null and caches nothing.
                    th.printStackTrace();
                } finally {
                    // A read or decode failure skips the close above, so the file is closed here.
                    try {
                        if (is != null)
                            is.close();
                    } catch (IOException ioe) {
                    }
                }
            }
        }

        return h;
    }

    private static String toCacheKey(String url) {
        if (url == null) {
            // A null URL throws, so get(null) fails before any lookup.
            throw new RuntimeException("Null url passed in");
        } else {
            return url.replaceAll("[.:/,%?&=]", "+").replaceAll("[+]+", "+");
        }
    }

    public final ImageHolder get(String url) {
        ImageHolder h = null;
        WeakReference refer = (WeakReference) this.memoryCache.get(toCacheKey(url));
        if (refer != null) {
            h = (ImageHolder) refer.get();
        }

        // Null means there was no entry or its referent was already collected; both cases fall
        // through to the disk.
        if (h != null) {
            return h;
        } else {
            h = readFromDisk(url);
            if (h != null) {
                this.memoryCache.put(toCacheKey(url), new WeakReference(h));
            }
            return h;
        }
    }
}
