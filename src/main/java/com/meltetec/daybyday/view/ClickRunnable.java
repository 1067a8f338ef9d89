/*
 * SwitchButton posts this on a tap so that performClick runs later from the message queue.
 */
package com.meltetec.daybyday.view;

final class ClickRunnable implements Runnable {

	final SwitchButton button;

	ClickRunnable(SwitchButton button) {
		this.button = button;
	}

	@Override
	public final void run() {
		this.button.performClick();
	}
}
