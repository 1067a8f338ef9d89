/*
 * Wraps one cancelable loading ProgressDialog with a show counter so overlapping callers can nest
 * show and dismiss. Only the show that raises the count to 1 displays it, and only the dismiss
 * that returns the count to 0 cancels it.
 */
package com.meltetec.daybyday.view;

import android.app.ProgressDialog;
import android.content.Context;

import com.meltetec.daybyday.R;

/**
 * show the dl and dismiss the dl
 * and always check that this action has no crash
 */
public final class ProgressHelper {
	private int showCount = 0;
	private ProgressDialog dialog;

	public ProgressHelper(Context context) {
		 if (dialog == null) {
			dialog = new ProgressDialog(context);
			dialog.setMessage(context.getString( R.string.loading));
			dialog.setIndeterminate(false);
			dialog.setCancelable(true);
	}}

	public final void show() {
		// A negative count left by extra dismiss calls is reset, so the next show displays the
		// dialog.
		if (showCount <= 0) {
			showCount = 0;
		}
		showCount++;
		if (showCount == 1) {
			if (dialog != null) {
			try {
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			}
		}
	}

	public final void dismiss() {
		// The count is not clamped here, so a dismiss without a matching show drives it negative
		// and cancels nothing.
		showCount--;
		if (showCount == 0) {
			if (dialog != null) {
				try {
					dialog.cancel();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
