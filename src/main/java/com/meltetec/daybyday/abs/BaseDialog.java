/*
 * Base for dialogs whose content comes from the subclass's createView. bindViews then wires up the
 * views, and bindClick routes the chosen ids to this dialog's onClick.
 */
package com.meltetec.daybyday.abs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Base dialog: the content is built in onCreate, so subclass fields set after super(context) are
 * already in place when createView and bindViews run.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {

	protected Context context;

	public BaseDialog(Context context) {
		super(context);
		this.context = context;
		// Subclasses that may close on an outside tap turn it on themselves.
		setCanceledOnTouchOutside(false);
	}

	protected abstract View createView(LayoutInflater inflater);

	protected void bindViews(View root) {
	}

	protected void bindClick(View root, int... ids) {
		for (int id : ids) {
			// Each id must exist under root; otherwise findViewById returns null and this call
			// throws.
			root.findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView, which would otherwise
		// throw because content has already been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = createView(LayoutInflater.from(getContext()));
		setContentView(v);
		bindViews(v);
	}

	@Override
	public void onClick(View v) {
	}
}
