/*
 * A Runnable that delivers the final code and message to the listener on the handler's thread.
 * UploadThread posts it after any FileSizeTask and ProgressTask.
 */
package com.meltetec.daybyday.api;

final class ResultTask implements Runnable {
    final TransferListener listener;
    final int code;
    final String message;

    ResultTask(TransferListener listener, int code, String message) {
        this.listener = listener;
        this.code = code;
        this.message = message;
    }

    @Override
    public final void run() {
        this.listener.onResult(this.code, this.message);
    }
}
