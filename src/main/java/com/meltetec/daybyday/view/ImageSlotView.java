/*
 * One square slot of an image picker, built from view_image_slot. It switches between an empty
 * state with an add button and a filled state that shows a thumbnail with a delete control, and
 * optionally retake and rotate controls. Tapping add opens a ChooserDialog whose choice leads to
 * takePhoto or pickPhoto. These launch camera or gallery activities through the hosting Activity,
 * reporting this slot's position to the ImageSlotCallback first. Tapping delete only reports the
 * position; the callback decides what to remove.
 */
package com.meltetec.daybyday.view;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltetec.daybyday.R;
import com.meltetec.daybyday.lib.imageview.SmartImageView;
import com.meltetec.daybyday.lib.network.Logger;
import com.meltetec.daybyday.util.DensityUtil;
import com.meltetec.daybyday.util.FileUtils;

import java.io.File;

/**
 * Image selector component.
 * 
 */
public class ImageSlotView extends LinearLayout implements View.OnClickListener {

	/**
	 * This is the log tag used when starting the camera fails.
	 */
	private static final String TAG = ImageSlotView.class.getSimpleName();

	/**
	 * Outer side length of the square slot in pixels, as passed to the constructor.
	 */
	private int size = 0;
	/**
	 * Side length of the add, image and retake views: size minus 20 dp, which leaves 10 dp on each
	 * side when centred. For example, size 200 px at density 2 gives 200 - 40 = 160 px.
	 */
	private int thumbSize = 0;

	private ImageView addButton;
	private SmartImageView imageView;
	private View retakeButton;
	private View rotateButton;
	private View deleteButton;
	private ImageSlotCallback listener;
	/**
	 * Slot index reported with every callback; it is 0 until setPosition is called.
	 */
	private int position;

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param size
	 *            image size
	 */
	public ImageSlotView(Context context, int size) {
		super(context);
		this.size = size;
		this.thumbSize = this.size - DensityUtil.dpToPx(getContext(), 20f);

		// Inflated with no parent, so the root's layout params come from the explicit ones set
		// below.
		final View convertView = LayoutInflater.from(context).inflate(
				R.layout.view_image_slot, null);

		// These are created at 0 by 0 and then set to size, making the inflated root a
		// size-by-size square.
		LinearLayout.LayoutParams containerLayout = new LinearLayout.LayoutParams(
				0, 0);
		containerLayout.width = this.size;
		containerLayout.height = this.size;
		convertView.setLayoutParams(containerLayout);

		this.addButton = (ImageView) convertView.findViewById(R.id.add_image);
		RelativeLayout.LayoutParams addLayout = new RelativeLayout.LayoutParams(
				this.thumbSize, this.thumbSize);
		// For boolean rules, RelativeLayout treats any non-zero anchor as true, and NO_ID (-1)
		// serves as that value.
		addLayout.addRule(RelativeLayout.CENTER_IN_PARENT,
				ImageView.NO_ID);
		this.addButton.setLayoutParams(addLayout);

		this.imageView = (SmartImageView) convertView
				.findViewById(R.id.selected_image);
		RelativeLayout.LayoutParams imageLayout = new RelativeLayout.LayoutParams(
				this.thumbSize, this.thumbSize);
		imageLayout.addRule(RelativeLayout.CENTER_IN_PARENT,
				ImageView.NO_ID);
		this.imageView.setLayoutParams(imageLayout);

		this.retakeButton = convertView.findViewById(R.id.retake_image);
		RelativeLayout.LayoutParams retakeLayout = new RelativeLayout.LayoutParams(
				this.thumbSize, this.thumbSize);
		retakeLayout.addRule(RelativeLayout.CENTER_IN_PARENT,
				ImageView.NO_ID);
		this.retakeButton.setLayoutParams(retakeLayout);

		this.rotateButton = convertView.findViewById(R.id.rotate_image);
		// Rotate and delete keep their natural size instead of thumbSize.
		RelativeLayout.LayoutParams rotateLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		rotateLayout.addRule(RelativeLayout.CENTER_IN_PARENT,
				ImageView.NO_ID);
		this.rotateButton.setLayoutParams(rotateLayout);

		this.deleteButton = convertView.findViewById(R.id.delete_image);
		RelativeLayout.LayoutParams deleteLayout = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Delete sits in the top-right corner; its larger bottom padding extends its tappable
		// bounds downward.
		deleteLayout
				.addRule(RelativeLayout.ALIGN_PARENT_TOP, ImageView.NO_ID);
		deleteLayout
				.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, ImageView.NO_ID);
		this.deleteButton.setLayoutParams(deleteLayout);
		this.deleteButton.setPadding(DensityUtil.dpToPx(getContext(), 5),
				DensityUtil.dpToPx(getContext(), 5),
				DensityUtil.dpToPx(getContext(), 5),
				DensityUtil.dpToPx(getContext(), 15));

		// Only add and delete get click handling in this class.
		this.addButton.setOnClickListener(this);
		this.deleteButton.setOnClickListener(this);

