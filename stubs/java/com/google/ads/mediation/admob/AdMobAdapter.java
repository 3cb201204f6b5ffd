// Stand-in for com.google.ads.mediation.admob.AdMobAdapter of the Google Mobile Ads SDK (not the real
// library): only the key under which AdRequest.Builder.addNetworkExtrasBundle files the AdMob
// network's extras (e.g. "collapsible" for collapsible banners).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
