// Stand-in for com.google.android.gms.ads.nativead.NativeAd of the Google Mobile Ads SDK (not the
// real library): the assets of a loaded native ad. The stand-in has no ad server, so no NativeAd is
// ever made; the app handles one only as a type.
package com.google.android.gms.ads.nativead;

/**
 * Fewer asset getters than the SDK's NativeAd, which also offers icon, images and more.
 */
public abstract class NativeAd {
    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
