/*
 * Holder for one uploaded file id, plus a joiner that turns a list of them into comma-separated
 * text.
 */
package com.meltetec.daybyday.api.util;

import java.util.List;

/**
 * One uploaded file's id, as the goods requests send them: joined with commas, e.g. "12,15".
 */
public final class FileIdsJoiner {
    public int fileId;

    public static String join(List<FileIdsJoiner> items) {
        StringBuilder sb = new StringBuilder();
        for (FileIdsJoiner item : items) {
            // A comma goes before every id except the first. An empty list gives "", and a single
            // id 7 gives "7".
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(item.fileId);
        }
        return sb.toString();
    }
}
