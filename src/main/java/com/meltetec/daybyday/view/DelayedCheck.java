/*
 * Applies a fixed checked state to a SwitchButton; postCheck posts it 10 ms after an animation
 * reaches an end.
 */
package com.meltetec.daybyday.view;

final class DelayedCheck implements Runnable {

	final SwitchButton button;
	final boolean checked;

	DelayedCheck(SwitchButton button, boolean checked) {
		this.button = button;
		this.checked = checked;
	}

	@Override
	public final void run() {
		this.button.setChecked(this.checked);
	}
}
