package com.meltetec.daybyday.lib.protocol;

/**
 * ResponseCallback<br>
 * 
 * 
 */
public interface ResponseCallback {

    /**
     * onResult<br>
     * 
     * @param id
     *            int
     * @param result
     *            ProtocolResult
     */
    void onResult(int id, ProtocolResult result);
}
