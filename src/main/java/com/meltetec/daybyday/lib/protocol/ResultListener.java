package com.meltetec.daybyday.lib.protocol;

import android.util.SparseArray;

/**
 * ResultListener<br>
 * 
 */
public interface ResultListener {

    /**
     * get result from activity or others<br>
     * 
     * @param data
     *            SparseArray
     */
    void onResult(SparseArray data);
}
