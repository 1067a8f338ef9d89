/*
 * Pull-to-refresh header for DragListview. An inflated container starts at zero height inside this
 * bottom-gravity layout, so growing the container reveals its content from the bottom edge up. The
 * list sets the container height during a drag and reads the content and body heights to work out
 * its threshold. setState switches between normal, ready and refreshing. It flips the arrow with
 * 180 ms rotations and shows a progress bar in its place while refreshing, and reverse picks other
 * hint strings.
 */
package com.meltetec.daybyday.lib.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meltetec.daybyday.R;

public class ListViewHeader extends LinearLayout {
    public final static int STATE_NORMAL = 0;
    public final static int STATE_READY = 1;
    public final static int STATE_REFRESHING = 2;

    private LinearLayout container;
    private ImageView arrowView;
    private ProgressBar progressBar;
    private TextView hintView;
    
    private final int animationDuration = 180;
    /**
     * Starts as NORMAL, so an early setState(STATE_NORMAL) is ignored.
     */
    private int state = STATE_NORMAL;
    private boolean reverse = false;
    
    private Animation rotateUp;
    private Animation rotateDown;

    /**
     * Read after layout: content plus body gives the refresh threshold, and body alone is the
     * smallest visible height.
     */
    private View contentView;
    private LinearLayout bodyView;

    public ListViewHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    
    public ListViewHeader(Context context, boolean reverse) {
        super(context);
        this.reverse= reverse; 
        initView(context);
    }
    

    private void initView(Context context) {
        // 初始高度为0，显示不出来
        container = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.listview_header_layout, null);
        LayoutParams lp = new LayoutParams(LayoutParams.FILL_PARENT,
                0);
        addView(container, lp);
        // Bottom gravity keeps the content anchored to the lower edge as the container grows.
        setGravity(Gravity.BOTTOM);

        contentView = container.findViewById(R.id.listview_header_content);
        bodyView = (LinearLayout) container.findViewById(R.id.listview_header_body);
        arrowView = (ImageView) container.findViewById(R.id.listview_header_arrow);
        progressBar = (ProgressBar) container.findViewById(R.id.listview_header_progressbar);
        hintView = (TextView) container.findViewById(R.id.listview_header_hint_textview);
        // Only the reverse hint is set here; the normal one is whatever the layout already holds.
        if(reverse){
            hintView.setText(R.string.listview_header_hint_normal_reverse);
        }

         // Rotates about the arrow's centre from 0 to -180 degrees; rotateDown turns it back.
         rotateUp = new RotateAnimation(0, -180, 
             Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateUp.setDuration(animationDuration);
        // With fill-after, the arrow stays flipped after the rotation ends, until rotateDown or
        // clearAnimation resets it.
        rotateUp.setFillAfter(true);
         rotateDown = new RotateAnimation(-180, 0, 
             Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateDown.setDuration(animationDuration);
        rotateDown.setFillAfter(true);
    }

    public final int getVisibleHeight() {
        // This is the laid-out height, so a value just passed to setVisibleHeight shows here only
        // after the next layout.
        return container.getHeight();
    }

    /**
     * 设置头部文件可见高度
     */
    public final void setVisibleHeight(int height) {
        // Example: with a 60 px body, a request for 20 becomes 60.
        if (height < bodyView.getHeight()) {
            height = bodyView.getHeight();
        }
        LayoutParams lp = (LayoutParams) container.getLayoutParams();
        lp.height = height;
        container.setLayoutParams(lp);
    }

    public final int getContentHeight() {
        return contentView.getHeight();
    }

    public final void setState(int newState) {
        // A repeated state returns at once, so the arrow is not animated again.
        if (newState == state){
            return;
        }

        if (newState == STATE_REFRESHING) {
            arrowView.clearAnimation();
            arrowView.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.INVISIBLE);
        }

        switch (newState) {
            case STATE_NORMAL:
                // Coming from READY turns the arrow back; coming from REFRESHING only drops any
                // running animation.
                if (state == STATE_READY) {
                    arrowView.startAnimation(rotateDown);
                }
                if (state == STATE_REFRESHING) {
                    arrowView.clearAnimation();
                }
                if(!reverse){
                    hintView.setText(R.string.listview_header_hint_normal);
                }else{
                    hintView.setText(R.string.listview_header_hint_normal_reverse);
                }
                break;

            case STATE_READY:
                if (state != STATE_READY) {
                    arrowView.clearAnimation();
                    arrowView.startAnimation(rotateUp);
                    if(!reverse){
                        hintView.setText(R.string.listview_header_hint_ready);
                    }else{
                        hintView.setText(R.string.listview_header_hint_ready_reverse);
                     }
                }
                break;

            case STATE_REFRESHING:
                // The refreshing text is the same in both directions.
                hintView.setText(R.string.listview_header_hint_loading);
                break;
        }
        state = newState;
    }

    public final int getBodyHeight() {
        return bodyView.getHeight();
    }
}
