package com.meltetec.daybyday.lib.http;

import java.io.UnsupportedEncodingException;

/**
 * TextResponseHandler<br>
 * 
 * 
 */
public abstract class TextResponseHandler extends BinaryResponseHandler {

    /**
     * TextResponseHandler constructor
     */
    public TextResponseHandler() {
        // UTF-8 is the default, and it is the only charset reachable, since the other constructor
        // is private.
        this("UTF-8");
    }

    /**
     * TextResponseHandler constructor
     * 
     * @param encoding
     *            String
     */
    private TextResponseHandler(String encoding) {
        super();
        setCharset(encoding);
    }

    /**
     * Returns null when data is null or the encoding is unsupported. Subclasses then receive null
     * content in both cases.
     */
    private static String decode(byte[] data, String encoding) {
        String result = null;
        if (data != null) {
            try {
                result = new String(data, encoding);
            } catch (UnsupportedEncodingException e) {

                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * onSuccess<br>
     * 
     * @param statusCode
     *            int
     * @param data
     *            byte[]
     * @see com.meltetec.daybyday.lib.http.BinaryResponseHandler
     *      #onSuccess(int, byte[])
     */
    @Override
    public final void onSuccess(int statusCode, byte[] data) {
        // Final so subclasses implement only the String overload. Decoding uses the charset
        // currently held by the base handler.
        onSuccess(statusCode, decode(data, getCharset()));
    }

    /**
     * onSuccess<br>
     * 
     * @param statusCode
     *            int
     * @param content
     *            String
     */
    public abstract void onSuccess(int statusCode, String content);

    /**
     * onFailure<br>
     * 
     * @param error
     *            int
     * @param data
     *            byte[]
     * @see com.meltetec.daybyday.lib.http.BinaryResponseHandler
     *      #onFailure(int, byte[])
     */
    @Override
    public final void onFailure(int error, byte[] data) {
        // Error bodies are decoded the same way, so errorMsg may be null.
        onFailure(error, decode(data, getCharset()));
    }

    /**
     * onFailure<br>
     * 
     * @param errorCode
     *            int
     * @param errorMsg
     *            String
     */
    public abstract void onFailure(int errorCode, String errorMsg);
}
