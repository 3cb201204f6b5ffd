/*
 * Shows an exit confirmation screen with an ad slot chosen from stored preferences. For users who
 * have not purchased, it locks the Yes, No and back controls for three seconds while a countdown
 * runs on the Yes label. onCreate registers the back callback, then init decides whether the lock
 * starts, listeners attach the click handlers, and loadAd picks a large native ad, an inline
 * banner or no ad. The shared isExitTimeRunning flag gates each exit path and is cleared at once
 * for purchasers or by the countdown's last delayed task.
 */
package com.app.vpn.view

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.app.vpn.R
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.nativeAd.AdmobNative
import com.app.vpn.ads.nativeAd.NativeType
import com.app.vpn.databinding.ActivityExitBinding
import com.app.vpn.utils.NetworkUtils
import com.app.vpn.utils.getAdSizeInLine
import com.app.vpn.utils.safeClick
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import helper.AdHelper

class ExitActivity : AppCompatActivity() {
    lateinit var binding: ActivityExitBinding
    val diComponent: DIComponent by lazy { DIComponent() }
    val admobNative by lazy { AdmobNative() }
    /**
     * Starts true, so every exit path stays blocked until init or the countdown clears it.
     */
    var isExitTimeRunning = true

    fun backPressDispatcher() {
        // The callback is tied to this activity's lifecycle and ignores back presses while the
        // lock is on.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (!isExitTimeRunning) finish()
            }
        })
    }

    fun init() {
        if (diComponent.sharedPreferenceUtils.isAppPurchased()) {
            isExitTimeRunning = false
        } else {
            startCountdown()
        }
    }

    fun listeners() {
        binding.llYes.safeClick {
            if (!isExitTimeRunning) {
                finish()
                // finishAffinity also closes the activities below this one in the task, so Yes
                // leaves the app instead of returning to the previous screen.
                finishAffinity()
            }
        }
        binding.llNo.safeClick {
            if (!isExitTimeRunning) {
                // Goes through the dispatcher so that No and the back arrow reach the same
                // handleOnBackPressed check and finish.
                onBackPressedDispatcher.onBackPressed()
            }
        }
        binding.back.safeClick {
            if (!isExitTimeRunning) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    fun startCountdown() {
        val handler = Handler(Looper.getMainLooper())

        // Update UI every second
        for (i in 3 downTo 1) {
            handler.postDelayed({
                binding.tvYes.text = i.toString()
            }, (3 - i) * 1000L)
        }

        // After 3s restore the text and allow exiting
        handler.postDelayed({
            binding.tvYes.text = getString(R.string.yes)
            isExitTimeRunning = false
        }, 3 * 1000L)
    }

    fun loadAd() {
        // The large native branch is checked first and does not test purchase status here; it
        // passes that status to loadNativeAds. An empty unit id hides both ad containers.
        if (diComponent.sharedPreferenceUtils.isExitLargeNativeBannerAd()) {
            if (diComponent.sharedPreferenceUtils.admobExitLargeNativeId == "") {
                binding.adView.visibility = View.GONE
                binding.flNativeAdContainer.visibility = View.GONE
            } else {
                binding.adView.visibility = View.GONE
                binding.flNativeAdContainer.visibility = View.VISIBLE
                admobNative.loadNativeAds(
                    this,
                    binding.flNativeAdContainer,
                    binding.shimmerAdLayoutLargeNative.shimmerAdLargeNative,
                    diComponent.sharedPreferenceUtils.admobExitLargeNativeId,
                    diComponent.sharedPreferenceUtils.isAppPurchased(),
                    NetworkUtils.isNetworkAvailable(this),
                    NativeType.LARGE
                )
            }
        } else if (diComponent.sharedPreferenceUtils.isAppPurchased().not() && diComponent.sharedPreferenceUtils.admobExitRectangularBannerId != "") {
            binding.flNativeAdContainer.visibility = View.GONE
            binding.adView.visibility = View.VISIBLE
            val adView = AdView(this)
            adView.adUnitId = diComponent.sharedPreferenceUtils.admobExitRectangularBannerId
            adView.setAdSize(getAdSizeInLine(this))
            // The banner is added to the container only in onAdLoaded, so an ad that never loads
            // leaves the container empty and the ad text label visible.
            adView.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    super.onAdLoaded()
                    binding.adView.addView(adView)
                    binding.adtextArea.visibility = View.GONE
                }
            }
            AdHelper.requestAd()
        } else {
            binding.adView.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExitBinding.inflate(layoutInflater)
        setContentView(binding.root)

        backPressDispatcher()
        init()
        listeners()
        loadAd()
    }
}
