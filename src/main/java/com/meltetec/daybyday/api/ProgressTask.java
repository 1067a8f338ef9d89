/*
 * A Runnable that delivers one progress update to the listener on the handler's thread. uploaded
 * is the running byte total, widened from int to the listener's long.
 */
package com.meltetec.daybyday.api;

final class ProgressTask implements Runnable {
    final TransferListener listener;
    final int uploaded;

    ProgressTask(TransferListener listener, int uploaded) {
        this.listener = listener;
        this.uploaded = uploaded;
    }

    @Override
    public final void run() {
        this.listener.onProgress(this.uploaded);
    }
}
