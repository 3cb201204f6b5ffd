/*
 * Shows a report screen after a VPN connect or disconnect, with the connection status, server name
 * and flag, split-tunneling state, time elapsed since the connection started, a star-rating prompt
 * and an ad slot for users who have not purchased. onCreate inflates the binding and then runs a
 * fixed sequence: initialization creates moduleSharePrefs, which setValues later reads, so it must
 * come first. Back navigation, whether from the system or from the toolbar arrow, goes through one
 * dispatcher callback. That callback reads the launching intent's extras to choose between
 * reopening MainActivity, returning a result to the caller, or just finishing.
 */
package com.app.vpn.view

import android.app.ActivityManager
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.RatingBar

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.app.vpn.R
import com.app.vpn.ads.bannerAd.AdmobBanner
import com.app.vpn.ads.bannerAd.BannerType
import com.app.vpn.ads.intersitialAd.AdmobInterstitial
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.nativeAd.AdmobNative
import com.app.vpn.ads.nativeAd.NativeType
import com.app.vpn.ads.utils.LoadingDialog
import com.app.vpn.databinding.ActivityConnectionReportBinding
import com.app.vpn.utils.NetworkUtils
import com.app.vpn.utils.removeTrailingDigits
import com.murgupluoglu.flagkit.FlagKit

import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.utils.ModuleSharePrefs

import java.util.Locale

