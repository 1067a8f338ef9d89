package com.meltetec.daybyday.lib.protocol;

/**
 * ResponseTextListener<br>
 * 
 * 
 */
public interface ResponseTextListener {

    /**
     * onResponse<br>
     * 
     * @param statusCode
     *            int
     * @param response
     *            String
     */
    void onResponse(int statusCode, String response);
}
