/*
 * Handles the result of an app-open ad load. Both outcomes dismiss the waiting dialog and clear
 * the application's isAdLoading flag. On success, the ad is also shown over the current activity.
 */
package com.app.vpn

import android.app.Dialog
import android.util.Log

import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import adhelper.AdHelper

class AppOpenLoadCallback(
    private val dialog: Dialog,
    private val myApplication: MyApplication
) :
    AppOpenAd.AppOpenAdLoadCallback() {

    override fun onAdLoaded(ad: AppOpenAd) {

        dialog.dismiss()
        // currentActivity is set by MyApplication.onActivityStarted, and the !! throws if no
        // activity has started yet.
        ad.show(MyApplication.currentActivity!!)
        AdHelper.handleAd()

        myApplication.isAdLoading = false
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        dialog.dismiss()
        myApplication.isAdLoading = false
        Log.e("LOG_TAG", "onAdFailedToLoad: ${loadAdError.message}")
    }
}
