/*
 * Abstract response handler that adds a charset setting, UTF-8 until setCharset replaces it. The
 * value is stored as given, with no check that the name is valid.
 */
package com.meltetec.daybyday.lib.http;

/**
 * BinaryResponseHandler<br>
 * a response handler that keeps the charset of its text
 */
public abstract class BinaryResponseHandler extends ResponseHandler {

    private String charset = "UTF-8";

    public void setCharset(String charset) {
        this.charset = charset;
    }

    public String getCharset() {
        return charset;
    }
}
