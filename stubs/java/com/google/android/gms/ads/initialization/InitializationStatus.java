// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus of the Google Mobile
// Ads SDK (not the real library): what MobileAds.initialize reports; the stand-in has no mediation
// adapters to describe, so it holds nothing.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
