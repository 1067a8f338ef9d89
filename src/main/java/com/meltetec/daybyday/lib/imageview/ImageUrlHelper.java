package com.meltetec.daybyday.lib.imageview;

public final class ImageUrlHelper {
    public static boolean enabled = false;

    /**
     * Appends "00", e.g. "x" becomes "x00". A null argument gives "null00".
     */
    public static String appendZeros(String uriStr) {
        return uriStr + "00";
    }

    /**
     * A server image path as a loadable url: trimmed, with backslashes as slashes.
     */
    public static String getFullUrl(String url) {
        return url.trim().replace('\\', '/');
    }
}
