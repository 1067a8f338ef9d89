/*
 * Redraws the view held by a PhotoUriListener. That listener posts it after an image is removed.
 */
package com.meltetec.daybyday.activity;

final class InvalidateRunnable implements Runnable {

	final PhotoUriListener listener;

	InvalidateRunnable(PhotoUriListener listener) {
		this.listener = listener;
	}

	@Override
	public final void run() {
		this.listener.view.invalidate();
	}

}
