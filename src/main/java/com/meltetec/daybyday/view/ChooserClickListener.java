/*
 * Routes clicks from the chooser dialog's buttons. Camera and gallery forward to the dialog's
 * listener when one is set, while cancel and any other view add nothing. Every click then
 * dismisses the dialog.
 */
package com.meltetec.daybyday.view;

import android.view.View;

import com.meltetec.daybyday.R;

final class ChooserClickListener implements View.OnClickListener {
	final ChooserDialog dialog;

	ChooserClickListener(ChooserDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
			case R.id.camera_button:
				if (this.dialog.listener != null) {
					this.dialog.listener.onCamera();
				}
				break;
			case R.id.gallery_button:
				if (this.dialog.listener != null) {
					this.dialog.listener.onGallery();
				}
				break;
			case R.id.cancel_button:
				// only dismisses the dialog
				break;
			default:
				break;
		}
		this.dialog.dismiss();
	}
}
