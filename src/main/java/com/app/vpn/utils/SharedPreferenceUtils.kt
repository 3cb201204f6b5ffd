/*
 * Declares top-level string constants used as key names: the first group covers app state,
 * consent, timing and purchase or pricing entries, and the second, from ADMOB_SPLASH_OPEN_AD_ID
 * onward, names entries for ad unit IDs. Because each is a const val, the compiler copies the
 * literal into every place that uses it. If a value is changed, code that reads with the new
 * string will not see data saved under the old one.
 */
package com.app.vpn.utils

/**
 * This value uses snake_case, unlike the camelCase values around it, so it must be matched exactly
 * as written.
 */
const val AUTO_SERVER_COUNTRY_CODE = "auto_server_country_code"
const val SERVER_LIST_POSITION = "serverListPosition"
const val IS_CONNECTION_REPORT_SMALL_NATIVE_AD = "isConnectionReportSmallNativeAd"
const val EXECUTION_COUNTER = "executionCounter"
/**
 * This value is upper case and is identical to the constant's name.
 */
const val HOME_AD_DISPLAY_TYPE = "HOME_AD_DISPLAY_TYPE"
/**
 * The constant is named isAppPurchase, but its value is "isAppPurchased", with a trailing d. Code
 * that builds the key by hand must use the value, not the name.
 */
const val isAppPurchase = "isAppPurchased"
const val IS_SPLASH_INTERSTITIAL_AD = "isSplashInterstitialAd"
/**
 * This value is snake_case and has no "_key" suffix, although the constant's name ends in KEY.
 */
const val LAST_FETCH_TIME_KEY = "last_fetch_time"
/**
 * The name and its value are the same string, spelling included.
 */
const val Ad_Network_Connect_Interstial = "Ad_Network_Connect_Interstial"
const val IS_DATA_PRIVACY_ACCEPTED = "isDataPrivacyAccepted"
const val IS_HOME_ADAPTIVE_BANNER_AD = "isHomeAdaptiveBannerAd"
const val IS_EXIT_LARGE_NATIVE_BANNER_AD = "isExitLargeNativeBannerAd"
const val IS_VPN_START = "isVpnStart"
const val IS_OPEN_AD_SHOW_LOADING = "IS_OPEN_AD_SHOW_LOADING"
const val IS_SPLIT_TUNNELING_ADAPTIVE_BANNER_AD = "isSplitTunnelAdaptiveBannerAd"
const val IS_SETTING_ADAPTIVE_BANNER_AD = "isSettingAdaptiveBannerAd"
const val IS_SERVER_LIST_ADAPTIVE_BANNER_AD = "isServerListAdaptiveBannerAd"
const val IS_SPLIT_TOGGLE_ENABLE_FIRST = "isSplitToggleEnableFirst"
const val IS_RUN_FIRST_TIMER = "isRunFirstTimer"
const val IS_FIRST_RUN = "isFirstRun"
const val START_INTER_TIME = "startInterTime"
const val YEARLY_REAL = "yearlyReal"
const val MONTHLY_REAL = "monthlyReal"
const val TOTAL_YEARLY_PRICE = "totalYearlyPrice"
const val YEARLY_SAVE_PERC = "yearlySavePerc"
const val YEARLY_MONTHLY_DISCOUNT = "yearlyMonthlyDiscount"
const val WEEKLY_REAL = "weeklyReal"
const val IS_USER_SUBMIT_RATE = "isUserSubmitRate"
const val IS_INAPP_SHOW = "IS_INAPP_SHOW"
const val SERVER_URL_KEY = "serverUrlKey"

/**
 * The constants from here to the end name ad unit ID entries, one per ad placement.
 */
const val ADMOB_SPLASH_OPEN_AD_ID = "admobSplashOpenAdId"
const val ADMOB_RESUME_OPEN_AD_ID = "admobResumeOpenAdId"
/**
 * This value spells "applovin" in lower case, while the constant's name splits it into APP_LOVIN.
 */
const val APP_LOVIN_INTERSTITIAL_AD_ID = "applovinInterstitialAdId"
const val ADMOB_CONNECT_INTERSTITIAL_ID = "admobConnectInterstitialId"
const val ADMOB_DISCONNECT_INTERSTITIAL_ID = "admobDisconnectInterstitialId"
const val ADMOB_SPLASH_INTERSTITIAL_ID = "admobSplashInterstitialId"
const val ADMOB_CONNECTION_REPORT_SMALL_NATIVE_ID = "admobConnectionReportSmallNativeId"
const val ADMOB_EXIT_LARGE_NATIVE_ID = "admobExitLargeNativeId"
const val ADMOB_HOME_RECTANGULAR_BANNER_ID = "admobHomeRectangularBannerId"
const val ADMOB_HOME_ADAPTIVE_BANNER_ID = "admobHomeAdaptiveBannerId"
const val ADMOB_HOME_SMALL_NATIVE_ID = "admobHomeSmallNativeId"
const val ADMOB_EXIT_RECTANGULAR_BANNER_ID = "admobExitRectangularBannerId"
const val ADMOB_SETTINGS_COLLAPSIBLE_BANNER_ID = "admobSettingsCollapsibleBannerId"
const val ADMOB_SETTINGS_ADAPTIVE_BANNER_ID = "admobSettingsAdaptiveBannerId"
const val ADMOB_SPLIT_TUNNELING_COLLAPSIBLE_BANNER_ID = "admobSplitTunnelingCollapsibleBannerId"
const val ADMOB_SPLIT_TUNNELING_ADAPTIVE_BANNER_ID = "admobSplitTunnelingAdaptiveBannerId"
const val ADMOB_SERVER_LIST_COLLAPSIBLE_BANNER_ID = "admobServerListCollapsibleBannerId"
const val ADMOB_SERVER_LIST_ADAPTIVE_BANNER_ID = "admobServerListAdaptiveBannerId"
const val ADMOB_CONNECTION_REPORT_ADAPTIVE_BANNER_ID = "admobConnectionReportAdaptiveBannerId"
const val ADMOB_PRIVACY_ADAPTIVE_BANNER_ID = "admobPrivacyAdaptiveBannerId"
const val ADMOB_ONBOARDING_NATIVE_ID = "admobOnboardingNativeId"
