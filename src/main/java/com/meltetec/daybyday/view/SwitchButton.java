/*
 * Sliding on/off toggle drawn from bitmaps on top of a CheckBox, keeping its own checked flag
 * instead of the superclass's. A touch drags the thumb between uncheckedX and checkedX. A short,
 * still tap goes through performClick, and any other release animates toward one end.
 * AnimationStep moves the thumb each frame and, at an end, queues a DelayedCheck whose setChecked
 * snaps the thumb and notifies listeners. onDraw composites the track, the mask at the thumb
 * position and then the frame and thumb inside a layer whose alpha drops when disabled.
 */
package com.meltetec.daybyday.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.CheckBox;

import com.meltetec.daybyday.R;

/**
 * Switch button. Displays pretty sliding on/off toggle.
 */
public class SwitchButton extends CheckBox {
	/**
	 * Thumb centre positions for each state: checked sits half a thumb from the track's right edge,
	 * unchecked half a thumb from its left edge.
	 */
	float checkedX, uncheckedX;
	// the X coordinate of the thumb
	float thumbX,
	// X coordinate of thumb at last down touch event
	pressStart;

	/**
	 * Left edge at which the thumb and mask are drawn: thumbX minus half the thumb width.
	 */
	float thumbDrawX;

	// the x/y coordinate of mouse down event
	private float downX, downY;

	// is the thumb over turn-off region
	private boolean nearOff;

	private OnCheckedChangeListener internalListener;
	private OnCheckedChangeListener onCheckedChangeListener;

	/**
	 * isChecked and setChecked are overridden to read and write this field rather than CheckBox's
	 * state.
	 */
	private boolean checked;
	/**
	 * This is package-visible so AnimationStep can read and clear it; it is true while the slide
	 * animation runs.
	 */
	boolean animating;
	/**
	 * animVelocity is in pixels per second, with its sign giving direction; animPosition is the
	 * thumb centre during the animation.
	 */
	float animVelocity, animPosition;

	/**
	 * This is created on the first tap and reused for later taps.
	 */
	private Runnable pendingClick;

	private Paint paint;

	private ViewParent parent;
	private Bitmap thumb;
	private Bitmap thumbNormal, thumbPressed;

	private Bitmap track, mask, frame;

	private float thumbWidth, trackWidth, trackHeight;

	/**
	 * Animation speed in dp per second, converted to pixels in animStep.
	 */
	private final float animStepDp = 350f;

	/**
	 * Gap in dp above the track; onMeasure also reserves it below.
	 */
	private final float topOffsetDp = 15f;

	private float animStep;

	// guards against re-entrant listener notification
	private boolean notifying;
	/**
	 * Layer bounds for onDraw: the track rectangle shifted down by topOffset.
	 */
	private RectF clipRect;
	private float topOffset;
	private final int opaqueAlpha = 255;
	/**
	 * This is 255 when enabled and 127 when disabled (integer half), and is used as the layer
	 * alpha in onDraw.
	 */
	private int alpha = opaqueAlpha;

	/**
	 * Longest touch in milliseconds that still counts as a tap.
	 */
	private int clickTimeout;
	/**
	 * Largest finger travel in pixels, per axis, that still counts as a tap.
	 */
	private int touchSlop;

	/**
	 * Constructor
	 * 
	 * @param context
	 */
	public SwitchButton(Context context) {
		this(context, null);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 */
	public SwitchButton(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.checkboxStyle);
	}

	/**
	 * Constructor
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyle
	 */
	public SwitchButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		paint = new Paint();
		paint.setColor(Color.WHITE);

		Resources res = context.getResources();

		clickTimeout = ViewConfiguration.getPressedStateDuration()
				+ ViewConfiguration.getTapTimeout();
		ViewConfiguration conf = ViewConfiguration.get(context);
		touchSlop = conf.getScaledTouchSlop();

