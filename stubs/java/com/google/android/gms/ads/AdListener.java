// Stand-in for com.google.android.gms.ads.AdListener of the Google Mobile Ads SDK (not the real
// library): the events of a banner or native ad load that callers override.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError adError) {
    }
}
