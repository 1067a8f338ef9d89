package com.meltetec.daybyday.activity;

/**
 * Queued on image removal to redraw the listener's view later.
 */
final class InvalidateRunnable2 implements Runnable {

    final ImageUriListener imageListener;

    InvalidateRunnable2(ImageUriListener o) {
        this.imageListener = o;
    }

    @Override
    public void run() {
        imageListener.view.invalidate();
    }
}
