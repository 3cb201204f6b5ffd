/*
 * Wraps one private SharedPreferences file and exposes stored values through typed getters and
 * setters, the key names coming from the static import. A read falls back to a fixed default when
 * its key was never written: an empty string, zero, false, or true for three flags. Every setter
 * opens an editor, puts one value and calls apply, so the value is visible to reads in this
 * process at once while the disk write happens later. Each key is read and written with a single
 * type, which the getters depend on.
 */
package com.app.vpn.utils;

import static com.app.vpn.utils.SharedPreferenceUtilsKt.*;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings, one getter and setter per key in SharedPreferenceUtils.kt.
 */
public class SharedPreferenceUtils {

    /**
     * The file name is fixed, so every instance reads and writes the same store; Android hands
     * back the same SharedPreferences object for one name within a process, so a value set through
     * one instance is seen by another at once.
     */
    private static final String PREFS_NAME = "vpn_app_prefs";

    private final SharedPreferences prefs;

    /**
     * MODE_PRIVATE keeps the file to this app. The file loads in the background after this call,
     * and the first read may wait for that load to finish.
     */
    public SharedPreferenceUtils(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Empty string when no code was stored. Storing null removes the key, so this returns the
     * empty string again rather than null.
     */
    public String getAutoServerCountryCode() {
        return prefs.getString(AUTO_SERVER_COUNTRY_CODE, "");
    }

    public void setAutoServerCountryCode(String value) {
        prefs.edit().putString(AUTO_SERVER_COUNTRY_CODE, value).apply();
    }

    /**
     * Defaults to 0, the first position, when nothing was stored; nothing here checks it against
     * the length of any list, so callers must.
     */
    public int getServerPosition() {
        return prefs.getInt(SERVER_LIST_POSITION, 0);
    }

    /**
     * Stored as an int; reading this key through a getter of another type would throw
     * ClassCastException.
     */
    public void setServerPosition(int value) {
        prefs.edit().putInt(SERVER_LIST_POSITION, value).apply();
    }

    public boolean isConnectionReportSmallNativeAd() {
        return prefs.getBoolean(IS_CONNECTION_REPORT_SMALL_NATIVE_AD, false);
    }

    public void setConnectionReportSmallNativeAd(boolean value) {
        prefs.edit().putBoolean(IS_CONNECTION_REPORT_SMALL_NATIVE_AD, value).apply();
    }

    public void setExecutionCounter(int value) {
        prefs.edit().putInt(EXECUTION_COUNTER, value).apply();
    }

    /**
     * Empty string when unset; the value comes back exactly as stored, with no check against any
     * known display type.
     */
    public String getHomeAdDisplayType() {
        return prefs.getString(HOME_AD_DISPLAY_TYPE, "");
    }

    public void setHomeAdDisplayType(String value) {
        prefs.edit().putString(HOME_AD_DISPLAY_TYPE, value).apply();
    }

    /**
     * False on a fresh install, so the app counts as unpurchased until setAppPurchased(true) has
     * been stored.
     */
    public boolean isAppPurchased() {
        return prefs.getBoolean(isAppPurchase, false);
    }

    /**
     * apply makes the new value visible to the next read in this process at once; the disk write
     * is queued, so a process killed right after may lose it.
     */
    public void setAppPurchased(boolean value) {
        prefs.edit().putBoolean(isAppPurchase, value).apply();
    }

    public boolean isSplashInterstitialAd() {
        return prefs.getBoolean(IS_SPLASH_INTERSTITIAL_AD, false);
    }

    public void setSplashInterstitialAd(boolean value) {
        prefs.edit().putBoolean(IS_SPLASH_INTERSTITIAL_AD, value).apply();
    }

    /**
     * 0L until a value is stored, which a caller cannot tell apart from a stored 0.
     */
    public long getLastFetchTime() {
        return prefs.getLong(LAST_FETCH_TIME_KEY, 0L);
    }

    public void setLastFetchTime(long value) {
        prefs.edit().putLong(LAST_FETCH_TIME_KEY, value).apply();
    }

    public boolean getAdNetworkConnectInterstitial() {
        return prefs.getBoolean(Ad_Network_Connect_Interstial, false);
    }

    public void setAdNetworkConnectInterstitial(boolean value) {
        prefs.edit().putBoolean(Ad_Network_Connect_Interstial, value).apply();
    }

    public boolean isDataPrivacyAccepted() {
        return prefs.getBoolean(IS_DATA_PRIVACY_ACCEPTED, false);
    }

    public void setDataPrivacyAccepted(boolean value) {
        prefs.edit().putBoolean(IS_DATA_PRIVACY_ACCEPTED, value).apply();
    }

    /**
     * The banner flags from here on default to false, so each reads as off until true is stored.
     */
    public boolean isHomeAdaptiveBannerAd() {
        return prefs.getBoolean(IS_HOME_ADAPTIVE_BANNER_AD, false);
    }

    public void setHomeAdaptiveBannerAd(boolean value) {
        prefs.edit().putBoolean(IS_HOME_ADAPTIVE_BANNER_AD, value).apply();
    }

    public boolean isExitLargeNativeBannerAd() {
        return prefs.getBoolean(IS_EXIT_LARGE_NATIVE_BANNER_AD, false);
    }

    public void setExitLargeNativeBannerAd(boolean value) {
        prefs.edit().putBoolean(IS_EXIT_LARGE_NATIVE_BANNER_AD, value).apply();
    }

    /**
     * Only records what was last stored; nothing here watches the VPN itself, so the value is
     * right only if every start and stop writes it.
     */
    public boolean getVpnStart() {
        return prefs.getBoolean(IS_VPN_START, false);
    }

    public void setVpnStart(boolean value) {
        prefs.edit().putBoolean(IS_VPN_START, value).apply();
    }

    public void setShowOpenAdLoading(boolean value) {
        prefs.edit().putBoolean(IS_OPEN_AD_SHOW_LOADING, value).apply();
    }

    public boolean isSplitAdaptiveBannerAd() {
        return prefs.getBoolean(IS_SPLIT_TUNNELING_ADAPTIVE_BANNER_AD, false);
    }

    public void setSplitAdaptiveBannerAd(boolean value) {
        prefs.edit().putBoolean(IS_SPLIT_TUNNELING_ADAPTIVE_BANNER_AD, value).apply();
    }

    public boolean isSettingAdaptiveBannerAd() {
        return prefs.getBoolean(IS_SETTING_ADAPTIVE_BANNER_AD, false);
    }

    public void setSettingAdaptiveBannerAd(boolean value) {
        prefs.edit().putBoolean(IS_SETTING_ADAPTIVE_BANNER_AD, value).apply();
    }

    public boolean isServerListAdaptiveBannerAd() {
        return prefs.getBoolean(IS_SERVER_LIST_ADAPTIVE_BANNER_AD, false);
    }

    public void setServerListAdaptiveBannerAd(boolean value) {
        prefs.edit().putBoolean(IS_SERVER_LIST_ADAPTIVE_BANNER_AD, value).apply();
    }

    /**
     * Defaults to true, unlike most flags here: a fresh install reads true until
     * setSplitToggleEnableFirst(false) is stored.
     */
    public boolean isSplitToggleEnableFirst() {
        return prefs.getBoolean(IS_SPLIT_TOGGLE_ENABLE_FIRST, true);
    }

    public void setSplitToggleEnableFirst(boolean value) {
        prefs.edit().putBoolean(IS_SPLIT_TOGGLE_ENABLE_FIRST, value).apply();
    }

    /**
     * Kept under its own key apart from isFirstRun, so the two flags, both true by default, can
     * differ.
     */
    public boolean isFirstRunTimer() {
        return prefs.getBoolean(IS_RUN_FIRST_TIMER, true);
    }

    public void setFirstRunTimer(boolean value) {
        prefs.edit().putBoolean(IS_RUN_FIRST_TIMER, value).apply();
    }

    /**
     * True on a fresh install; clearing the app's data deletes the file and brings this default
     * back.
     */
    public boolean isFirstRun() {
        return prefs.getBoolean(IS_FIRST_RUN, true);
    }

    public void setFirstRun(boolean value) {
        prefs.edit().putBoolean(IS_FIRST_RUN, value).apply();
    }

    /**
     * 0L until stored, indistinguishable from a stored 0.
     */
    public long getStartInterTime() {
        return prefs.getLong(START_INTER_TIME, 0L);
    }

    public void setStartInterTime(long value) {
        prefs.edit().putLong(START_INTER_TIME, value).apply();
    }

    /**
     * Price texts are kept as plain strings exactly as given to their setters; nothing here parses
     * or formats them, and each is empty until first stored.
     */
    public String getYearlyReal() {
        return prefs.getString(YEARLY_REAL, "");
    }

    public void setYearlyReal(String value) {
        prefs.edit().putString(YEARLY_REAL, value).apply();
    }

    public String getMonthlyReal() {
        return prefs.getString(MONTHLY_REAL, "");
    }

    public void setMonthlyReal(String value) {
        prefs.edit().putString(MONTHLY_REAL, value).apply();
    }

    public String getTotalYearlyPrice() {
        return prefs.getString(TOTAL_YEARLY_PRICE, "");
    }

    public void setTotalYearlyPrice(String value) {
        prefs.edit().putString(TOTAL_YEARLY_PRICE, value).apply();
    }

    public String getYearlySavePerc() {
        return prefs.getString(YEARLY_SAVE_PERC, "");
    }

    public void setYearlySavePerc(String value) {
        prefs.edit().putString(YEARLY_SAVE_PERC, value).apply();
    }

    public String getYearlyMonthlyDiscount() {
        return prefs.getString(YEARLY_MONTHLY_DISCOUNT, "");
    }

    public void setYearlyMonthlyDiscount(String value) {
        prefs.edit().putString(YEARLY_MONTHLY_DISCOUNT, value).apply();
    }

    public String getWeeklyReal() {
        return prefs.getString(WEEKLY_REAL, "");
    }

    public void setWeeklyReal(String value) {
        prefs.edit().putString(WEEKLY_REAL, value).apply();
    }

    public boolean isUserSubmitRate() {
        return prefs.getBoolean(IS_USER_SUBMIT_RATE, false);
    }

    public void setUserSubmitRate(boolean value) {
        prefs.edit().putBoolean(IS_USER_SUBMIT_RATE, value).apply();
    }

    public boolean isInAppShow() {
        return prefs.getBoolean(IS_INAPP_SHOW, false);
    }

    public void setInAppShow(boolean value) {
        prefs.edit().putBoolean(IS_INAPP_SHOW, value).apply();
    }

    /**
     * RetrofitInstance uses this value as its base URL each time it builds a client; Retrofit
     * rejects an empty string, or a URL whose path lacks a trailing slash, with
     * IllegalArgumentException, so the empty default must be replaced before any API call.
     */
    public String getServerUrlKey() {
        return prefs.getString(SERVER_URL_KEY, "");
    }

    public void setServerUrlKey(String value) {
        prefs.edit().putString(SERVER_URL_KEY, value).apply();
    }

    /**
     * Ad unit ids default to empty. An empty id makes AdmobBanner.loadBannerAds and both native
     * loaders skip the request, hide their container where they have one, and report a failure
     * instead.
     */
    public String getAdmobSplashOpenAdId() {
        return prefs.getString(ADMOB_SPLASH_OPEN_AD_ID, "");
    }

    public void setAdmobSplashOpenAdId(String value) {
        prefs.edit().putString(ADMOB_SPLASH_OPEN_AD_ID, value).apply();
    }

    public String getAdmobResumeOpenAdId() {
        return prefs.getString(ADMOB_RESUME_OPEN_AD_ID, "");
    }

    public void setAdmobResumeOpenAdId(String value) {
        prefs.edit().putString(ADMOB_RESUME_OPEN_AD_ID, value).apply();
    }

    /**
     * Kept under its own key, separate from the AdMob ids, with the same empty default.
     */
    public String getAppLovinInterstitialAdId() {
        return prefs.getString(APP_LOVIN_INTERSTITIAL_AD_ID, "");
    }

    public void setAppLovinInterstitialAdId(String value) {
        prefs.edit().putString(APP_LOVIN_INTERSTITIAL_AD_ID, value).apply();
    }

    public String getAdmobConnectInterstitialId() {
        return prefs.getString(ADMOB_CONNECT_INTERSTITIAL_ID, "");
    }

    public void setAdmobConnectInterstitialId(String value) {
        prefs.edit().putString(ADMOB_CONNECT_INTERSTITIAL_ID, value).apply();
    }

    public String getAdmobDisconnectInterstitialId() {
        return prefs.getString(ADMOB_DISCONNECT_INTERSTITIAL_ID, "");
    }

    public void setAdmobDisconnectInterstitialId(String value) {
        prefs.edit().putString(ADMOB_DISCONNECT_INTERSTITIAL_ID, value).apply();
    }

    public String getAdmobSplashInterstitialId() {
        return prefs.getString(ADMOB_SPLASH_INTERSTITIAL_ID, "");
    }

    public void setAdmobSplashInterstitialId(String value) {
        prefs.edit().putString(ADMOB_SPLASH_INTERSTITIAL_ID, value).apply();
    }

    public String getAdmobConnectionReportSmallNativeId() {
        return prefs.getString(ADMOB_CONNECTION_REPORT_SMALL_NATIVE_ID, "");
    }

    public void setAdmobConnectionReportSmallNativeId(String value) {
        prefs.edit().putString(ADMOB_CONNECTION_REPORT_SMALL_NATIVE_ID, value).apply();
    }

    public String getAdmobExitLargeNativeId() {
        return prefs.getString(ADMOB_EXIT_LARGE_NATIVE_ID, "");
    }

    public void setAdmobExitLargeNativeId(String value) {
        prefs.edit().putString(ADMOB_EXIT_LARGE_NATIVE_ID, value).apply();
    }

    public String getAdmobHomeRectangularBannerId() {
        return prefs.getString(ADMOB_HOME_RECTANGULAR_BANNER_ID, "");
    }

    public void setAdmobHomeRectangularBannerId(String value) {
        prefs.edit().putString(ADMOB_HOME_RECTANGULAR_BANNER_ID, value).apply();
    }

    public String getAdmobHomeAdaptiveBannerId() {
        return prefs.getString(ADMOB_HOME_ADAPTIVE_BANNER_ID, "");
    }

    public void setAdmobHomeAdaptiveBannerId(String value) {
        prefs.edit().putString(ADMOB_HOME_ADAPTIVE_BANNER_ID, value).apply();
    }

    public String getAdmobHomeSmallNativeId() {
        return prefs.getString(ADMOB_HOME_SMALL_NATIVE_ID, "");
    }

    public void setAdmobHomeSmallNativeId(String value) {
        prefs.edit().putString(ADMOB_HOME_SMALL_NATIVE_ID, value).apply();
    }

    public String getAdmobExitRectangularBannerId() {
        return prefs.getString(ADMOB_EXIT_RECTANGULAR_BANNER_ID, "");
    }

    public void setAdmobExitRectangularBannerId(String value) {
        prefs.edit().putString(ADMOB_EXIT_RECTANGULAR_BANNER_ID, value).apply();
    }

    /**
     * Each screen has separate keys for its collapsible and adaptive banner ids, so storing one
     * leaves the other as it was.
     */
    public String getAdmobSettingsCollapsibleBannerId() {
        return prefs.getString(ADMOB_SETTINGS_COLLAPSIBLE_BANNER_ID, "");
    }

    public void setAdmobSettingsCollapsibleBannerId(String value) {
        prefs.edit().putString(ADMOB_SETTINGS_COLLAPSIBLE_BANNER_ID, value).apply();
    }

    public String getAdmobSettingsAdaptiveBannerId() {
        return prefs.getString(ADMOB_SETTINGS_ADAPTIVE_BANNER_ID, "");
    }

    public void setAdmobSettingsAdaptiveBannerId(String value) {
        prefs.edit().putString(ADMOB_SETTINGS_ADAPTIVE_BANNER_ID, value).apply();
    }

    public String getAdmobSplitTunnelingCollapsibleBannerId() {
        return prefs.getString(ADMOB_SPLIT_TUNNELING_COLLAPSIBLE_BANNER_ID, "");
    }

    public void setAdmobSplitTunnelingCollapsibleBannerId(String value) {
        prefs.edit().putString(ADMOB_SPLIT_TUNNELING_COLLAPSIBLE_BANNER_ID, value).apply();
    }

    public String getAdmobSplitTunnelingAdaptiveBannerId() {
        return prefs.getString(ADMOB_SPLIT_TUNNELING_ADAPTIVE_BANNER_ID, "");
    }

    public void setAdmobSplitTunnelingAdaptiveBannerId(String value) {
        prefs.edit().putString(ADMOB_SPLIT_TUNNELING_ADAPTIVE_BANNER_ID, value).apply();
    }

    public String getAdmobServerListCollapsibleBannerId() {
        return prefs.getString(ADMOB_SERVER_LIST_COLLAPSIBLE_BANNER_ID, "");
    }

    public void setAdmobServerListCollapsibleBannerId(String value) {
        prefs.edit().putString(ADMOB_SERVER_LIST_COLLAPSIBLE_BANNER_ID, value).apply();
    }

    public String getAdmobServerListAdaptiveBannerId() {
        return prefs.getString(ADMOB_SERVER_LIST_ADAPTIVE_BANNER_ID, "");
    }

    public void setAdmobServerListAdaptiveBannerId(String value) {
        prefs.edit().putString(ADMOB_SERVER_LIST_ADAPTIVE_BANNER_ID, value).apply();
    }

    public String getAdmobConnectionReportAdaptiveBannerId() {
        return prefs.getString(ADMOB_CONNECTION_REPORT_ADAPTIVE_BANNER_ID, "");
    }

    public void setAdmobConnectionReportAdaptiveBannerId(String value) {
        prefs.edit().putString(ADMOB_CONNECTION_REPORT_ADAPTIVE_BANNER_ID, value).apply();
    }

    public String getAdmobPrivacyAdaptiveBannerId() {
        return prefs.getString(ADMOB_PRIVACY_ADAPTIVE_BANNER_ID, "");
    }

    public void setAdmobPrivacyAdaptiveBannerId(String value) {
        prefs.edit().putString(ADMOB_PRIVACY_ADAPTIVE_BANNER_ID, value).apply();
    }

    public String getAdmobOnBoardingLargeNativeId() {
        return prefs.getString(ADMOB_ONBOARDING_NATIVE_ID, "");
    }

    /**
     * Storing several ids in a row makes one apply per key; each value is readable at once, and
     * each call commits its own editor.
     */
    public void setAdmobOnBoardingLargeNativeId(String value) {
        prefs.edit().putString(ADMOB_ONBOARDING_NATIVE_ID, value).apply();
    }
}