		this.addView(convertView, containerLayout);

	}

	/**
	 * Show just addition button for selecting image source.
	 */
	public final void showEmpty() {
		// Also makes the slot itself visible.
		this.setVisibility(View.VISIBLE);
		this.addButton.setVisibility(View.VISIBLE);
		this.imageView.setVisibility(View.GONE);
		this.deleteButton.setVisibility(View.GONE);
		this.retakeButton.setVisibility(View.GONE);
		this.rotateButton.setVisibility(View.GONE);
	}

	/**
	 * Sets slot position, necessary for proper selecting image adding.
	 * 
	 * @param position
	 *            image slot position
	 */
	public final void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Sets image for slot.
	 * 
	 * @param uri
	 *            image source
	 */
	public final void setImage(Uri uri) {
		// The thumbnail is loaded through SmartImageView, then the slot switches to the filled
		// state without retake and rotate.
		this.imageView.loadThumbnail(uri);
		this.showImage();
	}

	/**
	 * Sets callback for adding image.
	 * 
	 * @param listener
	 *            which triggers when image is added.
	 */
	public final void setListener(ImageSlotCallback listener) {
		// This may be null; every use checks for it. Without a callback, camera and gallery still
		// open, but no slot is reported.
		this.listener = listener;
	}

	/**
	 * Show just selected image.
	 */
	public final void showImage() {
		this.setVisibility(View.VISIBLE);
		this.addButton.setVisibility(View.GONE);
		this.imageView.setVisibility(View.VISIBLE);
		this.retakeButton.setVisibility(View.GONE);
		this.rotateButton.setVisibility(View.GONE);
		this.deleteButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Show selected image with all buttons for it.
	 */
	public final void showAll() {
		this.setVisibility(View.VISIBLE);
		this.addButton.setVisibility(View.GONE);
		this.imageView.setVisibility(View.VISIBLE);
		this.retakeButton.setVisibility(View.VISIBLE);
		this.rotateButton.setVisibility(View.VISIBLE);
		this.deleteButton.setVisibility(View.VISIBLE);
	}

	/**
	 * Show camera for photo taking.
	 */
	public final void takePhoto() {
		// startActivityForResult needs an Activity context; with any other context this method
		// does nothing.
		if (this.getContext() instanceof Activity) {
			final Activity activity = (Activity) this.getContext();
			try {
				// create output file
				File output = File.createTempFile(
						String.valueOf(System.currentTimeMillis()), ".jpg",
						FileUtils.getImagesDirectory(this.getContext()));
				// The same file URI goes to the callback and to EXTRA_OUTPUT, so the camera writes
				// into this file and the callback knows its location.
				Uri outputUri = Uri.fromFile(output);
				// hand the output file reference to the listener
				if (this.listener != null) {
					// This is reported before the camera starts, so slot and output are recorded
					// before any result can arrive.
					this.listener.onImageCaptured(this.position, outputUri);
				}
				// create and start camera intent
				final Intent intent = new Intent(
						MediaStore.ACTION_IMAGE_CAPTURE);
				intent.putExtra(MediaStore.EXTRA_OUTPUT, outputUri);
				// Request code 1001 marks camera results for the hosting Activity.
				activity.startActivityForResult(intent, 1001);
			} catch (Exception ex) {
				// Any failure here, from creating the temp file to starting the camera, is only
				// logged. If it happens after the callback ran, the callback still holds the
				// output URI.
				Logger.e(TAG, ex.getMessage());
			}
		}
	}

	/**
	 * Show gallery for picking images.
	 */
	public final void pickPhoto() {
		if (this.getContext() instanceof Activity) {
			final Activity activity = (Activity) this.getContext();
			// tell the listener which slot is being filled
			if (this.listener != null) {
				// Only the slot index is reported; the chosen image's URI arrives later in the
				// activity result.
				this.listener.onSlotSelected(this.position);
			}
			try {
				// create and start gallery intent
				final Intent intent = new Intent(Intent.ACTION_PICK);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                "image/*");
				// Request code 1002 marks gallery results; the fallback below uses the same code.
				activity.startActivityForResult(intent, 1002);
			} catch (ActivityNotFoundException ex) {
				// if no app handles it, fall back to a content chooser
				final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
		                "image/*");
				// When no app handles ACTION_PICK, a chooser over ACTION_GET_CONTENT is shown
				// instead, with the same type filter.
				activity.startActivityForResult(
						Intent.createChooser(
								intent,
								this.getContext().getString(
										R.string.select_image)), 1002);
			}
		}
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.add_image: {
			// Each tap creates a new dialog, and its adapter calls back into takePhoto or
			// pickPhoto.
			final ChooserDialog dialog = new ChooserDialog(this.getContext());
			dialog.setListener(new ChooserListenerAdapter(this));
			dialog.show();
			break;
		}
		case R.id.delete_image: {
			if (this.listener != null) {
				// The slot does not clear itself; the callback handles removal and redrawing.
				this.listener.onImageRemoved(this.position);
			}
			break;
		}
		}
	}
}
