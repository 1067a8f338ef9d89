package com.meltetec.daybyday.lib.network;

/**
 * FileNameUtil<br>
 * a file-system-safe name for a url
 */
public final class FileNameUtil {

    public static String toFileName(String url) {
        return url.replaceAll("[^A-Za-z0-9_-]+", "+");
    }
}
