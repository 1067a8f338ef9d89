/*
 * An ImageView whose loading methods hand the work to Glide, with animation turned off on every
 * request. String paths have backslashes turned into forward slashes first, while Uri inputs go
 * through as given. The placeholder variants show a drawable until the image arrives.
 * setImageResource is overridden so that resource images also load through Glide instead of being
 * set directly.
 */
package com.meltetec.daybyday.lib.imageview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.meltetec.daybyday.R;

public class SmartImageView extends ImageView {
    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private static String normalizePath(String uriStr) {
        // A null string passes through unchanged and goes to Glide as is.
        if (uriStr != null) {
            uriStr = uriStr.replaceAll("\\\\", "/");
        }
        return uriStr;
    }

    public void loadUri(Uri uri) {
        Glide.with(getContext()).load(uri).dontAnimate().into(this);
    }

    public void loadUrl(String uriStr) {
        Glide.with(getContext()).load(normalizePath(uriStr)).dontAnimate().into(this);
    }

    public void loadUrlWithPlaceholder(String uriStr, int defaultResId) {
        Glide.with(getContext()).load(normalizePath(uriStr)).dontAnimate()
                .placeholder(defaultResId).into(this);
    }

    /**
     * The width is fixed at 300 px. The height, Target.SIZE_ORIGINAL, is Glide's original-size
     * marker.
     */
    public final void loadThumbnail(Uri uri) {
        Glide.with(getContext()).load(uri).dontAnimate().override(300, Target.SIZE_ORIGINAL)
                .placeholder(R.drawable.image_placeholder).into(this);
    }

    @Override
    public void setImageResource(int resId) {
        Glide.with(getContext()).load(resId).dontAnimate().into(this);
    }

}
