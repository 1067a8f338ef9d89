/*
 * Lets the user pick up to five images into a grid of two rows of three slots. onFinishInflate
 * builds the six slots, all hidden at first, and then shows the current selection. selectedUris
 * and itemViews are kept in step by index, so the Uri at index i shows in slot i. Images arrive
 * through onActivityResult, which starts an ImageLoadTask for targetSlot, or through addUri.
 * updateVisibility then shows one empty slot after the last pick and only the rows that are
 * needed.
 */
package com.meltetec.daybyday.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.util.DensityUtil;
import com.meltetec.daybyday.util.FileUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 选择多张图片
 * 
 *
 */
public class ImageSelectorView extends LinearLayout {

	private List itemViews;
	/**
	 * Slot that the next camera or gallery result fills; nothing in this class assigns it.
	 */
	int targetSlot;
	List selectedUris;
	private List rowViews;
	private int itemWidth;
	Uri cameraUri;
	UriCallback listener;
	private ViewGroup rowContainer;
	private int screenWidth;

	public ImageSelectorView(Context context) {
		super(context);
		this.screenWidth = 0;
		this.itemWidth = 0;
		this.selectedUris = new ArrayList();
		this.itemViews = new ArrayList();
		this.rowViews = new ArrayList();
		LayoutInflater.from(getContext()).inflate(R.layout.piece_is, this, true);
	}

