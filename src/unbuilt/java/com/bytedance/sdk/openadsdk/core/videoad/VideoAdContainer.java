/*
 * Stacks two full-size children in the container: a video view and, added after it, a transparent
 * overlay drawn on top. Click and touch listeners set on the container are passed on to the
 * overlay instead of being registered on the container itself. Input that lands on the video area
 * therefore reaches the overlay's listeners.
 */
package com.bytedance.sdk.openadsdk.core.videoad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.bytedance.adsdk.ugeno.Bzk.Og.pA;

public class VideoAdContainer extends pA {

    private final pA videoView;

    public pA getVideoView() {
        return this.videoView;
    }

    public VideoAdContainer(Context context) {
        super(context);

        // The video view is added before the overlay. Later children draw above earlier ones, so
        // swapping these two calls would hide the overlay beneath the video.
        this.videoView = new pA(context);
        this.addView(this.videoView, new FrameLayout.LayoutParams(-1, -1));

        // Transparent layer above the video that receives all clicks and touches.
        this.touchOverlay = new pA(context);
        this.touchOverlay.setBackgroundColor(Color.TRANSPARENT);
        this.addView(this.touchOverlay, new FrameLayout.LayoutParams(-1, -1));

    }

    /**
     * This field is assigned in the constructor above, which Java allows for a final field
     * declared later in the class.
     */
    private final pA touchOverlay;

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener l) {
        // The listener is not passed to super, so the container keeps no click listener of its
        // own.
        this.touchOverlay.setOnClickListener(l);

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        this.touchOverlay.setOnTouchListener(onTouchListener);
    }


}
