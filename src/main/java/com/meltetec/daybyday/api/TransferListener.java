/*
 * Callbacks for one upload, run on the thread that started it by way of posted Runnables.
 */
package com.meltetec.daybyday.api;

public abstract interface TransferListener {
    // code: 1 成功, 2 文件不存在, 3 上传失败
    public abstract void onResult(int code, String message);

    /**
     * Receives the total number of bytes written so far, not the size of the last chunk.
     */
    public abstract void onProgress(long uploadSize);

    public abstract void onFileSize(long fileSize);
}
