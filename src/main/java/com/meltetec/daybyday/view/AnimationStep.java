/*
 * Advances a SwitchButton's slide animation by one frame and reschedules itself through
 * FrameScheduler. When the thumb reaches either end it stops animating, pins the thumb there and
 * queues the matching checked state.
 */
package com.meltetec.daybyday.view;

final class AnimationStep implements Runnable {

	final SwitchButton button;

	AnimationStep(SwitchButton button) {
		this.button = button;
	}

	@Override
	public void run() {
		if (this.button.animating) {
			// animVelocity is in pixels per second and a frame is taken as 16 ms. For example, at
			// 700 px/s the thumb moves 11.2 px per step, negative when sliding toward unchecked.
			this.button.animPosition += this.button.animVelocity * 16 / 1000;
			if (this.button.animPosition >= this.button.checkedX) {
				this.button.animating = false;
				this.button.animPosition = this.button.checkedX;
				this.button.postCheck(true);
			} else if (this.button.animPosition <= this.button.uncheckedX) {
				this.button.animating = false;
				this.button.animPosition = this.button.uncheckedX;
				this.button.postCheck(false);
			}
			this.button.thumbX = this.button.animPosition;
			this.button.thumbDrawX = this.button.toDrawOffset(this.button.thumbX);
			this.button.invalidate();
			// This reposts even on the final frame; the next run sees animating false and does
			// nothing.
			FrameScheduler.postFrame(this);
		}
	}
}