		// Decoding can run out of memory. On OutOfMemoryError the heap is collected, and each
		// bitmap that is still null is decoded again from chat_btn.
		try {
			mask = BitmapFactory.decodeResource(res, R.drawable.chat_btn);
			thumbPressed = BitmapFactory.decodeResource(res,
					R.drawable.switch_thumb_press);
			thumbNormal = BitmapFactory.decodeResource(res,
					R.drawable.switch_thumb);
			frame = BitmapFactory.decodeResource(res, R.drawable.switch_frame);
			track = BitmapFactory.decodeResource(res, R.drawable.frame_on);
		} catch (OutOfMemoryError e) {
			System.gc();
			if (mask == null) {
				mask = BitmapFactory.decodeResource(res, R.drawable.chat_btn);
			}
			if (thumbPressed == null) {
				thumbPressed = BitmapFactory.decodeResource(res,
						R.drawable.chat_btn);
			}
			if (thumbNormal == null) {
				thumbNormal = BitmapFactory
						.decodeResource(res, R.drawable.chat_btn);
			}
			if (frame == null) {
				frame = BitmapFactory.decodeResource(res, R.drawable.chat_btn);
			}
			if (track == null) {
				track = BitmapFactory.decodeResource(res, R.drawable.chat_btn);
			}
		}

		thumb = thumbNormal;
		// Positions use the pressed thumb's width, so the normal thumb is drawn as if it had the
		// same width.
		thumbWidth = thumbPressed.getWidth();
		trackWidth = track.getWidth();
		trackHeight = track.getHeight();

		// For example, with a 100 px track and a 40 px thumb, checkedX is 80 and uncheckedX is 20,
		// so the centre travels 60 px.
		checkedX = trackWidth - thumbWidth / 2;
		uncheckedX = thumbWidth / 2;

		thumbX = checked ? checkedX : uncheckedX;
		thumbDrawX = toDrawOffset(thumbX);

		final DisplayMetrics metrics = getResources().getDisplayMetrics();
		// These values are rounded to whole pixels; at density 2, animStep is 700 px/s and
		// topOffset is 30 px.
		animStep = (int) (animStepDp * metrics.density + 0.5f);
		topOffset = (int) (topOffsetDp * metrics.density + 0.5f);

