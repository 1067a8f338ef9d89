/*
 * Shows an image cut to a circle, with an optional ring of a set colour around it.
 * createCircleBitmap builds such a bitmap from a source bitmap, reading borderEnabled and
 * borderColor, which enableBorder and setBorderColor change. All four loading entry points,
 * setImageResource included, send the image through Glide with a CircleCropTransformation given
 * this view.
 */
package com.meltetec.daybyday.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.meltetec.daybyday.lib.imageview.BitmapScaler;
import com.meltetec.daybyday.lib.imageview.SmartImageView;

/**
 * circle image view.
 *
 */
public class CircleImageView extends SmartImageView {
  
	private int borderColor = Color.WHITE;
	/**
	 * On by default; enableBorder and setBorderColor only ever set it to true.
	 */
	private boolean borderEnabled = true;
	
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleImageView(Context context) {
        super(context);
    }

    /**
     * 超出的边界不要截断。比如：图像本身大量白色，在白色背景中看不到边界。
     */
    public final Bitmap createCircleBitmap(Bitmap bitmap) {
    	// A null source returns null before the scaler is called.
    	if (bitmap == null) return null;
    	
        try {
        	// The source goes through BitmapScaler first, so all sizes below are those of the
        	// scaled bitmap.
        	bitmap = BitmapScaler.scaleBitmap(bitmap, 300, 0);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            //裁切后所取的正方形区域边长的一半
            int radius = (width < height ? width : height) >> 1;
            // The output is a square with side 2·radius, so an odd short side loses a pixel: 301
            // wide gives radius 150 and a 300 square.
            Bitmap output = Bitmap.createBitmap(radius << 1, radius << 1, Config.ARGB_8888);    
            Canvas canvas = new Canvas(output);
            // Clearing to transparent keeps the corners outside the circle see-through.
            canvas.drawARGB(0, 0, 0, 0);

            final Paint paint = new Paint();
  	        final Rect destRect = new Rect(0, 0, radius << 1, radius << 1);
  	        // srcRect is the centred square of the source. For 300x200 with radius 100 it is
  	        // (50,0,250,200).
  	        final Rect srcRect = new Rect((width - (radius << 1)) >> 1, 
  	        		(height - (radius << 1)) >> 1, (width >> 1) + radius, (height >> 1) + radius);

            paint.setAntiAlias(true);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(radius, radius, radius, paint);//圆形

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));//只在两图重合的地方绘图，这里是只绘制原图与圆形重合的部分   
            canvas.drawBitmap(bitmap, srcRect, destRect, paint);

            if (borderEnabled) {
            	// Example with radius 100: the border bitmap is 216 square, the ring circle has
            	// radius 108 centred at (108,108), and the 200 square image drawn at (8,8) leaves
            	// an 8 pixel ring of borderColor.
            	int diff = 8;
            	Bitmap borderBitmap = Bitmap.createBitmap((radius << 1) + diff + diff, (radius << 1) + diff + diff, Config.ARGB_8888);
            	Canvas borderCanvas = new Canvas(borderBitmap);
            	borderCanvas.drawARGB(0, 0, 0, 0);//空白底
            	// radius now serves as both centre and radius of the larger circle, which
            	// therefore fills the border bitmap.
            	radius += diff;
            	final Paint borderPaint = new Paint();
            	final int colorBorder = borderColor;//border color
            	borderPaint.setAntiAlias(true);
            	borderPaint.setFilterBitmap(true);
            	borderPaint.setDither(true);
            	borderPaint.setColor(colorBorder);
            	borderCanvas.drawCircle(radius, radius, radius, borderPaint);//border
            	borderCanvas.drawBitmap(output, diff, diff, null);//image
            	return borderBitmap;
			} else {
	            return output;
			}
        } catch (OutOfMemoryError e) {
        	// Any failure, including running out of memory on a large bitmap, is printed and falls
        	// through to return null.
        	e.printStackTrace();
        } catch (Exception e) {
			e.printStackTrace();
		}

        return null;
    }
    
    /**
     * Turns every backslash into a forward slash, so a\b becomes a/b; null is returned unchanged.
     */
    private static String normalizePath(String path) {
    	return (path != null) ? path.replaceAll("\\\\", "/") : path; 
    }

    public final void enableBorder() {
		borderEnabled = true;
	}

	public final void setBorderColor(int borderColor) {
		borderEnabled = true;
		this.borderColor = borderColor;
	}
	
	/**
	 * Only loadUri turns off Glide's animation; the URL loaders keep it.
	 */
	@Override
	public final void loadUri(Uri uri) {
		Glide.with(getContext())
			.load(uri)
			.transform(new BitmapTransformation[] {new CircleCropTransformation(this, getContext())})
			.dontAnimate()
			.into(this);
	}
	
	@Override
	public final void loadUrl(String url) {
		Glide.with(getContext())
			.load(normalizePath(url))
			.transform(new BitmapTransformation[] {new CircleCropTransformation(this, getContext())})
			.into(this);
	}

	/**
	 * The placeholder shows while the image loads, and Glide also uses it as the fallback when the
	 * URL is null.
	 */
	@Override
	public final void loadUrlWithPlaceholder(String url, int placeholder) {
		Glide.with(getContext())
			.load(normalizePath(url))
			.transform(new BitmapTransformation[] {new CircleCropTransformation(this, getContext())})
			.placeholder(placeholder)
			.fallback(placeholder)
			.into(this);
	}

	/**
	 * Resource images also go through Glide, so they get the same circle transformation instead of
	 * being set directly.
	 */
	@Override
	public void setImageResource(int resId) {
		Glide.with(getContext())
			.load(resId)
			.transform(new BitmapTransformation[] {new CircleCropTransformation(this, getContext())})
			.into(this);
	}
}
