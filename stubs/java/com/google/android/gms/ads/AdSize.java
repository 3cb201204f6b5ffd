// Stand-in for com.google.android.gms.ads.AdSize of the Google Mobile Ads SDK (not the real
// library): a banner size in dp, with the adaptive sizes the app asks for worked out from the
// device's display.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.DisplayMetrics;

public final class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** A banner anchored at the top or bottom of the screen: 50 dp high on phones, 90 dp from 728 dp wide. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize(width, width >= 728 ? 90 : 50);
    }

    /** A banner inline with scrolling content: it may be as high as the screen is in this orientation. */
    public static AdSize getCurrentOrientationInlineAdaptiveBannerAdSize(Context context, int width) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdSize(width, (int) (metrics.heightPixels / metrics.density));
    }
}
