package com.meltetec.daybyday.lib.protocol;

import android.util.SparseArray;

/**
 * Requestable<br>
 * 
 */
public interface Requestable {

    /**
     * do request<br>
     * 
     * @param rc
     *            ResponseCallback
     * @return SparseArray
     */
    SparseArray request(ResponseCallback rc);
}
