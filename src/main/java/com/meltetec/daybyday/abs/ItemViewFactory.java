/*
 * Creates an item view, fills it from one item object, takes its clicks and has a recycle hook.
 */
package com.meltetec.daybyday.abs;

import android.content.Context;
import android.view.View;

public interface ItemViewFactory extends View.OnClickListener {

	View createView(Context context);

	void bindView(Context context, Object object, View view);

	void recycle();
}
