/*
 * Bottom-anchored, full-width dialog offering camera, gallery and cancel buttons. One
 * ChooserClickListener handles all three and reports the choice to the ChooserListener given to
 * setListener. The listener is read at click time, so it may be set after construction.
 */
package com.meltetec.daybyday.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.meltetec.daybyday.R;

/**
 * Show camera or gallery selected dialog
 */
public final class ChooserDialog extends Dialog {

	/**
	 * This is package-visible so ChooserClickListener can read it; while it is null, every button
	 * only dismisses the dialog.
	 */
	ChooserListener listener;
	private View cameraButton, galleryButton, cancelButton;

	/**
	 * Field initializers run before the constructor body, so this exists when the buttons are
	 * wired below.
	 */
	private View.OnClickListener clickListener = new ChooserClickListener(this);

	public ChooserDialog(Context context) {
		super(context, R.style.take_photo_dialog);
		super.setContentView(R.layout.view_chooser);

		// A touch outside dismisses the dialog without calling the listener.
		super.setCanceledOnTouchOutside(true);

		Window window = super.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setLayout(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT); // 设置窗口宽度

		this.cameraButton = super.findViewById(R.id.camera_button);
		this.galleryButton = super.findViewById(R.id.gallery_button);
		this.cancelButton = super.findViewById(R.id.cancel_button);

		this.cameraButton.setOnClickListener(clickListener);
		this.galleryButton.setOnClickListener(clickListener);
		this.cancelButton.setOnClickListener(clickListener);
	}

	/*
	 * 拍照或选择图片
	 */
	public final void setListener(ChooserListener listener) {
		this.listener = listener;
	}
}
