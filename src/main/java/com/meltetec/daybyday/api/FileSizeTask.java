/*
 * A Runnable that, when posted to a Handler, reports the file's length to the listener on that
 * handler's thread; the length is read when it runs, not when it is built.
 */
package com.meltetec.daybyday.api;

import java.io.File;

final class FileSizeTask implements Runnable {
    final TransferListener listener;
    final File file;

    FileSizeTask(TransferListener listener, File file) {
        this.listener = listener;
        this.file = file;
    }

    @Override
    public final void run() {
        this.listener.onFileSize(this.file.length());
    }
}
