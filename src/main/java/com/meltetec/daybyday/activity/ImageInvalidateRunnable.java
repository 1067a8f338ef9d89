/*
 * Runnable that redraws the view held by an ImageUriListener when it runs.
 */
package com.meltetec.daybyday.activity;

/**
 * Queued on image removal to redraw the listener's view later.
 */
final class ImageInvalidateRunnable implements Runnable {

    final ImageUriListener imageListener;

    ImageInvalidateRunnable(ImageUriListener listener) {
        this.imageListener = listener;
    }

    @Override
    public void run() {
        // The view is read when run() executes, not at construction. invalidate() must be called
        // on the UI thread.
        imageListener.view.invalidate();
    }
}
