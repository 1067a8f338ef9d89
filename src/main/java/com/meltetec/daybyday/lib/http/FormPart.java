/*
 * Holds one file part of a multipart body. The header bytes are built once in the constructor, and
 * the file is kept for its content. The header is the owning MultipartEntity's boundary prefix,
 * then its content-disposition, content-type and line-break bytes, in that order.
 */
package com.meltetec.daybyday.lib.http;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * Une partie à propos d'un formulaire.
 * 
 */
final class FormPart {

    public byte[] header;
    public File file;
    final MultipartEntity owner;

    public FormPart(MultipartEntity owner, String name, File file, String type) {
        // owner must be assigned before buildHeader runs, because the header starts with
        // owner.boundaryPrefix; file must be non-null, and only its name goes into the header.
        this.owner = owner;
        this.header = buildHeader(name, file.getName(), type);
        this.file = file;
    }

    /**
     * builds the header bytes of this part
     */
    private byte[] buildHeader(String name, String filename, String type) {
        ByteArrayOutputStream baot = new ByteArrayOutputStream();
        try {
            baot.write(this.owner.boundaryPrefix);
            baot.write(MultipartEntity.contentDisposition(name, filename));
            baot.write(MultipartEntity.contentType(type));
            baot.write(MultipartEntity.crlf);
            baot.write(MultipartEntity.blankLine);
        } catch (IOException e) {
            // The error is only logged, and the part keeps whatever header bytes were written
            // before the failure.
            Log.e("SimpleMultipartEntity", "createHeader ByteArrayOutputStream exception", e);
        }
        return baot.toByteArray();
    }

}