	public ImageSelectorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.screenWidth = 0;
		this.itemWidth = 0;
		this.selectedUris = new ArrayList();
		this.itemViews = new ArrayList();
		this.rowViews = new ArrayList();
		LayoutInflater.from(getContext()).inflate(R.layout.piece_is, this, true);
	}

	public ImageSelectorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.screenWidth = 0;
		this.itemWidth = 0;
		this.selectedUris = new ArrayList();
		this.itemViews = new ArrayList();
		this.rowViews = new ArrayList();
		LayoutInflater.from(getContext()).inflate(R.layout.piece_is, this, true);
	}

	/**
	 * index is the slot to show as empty, normally the pick count. Slots after it up to index 4
	 * are hidden, and the sixth slot is never shown. Rows follow the pick count: 2 picks give
	 * 2/3+1 = 1 row, while 3 to 5 picks give 2 rows, so the row holding the empty slot stays
	 * visible.
	 */
	private void updateVisibility(int index) {
		if (index < 5) {
			ImageSlotView iv = (ImageSlotView) itemViews.get(index);
			iv.showEmpty();
		}
		for (int i = index + 1; i < 5; i++) {
			ImageSlotView iv = (ImageSlotView) itemViews.get(i);
			if (iv.getVisibility() == View.VISIBLE) {
				iv.setVisibility(View.INVISIBLE);
			}
		}
		int len = selectedUris.size();
		int visibleRows = len / 3 + 1;
		int count = rowViews.size();
		int row;
		for (row = 0; (row < visibleRows) && (row < count); row++) {
			View rowView = (View) rowViews.get(row);
			if (rowView.getVisibility() != View.VISIBLE) {
				rowView.setVisibility(View.VISIBLE);
			}
		}
		for (; row < count; row++) {
			if (((View) rowViews.get(row)).getVisibility() != View.GONE) {
				 ((View) rowViews.get(row)).setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Draws each selected image into its matching slot, then sets visibility using the count as
	 * the empty-slot index.
	 */
	final void showSelectedImages() {
		int size = selectedUris.size();

		for (int i = 0; i < size; i++) {
			Uri uri = (Uri) selectedUris.get(i);
			ImageSlotView view = (ImageSlotView) itemViews.get(i);
			view.setImage(uri);
		}
		updateVisibility(size);
		invalidate();
	}

	/**
	 * Deletes the file of each selected image, then removes the two row views added in
	 * onFinishInflate. After this the slot and row lists are empty, and only onFinishInflate fills
	 * them.
	 */
	public final void clearSelection() {
		Iterator iterator = selectedUris.iterator();
		while (iterator.hasNext()) {
			Uri uri = (Uri) iterator.next();
			FileUtils.deleteFile(uri.getPath());
		}
		rowContainer.removeViews(0, 2);
		selectedUris.clear();
		itemViews.clear();
		rowViews.clear();
	}

	/**
	 * 1001 uses the stored cameraUri rather than the intent, and clears
	 * it after an OK result. 1002 takes the Uri from the returned intent.
	 */
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any other request code is ignored.
		switch (requestCode) {
		default:
			break;
		case 1001: {
			if (resultCode == Activity.RESULT_OK) {
				if (cameraUri != null) {
					new ImageLoadTask(this, this.targetSlot, true).execute(new String[] { this.cameraUri.toString() });
				}
				cameraUri = null;
			}
			break;
		}
		case 1002: {
			if ((resultCode == Activity.RESULT_OK) && (data != null) && (data.getData() != null)) {
				Uri uri = data.getData();
				if (uri != null)
					new ImageLoadTask(this, this.targetSlot, false).execute(new String[] { uri.toString() });
			}
			break;
		}
		}
	}

	/**
	 * A Uri that is not selected is ignored; a selected one switches its slot between showAll and
	 * showImage.
	 */
	public final void setItemState(Uri image, boolean selected) {
		if (!this.selectedUris.contains(image)) {
			return;
		}
		int index = this.selectedUris.indexOf(image);
		if ((index < 0) || (index >= this.selectedUris.size())) {
			return;
		}
        ImageSlotView slotView = (ImageSlotView)this.itemViews.get(index);
		if (selected)
			slotView.showAll();
		else
			slotView.showImage();
	}

	public final void setOnSelectListener(UriCallback callback) {
		this.listener = callback;
	}

	/**
	 * The caller's list itself becomes the selection, so later addUri and clearSelection calls
	 * change that list; null keeps the current selection.
	 */
	public final void setSelectedUris(List selectedUris) {
		if (selectedUris != null) {
			this.selectedUris = selectedUris;
			showSelectedImages();
		}
	}

	/**
	 * At most 5 picks. position should be the next free slot, because the slot after it is then
	 * shown as empty. The listener hears of the Uri after the slot updates.
	 */
	public final boolean addUri(int position, Uri uri) {
		// Example: with 2 picks, addUri(2, u) fills slot 2, then updateVisibility(3) shows slot 3
		// empty, hides slot 4 and keeps both rows visible.
		if (this.selectedUris.size() >= 5) {

			return false;
		}

		this.selectedUris.add(uri);
		ImageSlotView view = (ImageSlotView) itemViews.get(position);
		view.setImage(uri);
		if (this.listener != null) {
			this.listener.onImagePicked(uri);
		}

		updateVisibility(position + 1);
		
		return true;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		this.screenWidth = DensityUtil.getScreenWidth(getContext());

		// Three slots share the width left after padding and 20dp, which is the sum of the two
		// 10dp row margins set below; 1080px with no padding at density 3 gives (1080 - 60) / 3 =
		// 340px.
		this.itemWidth = ((this.screenWidth - (getPaddingLeft() + getPaddingRight()) - DensityUtil.dpToPx(
				getContext(), 20.0F)) / 3);
		this.rowContainer = ((ViewGroup) findViewById(R.id.is_rows));
		for (int i = 0; i < 2; i++) {
			LinearLayout rowView = new LinearLayout(getContext());
			rowView.setOrientation(LinearLayout.HORIZONTAL);

			for (int j = 0; j < 3; j++) {
				ImageSlotView itemView = new ImageSlotView(getContext(), this.itemWidth);
				// Positions run from 0 to 5 and match the index in itemViews and selectedUris.
				itemView.setPosition(i * 3 + j);
				itemView.setListener(new ImageSelectorListener(this));
				rowView.addView(itemView,
						new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

				this.itemViews.add(itemView);
				itemView.setVisibility(View.INVISIBLE);
			}
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			params.leftMargin = DensityUtil.dpToPx(getContext(), 10.0F);
			params.rightMargin = DensityUtil.dpToPx(getContext(), 10.0F);
			this.rowContainer.addView(rowView, params);
			this.rowViews.add(rowView);
			rowView.setVisibility(View.VISIBLE);
		}
		showSelectedImages();
	}

}
