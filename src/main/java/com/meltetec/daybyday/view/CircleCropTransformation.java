/*
 * Glide bitmap transformation that hands each bitmap to CircleImageView.createCircleBitmap,
 * ignoring the pool and the requested output size.
 */
package com.meltetec.daybyday.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

final class CircleCropTransformation extends BitmapTransformation {

	final CircleImageView circleImageView;

	public CircleCropTransformation(CircleImageView circleImageView, Context context) {
		super(context);
		this.circleImageView = circleImageView;
	}

	@Override
	protected final Bitmap transform(BitmapPool pool, Bitmap toTransform,
			int outWidth, int outHeight) {
		return this.circleImageView.createCircleBitmap(toTransform);
	}

	@Override
	public final boolean equals(Object o) {
		// Every instance compares equal and hashes from the fixed id, so instances created for
		// different views are interchangeable as keys.
		return o instanceof CircleCropTransformation;
	}

	@Override
	public final int hashCode() {
		return getId().hashCode();
	}

	@Override
	public final String getId() {
		return "CircleCrop";
	}
}
