/*
 * Outcome callback that ImageSaveTask invokes on its own worker thread.
 */
package com.meltetec.daybyday.util;

public interface ResultCallback {

    /**
     * 结果为成功
     * @param path 结果路径
     */
    public void onSuccess(String path);

    /**
     * 结果为失败
     */
    public void onFailure();
}