		clipRect = new RectF(0, topOffset, track.getWidth(), track.getHeight()
				+ topOffset);
	}

	/**
	 * Drawing widget
	 * 
	 * @param canvas
	 *            on which widget is drawn
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		// Drawing goes into an offscreen layer clipped to clipRect at the current alpha, so the
		// SRC_IN step only combines with the track and the disabled state fades the whole widget.
		canvas.saveLayerAlpha(clipRect, alpha, Canvas.MATRIX_SAVE_FLAG
				| Canvas.CLIP_SAVE_FLAG | Canvas.HAS_ALPHA_LAYER_SAVE_FLAG
				| Canvas.FULL_COLOR_LAYER_SAVE_FLAG | Canvas.CLIP_TO_LAYER_SAVE_FLAG);
		canvas.drawBitmap(track, 0, topOffset, paint);

		// With SRC_IN, the mask drawn at the thumb position keeps only pixels where the track
		// below is opaque.
		paint.setXfermode(xferMode);
		canvas.drawBitmap(mask, thumbDrawX, topOffset, paint);
		// The mode is reset so the frame and thumb draw normally over the result.
		paint.setXfermode(null);
		canvas.drawBitmap(frame, 0, topOffset, paint);
		canvas.drawBitmap(thumb, thumbDrawX, topOffset, paint);

		// This composites the layer back onto the view's canvas.
		canvas.restore();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The parent's measure specs are ignored. Width is the track width, and height adds
		// topOffset above and below; for example, a 40 px track at density 2 measures 100 px high.
		setMeasuredDimension((int) trackWidth, (int) (trackHeight + 2
				* topOffset));
	}

	/**
	 * Handles touch event on checkbox
	 * 
	 * @param event
	 *            touch event
	 * @return is event handled
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int act = event.getAction();
		float x = event.getX();
		float y = event.getY();

		// These distances are measured from the last down point; on the down event they refer to
		// the previous gesture and are not used.
		float cxd = Math.abs(x - downX);
		float cyd = Math.abs(y - downY);
		switch (act) {
		case MotionEvent.ACTION_DOWN:
			parent = getParent();
			if (parent != null) {
				// This keeps scrolling parents from intercepting the gesture while the thumb is
				// dragged.
				parent.requestDisallowInterceptTouchEvent(true);
			}
			downX = x;
			downY = y;
			thumb = thumbPressed;
			// A drag starts from the thumb's resting end, not from where the finger landed.
			pressStart = checked ? checkedX : uncheckedX;
			break;
		case MotionEvent.ACTION_MOVE:
			long time = event.getEventTime() - event.getDownTime();
			// The thumb follows the finger's horizontal offset from the down point and is clamped
			// to the two ends.
			thumbX = pressStart + (event.getX() - downX);
			if (thumbX >= checkedX) {
				thumbX = checkedX;
			}
			if (thumbX <= uncheckedX) {
				thumbX = uncheckedX;
			}
			// nearOff is true when the centre lies left of the midpoint. For example, with ends at
			// 20 and 80 the midpoint is 50, so a thumbX of 45 counts as near off.
			nearOff = thumbX < uncheckedX + (checkedX - uncheckedX) / 2;
			thumbDrawX = toDrawOffset(thumbX);
			break;
		case MotionEvent.ACTION_UP:
			thumb = thumbNormal;
			time = event.getEventTime() - event.getDownTime();
			// 是不是点击
			if (cyd < touchSlop && cxd < touchSlop
					&& time < clickTimeout) {
				// A release within touchSlop on both axes and under clickTimeout counts as a tap.
				// If the view cannot queue it, the click runs directly.
				if (pendingClick == null)
					pendingClick = new ClickRunnable(this);
				if (!post(pendingClick)) {
					performClick();
				}
			} else {
				// Any other release animates to the nearer end. nearOff keeps its value from the
				// last move, or from an earlier gesture if this one had no move.
				startAnimation(!nearOff);
			}
			break;
		}
		invalidate();
		// When disabled, this returns false on ACTION_DOWN, so later events of that gesture do not
		// arrive here.
		return isEnabled();
	}

	/**
	 * Converts a thumb centre into the left edge used for drawing.
	 */
	float toDrawOffset(float x) {
		return x - thumbWidth / 2f;
	}

	private PorterDuffXfermode xferMode = new PorterDuffXfermode(
			PorterDuff.Mode.SRC_IN);

	/**
	 * Called by AnimationStep at an end; the state change happens 10 ms later through
	 * DelayedCheck.
	 */
	void postCheck(boolean checked) {
		DelayedCheck delayedCheck = new DelayedCheck(this, checked);
		postDelayed(delayedCheck, 10);
	}

	/**
	 * checked picks the direction, and positive velocity slides toward checkedX. The first step
	 * runs immediately; later steps follow every 16 ms through FrameScheduler.
	 */
	private void startAnimation(boolean checked) {
		animating = true;
		animVelocity = checked ? animStep : -animStep;
		animPosition = thumbX;
		new AnimationStep(this).run();
	}

	@Override
	public boolean performClick() {
		// The toggle is animated, so the checked state changes only when the thumb reaches the
		// end. super.performClick is not called, so OnClickListeners are not invoked from here.
		startAnimation(!checked);
		return true;
	}

	/**
	 * Checked state of widget
	 * 
	 * @return is this checkbox checked
	 */
	@Override
	public boolean isChecked() {
		return this.checked;
	}

	/**
	 * Set checked state of widget
	 * 
	 * @param checked
	 *            is checkbox checked
	 */
	@Override
	public void setChecked(boolean checked) {
		// An unchanged value is a no-op, so an animation that ends on the current state notifies
		// nobody.
		if (this.checked != checked) {
			this.checked = checked;
			this.thumbX = checked ? checkedX : uncheckedX;
			this.thumbDrawX = toDrawOffset(thumbX);
			invalidate();
			// If a listener calls setChecked, the nested call still updates state and thumb but
			// notifies nobody again.
			if (!notifying) {
				notifying = true;
				if (onCheckedChangeListener != null) {
					onCheckedChangeListener.onCheckedChanged(this,
							this.checked);
				}
				if (internalListener != null) {
					internalListener.onCheckedChanged(this, this.checked);
				}
				notifying = false;
			}
		}
	}

	@Override
	public void setEnabled(boolean enabled) {
		alpha = enabled ? opaqueAlpha : (opaqueAlpha / 2);
		super.setEnabled(enabled);
	}

	/**
	 * 设置主要的监听器 通常是外部自定义
	 */
	@Override
	public void setOnCheckedChangeListener(
			OnCheckedChangeListener onCheckedChangeListener) {
		// The listener is stored here and called from setChecked rather than through CheckBox.
		this.onCheckedChangeListener = onCheckedChangeListener;
	}

	/**
	 * Switches the state of checkbox
	 */
	@Override
	public void toggle() {
		// This snaps the thumb immediately without animation, unlike performClick.
		setChecked(!checked);
	}
}
