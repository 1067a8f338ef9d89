/*
 * Receives a page load's outcome: more pages, none, completion or error.
 */
package com.meltetec.daybyday.abs;

public interface ListStatusListener {

    void onHasMore();

    void onNoMore();

    void onLoadComplete(LoadMode mode);

    void onError(String message);

}
