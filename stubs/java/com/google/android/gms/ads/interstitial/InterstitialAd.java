// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd of the Google Mobile Ads SDK
// (not the real library): the type of a loaded interstitial. The stand-in has no ad server, so no
// InterstitialAd is ever made; the app holds one only as a type (AdsConstants.mInterstitialAd).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;

import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class InterstitialAd {
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract void show(Activity activity);
}
