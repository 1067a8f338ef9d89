/*
 * A marker scroll listener type that DragListview checks for with instanceof.
 */
package com.meltetec.daybyday.lib.listview;

import android.widget.AbsListView;

public interface ExtendedScrollListener extends AbsListView.OnScrollListener {
}
