package com.app.vpn.ads.rewardedAd

/**
 * The home screen's rewarded-video holder. The app only creates it; no rewarded ad is loaded or
 * shown anywhere.
 */
class AdmobRewarded
