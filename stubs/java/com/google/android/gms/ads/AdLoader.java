// Stand-in for com.google.android.gms.ads.AdLoader of the Google Mobile Ads SDK (not the real
// library): loads native ads for an ad unit. There is no ad server, so loadAd always ends,
// asynchronously on the main thread, in the AdListener's onAdFailedToLoad with a no-fill error;
// the native-ad listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;

public class AdLoader {
    private final AdListener adListener;

    private AdLoader(Builder builder) {
        adListener = builder.adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(MobileAds.noFill());
            }
        });
    }

    public static class Builder {
        private AdListener adListener;

        /**
         * Context and ad unit id are ignored here; the SDK's builder keeps them for the load.
         */
        public Builder(Context context, String adUnitId) {
        }

        /** With no ad server there is never a native ad to hand to this listener. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
