/*
 * Byte pieces for writing a multipart form body. Each instance draws its own random boundary.
 */
package com.meltetec.daybyday.lib.http;

import java.util.UUID;

/**
 * MultipartEntity<br>
 * the boundary and header lines of a multipart body, as its parts write them
 */
final class MultipartEntity {

    static final byte[] crlf = "\r\n".getBytes();
    static final byte[] blankLine = crlf;

    /**
     * Built per instance from a new random UUID, so separate bodies get separate boundaries.
     */
    final byte[] boundaryPrefix = ("--" + UUID.randomUUID() + "\r\n").getBytes();

    static byte[] contentDisposition(String name, String filename) {
        return ("Content-Disposition: form-data; name=\"" + name + "\"; filename=\"" + filename + "\"\r\n").getBytes();
    }

    static byte[] contentType(String type) {
        // Unlike contentDisposition, this ends without \r\n, so the writer must add crlf or
        // blankLine after it.
        return ("Content-Type: " + type).getBytes();
    }
}
