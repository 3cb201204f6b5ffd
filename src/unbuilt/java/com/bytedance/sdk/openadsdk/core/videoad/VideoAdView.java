/*
 * Widget whose content is a VideoAdContainer. getVideoView2 reaches the inner video by casting the
 * inherited omh field to that type.
 */
package com.bytedance.sdk.openadsdk.core.videoad;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.Bzk.SD.pA;

public class VideoAdView extends pA {

    public VideoAdView(Context context) {
        super(context);
    }

    @Override
    public void Og() {
        super.Og();
    }

    public View getContentView() {
        // Each call builds and binds a new container rather than returning an existing one.
        return createContainer();
    }

    public com.bytedance.adsdk.ugeno.Bzk.Og.pA getVideoView2() {
        // Works only while omh holds a VideoAdContainer; any other type makes the cast throw
        // ClassCastException.
        return ((VideoAdContainer) this.omh).getVideoView();
    }

    // Builds the container view and binds it to this widget.
    public VideoAdContainer createContainer() {
        VideoAdContainer videAdContainer = new VideoAdContainer(this.ML);
        videAdContainer.pA(this);
        return videAdContainer;
    }

    @Override
    public void pA(String str, String str2) {
        super.pA(str, str2);
    }
}