class ConnectionReportActivity : AppCompatActivity() {
    private lateinit var binding: ActivityConnectionReportBinding
    private val diComponent by lazy { DIComponent() }
    private lateinit var moduleSharePrefs : ModuleSharePrefs
    private var loadingDialog : LoadingDialog?= null
    private var admobInterstitial : AdmobInterstitial?= null
    private val admobNative by lazy { AdmobNative() }
    private val admobBanner by lazy { AdmobBanner() }
    /**
     * Last star count the user picked, truncated to Int; it stays 0 if the bar is never touched.
     */
    private var ratingValue : Int =0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConnectionReportBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run before setValues, because moduleSharePrefs is lateinit and reading it earlier
        // would throw.
        initialization()
        listener()
        backPressDispatcher()
        setValues()
        ratingValue()
        loadAd()

    }

    private fun backPressDispatcher() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // MainActivity is reopened only when the caller flagged a first start and
                    // OpenVPNService is found among running services.
                    if (intent.getBooleanExtra("isFromStarted", false) &&
                        isServiceRunning(OpenVPNService::class.java)
                    ) {
                        val i = Intent()
                        i.setClass(
                            this@ConnectionReportActivity,
                            MainActivity::class.java
                        )
                        // Tells MainActivity that it is being reopened from this report after a
                        // first connection.
                        i.putExtra("connectivityStartedFirst", true)
                        startActivity(i)
                        finish()
                    } else if (intent.getBooleanExtra("vpnConnectLoadAd", false)) {
                        val i = Intent()
                        i.putExtra("vpnConnectedShouldLoadAd", true)
                        setResult(RESULT_OK, i)
                        finish()
                    } else {
                        finish()
                    }
                }
            })

    }
    private fun loadAd() {
        val sharedPref = diComponent.sharedPreferenceUtils
        // Ads are shown only when the app is not purchased and at least one of the two ad IDs is
        // non-empty; otherwise the whole ad layout is hidden.
        if (!diComponent.sharedPreferenceUtils.isAppPurchased() && (sharedPref.admobConnectionReportSmallNativeId!="" || sharedPref.admobConnectionReportAdaptiveBannerId!="")) {
            // The stored preference picks native or banner, and only the matching container is
            // made visible so the two never show together.
            if (sharedPref.isConnectionReportSmallNativeAd()){
                binding.flAdArea.visibility = View.GONE
                binding.flNativeAdContainer.visibility = View.VISIBLE
                admobNative.loadNativeAds(this, binding.flNativeAdContainer, binding.shimmerAdLayoutSmallNative.shimmerAdSmallNative, sharedPref.admobConnectionReportSmallNativeId, diComponent.sharedPreferenceUtils.isAppPurchased(),  NetworkUtils.isNetworkAvailable(this),NativeType.NEW_SMALL)
            }else{
                binding.flNativeAdContainer.visibility = View.GONE
                binding.flAdArea.visibility = View.VISIBLE
                loadAdaptiveBanner()
            }
        }
        else{
            binding.clAdLayout.visibility = View.GONE
        }
    }

    private fun loadAdaptiveBanner() {

        admobBanner.loadBannerAds(this, binding.flAdArea, binding.shimmerAdLayout.shimmerAdBanner,diComponent.sharedPreferenceUtils.admobConnectionReportAdaptiveBannerId,diComponent.sharedPreferenceUtils.isAppPurchased(),NetworkUtils.isNetworkAvailable(this),BannerType.ADAPTIVE_BANNER)
    }

    private fun setValues() {
        // The bottom section is hidden for purchased users.
        if (diComponent.sharedPreferenceUtils.isAppPurchased()) {
            binding.clBotttomSection.visibility = View.GONE
        } else {
            binding.clBotttomSection.visibility = View.VISIBLE
        }
        if (moduleSharePrefs.getIsVpnConnected()) {
            binding.tvConnectedText.setTextColor(ContextCompat.getColor(this,R.color.connectionLightGreen))
            binding.tvConnectedText.text = resources.getString(R.string.connected)
            binding.tvDesc.setTextColor(ContextCompat.getColor(this,R.color.connect))
            binding.tvDesc.text = resources.getString(R.string.connected_desc)
        } else {
            binding.tvConnectedText.setTextColor(ContextCompat.getColor(this,R.color.redColor))
            binding.tvConnectedText.text = resources.getString(R.string.disconnected)
            binding.tvDesc.setTextColor(ContextCompat.getColor(this,R.color.full_black))
            // In the disconnected case, tvDesc gets the elapsed connection time instead of a
            // description string.
            connectionTimeOnDisconnect()
        }
        binding.tvServerName.text = moduleSharePrefs.countryName

        // For an auto-selected server, the flag code comes from the stored auto-server code with
        // trailing digits removed rather than from moduleSharePrefs.
        val countryCode = if (moduleSharePrefs.countryName == "Auto Select") {
            diComponent.sharedPreferenceUtils.autoServerCountryCode.removeTrailingDigits()
        } else {
            moduleSharePrefs.countryCode
        }

        // The non-null assertion throws if no country code is stored. A resource ID of 0 means
        // FlagKit has no flag for the code, so the generic icon is used.
        val flagResId = FlagKit.getResId(this, countryCode!!)
        if (flagResId != 0) {
            binding.ivServerFlag.setImageResource(flagResId)
        } else {
            binding.ivServerFlag.setImageResource(R.drawable.auto_select_country_icon)
        }
        if (moduleSharePrefs.getIsSplitTunnelingEnable()) {
            binding.tvSplitTunnelingStatus.text = resources.getString(R.string.split_tunneling_on)
        } else {
            binding.tvSplitTunnelingStatus.text = resources.getString(R.string.split_tunneling_off)
        }
    }

    /**
     * Elapsed time is the current time minus the stored start time in milliseconds. Days are
     * folded into hours, so 90061000 ms gives days 1, hours 1, minutes 1, seconds 1, which
     * displays as 25:01:01. %02d sets only a minimum width, so 100 or more hours show three
     * digits.
     */
    private fun connectionTimeOnDisconnect() {
        val currentTime = System.currentTimeMillis()
        val connectionStartTime = moduleSharePrefs.connectionTime

        val vpnConnectionTime = currentTime - connectionStartTime

        val days = vpnConnectionTime / (1000 * 60 * 60 * 24)
        val hours = (vpnConnectionTime / (1000 * 60 * 60)) % 24
        val minutes = (vpnConnectionTime / (1000 * 60)) % 60
        val seconds = (vpnConnectionTime / 1000) % 60
        val formattedTime = "%02d:%02d:%02d".format(Locale.US, days * 24 + hours, minutes, seconds)
        Log.d("InternetStatusValue", "Formatted vpnConnectionTime: $formattedTime")
        binding.tvDesc.text = formattedTime
    }

    /**
     * Compares class names linearly against every entry that ActivityManager reports as running.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = this.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    private fun ratingValue() {
        // A user who has already submitted sees the upgrade card in place of the rating section
        // from the start.
        if (diComponent.sharedPreferenceUtils.isUserSubmitRate()) {
            binding.clRatingSection.visibility = View.GONE
            binding.cvInAppUpgrade.visibility = View.VISIBLE
        }
        binding.ratingbar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { ratingBar, rating, fromUser ->
                if (fromUser) {
                    ratingValue = rating.toInt()
                }
            }
        binding.llSubmit.setOnClickListener {

            // The submit is saved and the section hidden before routing, so the prompt does not
            // return even if no app handles the intent.
            diComponent.sharedPreferenceUtils.setUserSubmitRate(true)
            binding.clRatingSection.visibility = View.GONE
            binding.cvInAppUpgrade.visibility = View.VISIBLE

                // Because the range includes 0, submitting without touching the stars takes the
                // email path. Half stars are truncated, so 3.5 becomes 3 and also goes to email.
                if (ratingValue in 0..3) {
                    val emailAddress = resources.getString(R.string.account_email)
                    val emailIntent = Intent(Intent.ACTION_SEND).apply {
                        putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
                        putExtra(Intent.EXTRA_SUBJECT, "")
                        putExtra(Intent.EXTRA_TEXT, "")
                        type = "text/html"
                        // Restricting the intent to the Gmail package means that, if Gmail is
                        // missing, the catch below swallows the exception and nothing visible
                        // happens.
                        setPackage("com.google.android.gm") // Use the package name for Gmail
                    }

                    try {
                        startActivity(Intent.createChooser(emailIntent, "Send mail"))
                    } catch (ex: ActivityNotFoundException) {
                        // Handle the case where the Gmail app is not installed or not found
                    }
                }
                else if (ratingValue in 4..5) {
                    // Ratings of 4 or 5 open the store listing through a VIEW intent.
                    val playStoreIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.vpnapp"))
                    startActivity(playStoreIntent)
                }

        }
        binding.cvGetPremium.setOnClickListener {
            startActivity(Intent(this, InAppActivity::class.java))
            // Finishing here means going back from the purchase screen does not return to this
            // report.
            finish()
        }

    }

    private fun listener() {
        binding.ivBack.setOnClickListener {
            // Routing through the dispatcher makes the back arrow follow the same branch logic as
            // the system back action.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun initialization() {
        moduleSharePrefs = ModuleSharePrefs(this)
        loadingDialog = LoadingDialog(this)
        admobInterstitial =AdmobInterstitial()

    }


}
