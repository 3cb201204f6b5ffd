// Stand-in for com.google.android.gms.ads.appopen.AppOpenAd of the Google Mobile Ads SDK (not the
// real library): the type of a loaded app-open ad and the callback its load answers. The stand-in
// has no ad server, so no AppOpenAd is ever made; callers keep one only as a type.
package com.google.android.gms.ads.appopen;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public abstract class AppOpenAd {
    public abstract FullScreenContentCallback getFullScreenContentCallback();

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    public abstract static class AppOpenAdLoadCallback {
        public void onAdLoaded(AppOpenAd ad) {
        }

        public void onAdFailedToLoad(LoadAdError loadAdError) {
        }
    }
}
