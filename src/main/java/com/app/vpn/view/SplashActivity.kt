/*
 * Runs the launch screen of the VPN app: it resets stale connection state, checks for a network,
 * requests ad consent through the User Messaging Platform, copies Firebase Remote Config values
 * into shared preferences, and then loads ads and picks the next screen. Control runs onCreate →
 * requestForm → initializeMobileAdsSdk → fetchRemoteConfigValue → loadAd and loadBannerAd. On a
 * first run, the full-screen ad callbacks then call preLoadNativeLarge, which reveals the continue
 * button. On later runs the banner path loads and shows the full-screen ad without waiting for a
 * tap. Every path ends in sendToMain or a direct startActivity, followed by finish.
 */
package com.app.vpn.view

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.app.vpn.MyApplication
import com.app.vpn.R
import com.app.vpn.ads.bannerAd.AdmobBanner
import com.app.vpn.ads.bannerAd.BannerType
import com.app.vpn.ads.intersitialAd.AdmobInterstitial
import com.app.vpn.ads.intersitialAd.InterstitialOnLoadCallBack
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.nativeAd.AdmobNativePreload
import com.app.vpn.ads.nativeAd.NativeCallBack
import com.app.vpn.ads.utils.LoadingDialog
import com.app.vpn.api.viewmodel.VPNViewModel
import com.app.vpn.databinding.ActivitySplashBinding
import com.app.vpn.fragments.InternetProblemBSFragment
import com.app.vpn.interfaces.InternetProblemCallback
import com.app.vpn.onboarding.OnBoardingActivity
import com.app.vpn.utils.NetworkUtils
import com.app.vpn.utils.showToast
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics.ConsentStatus
import com.google.firebase.analytics.FirebaseAnalytics.ConsentType
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.utils.ModuleSharePrefs
import java.util.concurrent.atomic.AtomicBoolean
import helper.AdHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Also implements InternetProblemCallback, so the no-connection bottom sheet can call back into
 * onCrossClicked and onTryAgainClicked.
 */
class SplashActivity : AppCompatActivity(), InternetProblemCallback {

    lateinit var binding: ActivitySplashBinding
    /**
     * Guards the remote-config fetch started after consent. The first getAndSet call sees false
     * and continues; every later call sees true and returns, so a repeated consent pass does not
     * fetch twice.
     */
    val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Written by the loadInterstitialAd callbacks and read by the polling coroutine in
     * showInterstitial. Both run on the main thread, so no extra synchronization is used.
     */
    var isInterstitialLoaded = false
    /**
     * Holds the sheet shown when there is no connection; showNoConnectionFragment replaces this
     * reference each time it creates a new sheet.
     */
    var bottomSheetFragment: InternetProblemBSFragment? = null
    /**
     * Set in requestForm before any use and read again inside the form callback to check
     * canRequestAds.
     */
    var consentInformation: ConsentInformation? = null
    /**
     * Assigned only in initializeFirebaseRemoteConfig. Reading it earlier, for example in
     * fetchRemoteConfigValue or logFetchValues, throws UninitializedPropertyAccessException, so
     * that call must come first.
     */
    lateinit var remoteConfig: FirebaseRemoteConfig
    /**
     * Created on first access, so the preference and network helpers exist only once the activity
     * touches them.
     */
    val diComponent: DIComponent by lazy { DIComponent() }
    val moduleSharePrefs by lazy { ModuleSharePrefs(this) }
    val admobInterstitial: AdmobInterstitial by lazy { AdmobInterstitial() }
    val admobNativePreload: AdmobNativePreload by lazy { AdmobNativePreload() }
    val admobBanner: AdmobBanner by lazy { AdmobBanner() }
    /**
     * Set only on a first run, when loadOpenAd succeeds. It stays null after a failed or skipped
     * load, which sends showOpen straight to sendToMain.
     */
    var openAd: AppOpenAd? = null
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }
    val viewModel: VPNViewModel by viewModels()

    companion object {
        // Used as the log tag for the app-open ad load and show failures.
        const val LOG_TAG = "AppOpenAdManager"
    }

    /**
     * A getter with no backing field, so network availability is checked again on every read
     * rather than cached at creation.
     */
    val internetStatus: Boolean
        get() {
            return NetworkUtils.isNetworkAvailable(this)
        }

    /**
     * onCreate sets up the screen once. Only when online does it start the consent flow. Offline,
     * it shows the bottom sheet, and onTryAgainClicked later repeats the same online steps.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Replaced again by showNoConnectionFragment if the sheet is actually shown, so this first
        // instance is only a placeholder for dismissFragmentSafely calls.
        bottomSheetFragment = InternetProblemBSFragment()
        fetchServerList()
        setClickableLinks()
        setDefaultValuesVPN()

        if (diComponent.internetManager.isInternetConnected()) {
            // Must run before requestForm: the consent callbacks end in fetchRemoteConfigValue,
            // which reads the lateinit remoteConfig.
            initializeFirebaseRemoteConfig()
            requestForm()
        } else {
            showNoConnectionFragment()
        }
        listeners()
        onBackPressDispatcher()
    }

    /**
     * Registered with this activity as lifecycle owner, so the callback is removed automatically
     * when the splash is destroyed.
     */
    fun onBackPressDispatcher() {
        onBackPressedDispatcher.addCallback(this@SplashActivity, object : OnBackPressedCallback(true) {
            // Back presses are ignored while the splash screen is shown
            override fun handleOnBackPressed() {}
        })
    }

    /**
     * Sets up the continue button. Purchased users and installs with both splash ad IDs empty go
     * straight on. Otherwise the remote flag picks the interstitial path or the app-open path.
     * Example: not purchased, interstitial ID empty, open ID set, flag false → showOpen runs.
     */
    fun listeners() {
        binding.cvNext.setOnClickListener {
            if (diComponent.sharedPreferenceUtils.isAppPurchased()){
                sendToMain()
            }
            else if (diComponent.sharedPreferenceUtils.getAdmobSplashInterstitialId() == "" && diComponent.sharedPreferenceUtils.getAdmobSplashOpenAdId() == ""){
                sendToMain()
            }
            else if (diComponent.sharedPreferenceUtils.isSplashInterstitialAd()) {
                showInterstitial()
            } else {
                showOpen()
            }
        }
    }

    /**
     * Closes this activity and every activity below it in the task, so leaving from the
     * no-connection sheet exits the app.
     */
    override fun onCrossClicked() {
        finish()
        finishAffinity()
    }

    /**
     * Repeats the online branch of onCreate after a retry. The sheet is dismissed first, so it
     * does not stay over the loading screen. The server list fetch and listeners are not
     * registered again, since onCreate already did that.
     */
    override fun onTryAgainClicked() {
        if (diComponent.internetManager.isInternetConnected()) {
            bottomSheetFragment?.dismissFragmentSafely()
            setDefaultValuesVPN()
            initializeFirebaseRemoteConfig()
            requestForm()
        } else {
            showToast(context = this, "Internet is disconnected!")
        }
    }

    /**
     * Shows or hides the ads label for purchased users and resets connection bookkeeping. The
     * counter and time reset reads the stored connected flag before the running-service check can
     * correct it. If the flag says connected but the service is gone, this launch keeps the old
     * counter and time while the flag is cleared for the next one.
     */
    fun setDefaultValuesVPN(){

        if (diComponent.sharedPreferenceUtils.isAppPurchased()){
            binding.tvContainAds.isVisible = false
        }
        else{
            binding.tvContainAds.isVisible = true
        }

        if (!moduleSharePrefs.getIsVpnConnected()){
            diComponent.sharedPreferenceUtils.setExecutionCounter(0)
            moduleSharePrefs.setConnectionTime(0)
        }
        // The stored flag can stay true after the service has stopped, so it is synced with the
        // real service state here.
        if (!isServiceRunning(OpenVPNService::class.java)) {
            moduleSharePrefs.setIsVpnConnected(false)
        }
    }

    /**
     * For a free user who is not connected, drops a saved country that belongs to a premium
     * server. Example: the saved country matches a premium server's countryName → country becomes
     * "Auto Select", code "us", position 0. Null or all-free lists leave prefs unchanged.
     */
    fun fetchServerList() {
        viewModel.fetchServerDetails { servers ->
            if (!diComponent.sharedPreferenceUtils.isAppPurchased() && !moduleSharePrefs.getIsVpnConnected() && servers != null) {
                val premiumServerList = servers.filter { it.premium }
                if (premiumServerList.isNotEmpty()) {
                    // Checks every premium server. Duplicate matches just write the same three
                    // reset values again.
                    premiumServerList.forEach { server ->
                        if (moduleSharePrefs.getCountryName() == server.countryName) {
                            moduleSharePrefs.setCountryName("Auto Select")
                            moduleSharePrefs.setCountryCode("us")
                            diComponent.sharedPreferenceUtils.setServerPosition(0)
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the next screen in fixed priority: a first run beats a running VPN service, which
     * beats the in-app screen flag, which beats the main screen. Example: first run with the
     * service running → onboarding. The splash is finished so back does not return to it.
     */
    fun sendToMain() {
        val intent = when {
            diComponent.sharedPreferenceUtils.isFirstRun() -> Intent(this, OnBoardingActivity::class.java)
            // The extra tells the report screen it was opened at launch rather than after a new
            // connection.
            isServiceRunning(OpenVPNService::class.java) -> Intent(this, ConnectionReportActivity::class.java).apply {
                putExtra("isFromStarted", true)
            }
            diComponent.sharedPreferenceUtils.isInAppShow() -> Intent(this@SplashActivity, InAppActivity::class.java).apply {
                putExtra("isOnBoarding", true)
            }
            else -> Intent(this, MainActivity::class.java)
        }
        startActivity(intent)
        finish()
    }

    //region==========================================HELPERS==========================================

    fun loadAd() {
        // Purchased users skip every ad. A first run still needs the agree-and-continue panel, so
        // it is revealed here instead of waiting for a native ad callback.
        if (diComponent.sharedPreferenceUtils.isAppPurchased()) {
            when {
                diComponent.sharedPreferenceUtils.isFirstRun() -> {
                    binding.clSplashLoading.isVisible = false
                    binding.clAgreeContinue.isVisible = true
                }
                isServiceRunning(OpenVPNService::class.java) -> {
                    Intent(this@SplashActivity, ConnectionReportActivity::class.java).apply { putExtra("isFromStarted", true) }.run {
                        startActivity(this)
                    }
                    finish()
                }
                else -> {
                    startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    finish()
                }

            }
        } else {
            // On a first run for a free user, only the full-screen ad is loaded now; its callbacks
            // call preLoadNativeLarge, which reveals the continue button. On later runs the banner
            // path drives navigation.
            if (diComponent.sharedPreferenceUtils.isFirstRun()) {
                if (diComponent.sharedPreferenceUtils.isSplashInterstitialAd()) {
                    loadInterstitialAd()
                } else {
                    loadOpenAd(this@SplashActivity)
                }
            } else {
                loadBannerAd()
            }
        }
    }

    /**
     * Loads the privacy-screen adaptive banner. On later runs each outcome continues into
     * secondFlowInterOrOpen: an empty ID or a load error does so at once, and a loaded banner
     * after 2000 ms. On a first run the banner is only shown and navigation waits for the continue
     * button.
     */
    fun loadBannerAd() {
        if (diComponent.sharedPreferenceUtils.getAdmobPrivacyAdaptiveBannerId() == "") {
            binding.flAdArea.isVisible = false
            if (!diComponent.sharedPreferenceUtils.isFirstRun()) {
                secondFlowInterOrOpen()
            }
            // Returns early so loadBannerAds is never asked to load an empty ad unit ID.
            return
        }

        admobBanner.loadBannerAds(
            context = this@SplashActivity,
            flAdPlaceHolder = binding.flAdArea,
            shimmerLayout = binding.shimmerAdLayout.shimmerAdBanner,
            adUnitId = diComponent.sharedPreferenceUtils.getAdmobPrivacyAdaptiveBannerId(),
            isPurchased = diComponent.sharedPreferenceUtils.isAppPurchased(),
            isInternetConnected = internetStatus,
            bannerType = BannerType.ADAPTIVE_BANNER,
            onLoadCallBack = {
                if (!diComponent.sharedPreferenceUtils
                        .isFirstRun()
                ) {
                    // The 2000 ms delay keeps the loaded banner on screen for about two seconds
                    // before the full-screen ad request starts.
                    Handler(Looper.getMainLooper()).postDelayed({ secondFlowInterOrOpen() }, 2000)
                }
            },
            onLoadErrorCallBack = { error ->
                Log.e("AdMobBanner", "Failed to load banner: ${error.message}")
                if (!diComponent.sharedPreferenceUtils.isFirstRun()) {
                    secondFlowInterOrOpen()
                }
            })
    }

    /**
     * Preloads the splash interstitial for a first run. Success or failure both record the result
     * in isInterstitialLoaded and go on to preLoadNativeLarge. The continue button therefore
     * appears either way, and showInterstitial later decides between the ad and sendToMain.
     */
    fun loadInterstitialAd() {
        val callBack = object :
            InterstitialOnLoadCallBack {
            override fun onPreloaded() {}
            override fun onAdLoaded() {
                isInterstitialLoaded = true
                preLoadNativeLarge()
            }

            override fun onAdFailedToLoad(adError: String) {
                isInterstitialLoaded = false
                preLoadNativeLarge()
            }
        }
        admobInterstitial.loadInterstitialAd(
            this,
            diComponent.sharedPreferenceUtils.getAdmobSplashInterstitialId(),
            diComponent.sharedPreferenceUtils.isAppPurchased(),
            internetStatus,
            callBack
        )
    }

    /**
     * Requests the splash app-open ad. An empty ID skips the request: a first run moves on to the
     * native preload, and a later run goes straight to sendToMain.
     */
    fun loadOpenAd(
        splashActivity: SplashActivity
    ) {
        if (diComponent.sharedPreferenceUtils.getAdmobSplashOpenAdId() == "") {
            if (diComponent.sharedPreferenceUtils.isFirstRun()) {
                preLoadNativeLarge()
            } else {
                sendToMain()
            }
            return
        }
        val request = AdRequest.Builder().build()
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {

            override fun onAdLoaded(ad: AppOpenAd) {
                // On a first run the ad is only stored, so showOpen can display it after the
                // continue tap.
                if (diComponent.sharedPreferenceUtils.isFirstRun()) {
                    openAd = ad
                    preLoadNativeLarge()
                } else {
                    // On a later run the loaded ad is not stored; only the callback below routes
                    // dismissal or a show failure to sendToMain.
                    AdHelper.process()
                    ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            sendToMain()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            super.onAdFailedToShowFullScreenContent(adError)
                            sendToMain()
                        }
                    }
                }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                Log.e(LOG_TAG, "Failed to load ad: ${loadAdError.message}")
                // A failed first-run load clears openAd so showOpen falls back to sendToMain,
                // while still revealing the continue button through the native preload.
                if (diComponent.sharedPreferenceUtils.isFirstRun()) {
                    openAd = null
                    preLoadNativeLarge()
                } else {
                    sendToMain()
                }
            }
        }
        AppOpenAd.load(splashActivity, diComponent.sharedPreferenceUtils.getAdmobSplashOpenAdId(), request, loadCallback)
    }

    /**
     * Shows the stored first-run app-open ad. Its callback sends the user on whether the ad is
     * dismissed or fails to show. A null openAd, from a failed or skipped load, goes directly to
     * sendToMain.
     */
    fun showOpen() {
        if (openAd != null) {
            openAd!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        sendToMain()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        super.onAdFailedToShowFullScreenContent(adError)
                        Log.e(LOG_TAG, "Ad failed to show: ${adError.message}")
                        sendToMain()
                    }
                }
            AdHelper.process()
        } else {
            sendToMain()
        }

    }

    /**
     * Waits for the interstitial behind a loading dialog. The loop checks the flag up to 16 times
     * (i = 0..15) with a 1000 ms delay after each miss, so the worst case is about 16 seconds
     * before falling back to sendToMain. The coroutine is bound to lifecycleScope, so it stops if
     * the activity is destroyed.
     */
    fun showInterstitial() {
        loadingDialog.show()
        lifecycleScope.launch {
            for (i in 0..15) {
                if (isInterstitialLoaded) {
                    break // Exit the loop if ad is loaded
                }
                delay(1000)
            }

            // The dialog is dismissed on both branches before moving on, so it never stays over
            // the next step.
            if (isInterstitialLoaded) {
                loadingDialog.dismiss()
                AdHelper.process()
            } else {
                loadingDialog.dismiss()
                sendToMain()
            }
        }
    }

    /**
     * Preloads the large onboarding native ad. A load and a failure both hide the loading panel
     * and reveal the agree-and-continue panel. The continue button therefore always appears on
     * this path, with or without a native ad.
     */
    fun preLoadNativeLarge() {
        val callBack = object : NativeCallBack {
            override fun onPreloaded() {}
            override fun onAdImpression() {

            }

            override fun onAdLoaded() {
                // lifecycleScope runs on the main dispatcher, so the view changes happen on the UI
                // thread even if the ad callback does not. The launch is skipped once the activity
                // is destroyed.
                lifecycleScope.launch {
                    binding.clSplashLoading.isVisible = false
                    binding.clAgreeContinue.isVisible = true
                }
            }

            override fun onAdFailedToLoad(adError: String) {
                lifecycleScope.launch {
                    binding.clSplashLoading.isVisible = false
                    binding.clAgreeContinue.isVisible = true
                }
            }
        }
        admobNativePreload.loadNativeAds(
            this,
            diComponent.sharedPreferenceUtils.getAdmobOnBoardingLargeNativeId(),
            diComponent.sharedPreferenceUtils.isAppPurchased(),
            internetStatus,
            callBack
        )
    }

    /**
     * Full-screen ad step for later runs, reached from loadBannerAd. The same remote flag as the
     * continue button picks load-and-show interstitial or the app-open ad.
     */
    fun secondFlowInterOrOpen() {
        if (diComponent.sharedPreferenceUtils.isSplashInterstitialAd()) {
            loadAndShowInterstitialAd()
        } else {
            loadOpenAd(this@SplashActivity)
        }
    }

    /**
     * Later-run interstitial: unlike loadInterstitialAd it does not record a flag or wait for a
     * tap. It acts directly on the load result, calling AdHelper.process on success and sendToMain
     * on failure.
     */
    fun loadAndShowInterstitialAd() {
        val callBack = object :
            InterstitialOnLoadCallBack {
            override fun onPreloaded() {}
            override fun onAdLoaded() {
                AdHelper.process()
            }

            override fun onAdFailedToLoad(adError: String) {
                sendToMain()
                admobInterstitial.showInterstitialAd(
                    context = this@SplashActivity
                )
            }
        }
        admobInterstitial.loadInterstitialAd(
            this,
            diComponent.sharedPreferenceUtils.getAdmobSplashInterstitialId(),
            diComponent.sharedPreferenceUtils.isAppPurchased(),
            internetStatus,
            callBack
        )
    }

    /**
     * Matches running services by fully qualified class name. Integer.MAX_VALUE as the limit asks
     * ActivityManager for the whole list it will return. Returns false when no entry matches.
     */
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }

    //endregion

    //region=================================Ad Consent=====================================================

    fun initializeFirebaseRemoteConfig() {
        // A minimum fetch interval of 0 means every launch asks the server for fresh values
        // instead of reusing a cached fetch. The XML defaults cover keys the server does not send.
        remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * Asks for a consent information update with the under-age tag set to false. On success it
     * loads the form if one is required, and after the form callback it starts the fetch only if
     * canRequestAds is true. Analytics consent is set to granted right after the form load is
     * started, without waiting for the form's result. On an update error it calls
     * fetchRemoteConfigValue directly, without going through initializeMobileAdsSdk.
     */
    fun requestForm() {

        val params = ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
            .build()
        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation!!.requestConsentInfoUpdate(this, params, {
            //forward to the consent form
            UserMessagingPlatform.loadAndShowConsentFormIfRequired(this) { formError ->

                if (consentInformation!!.canRequestAds()) {
                    initializeMobileAdsSdk()
                }

            }

            MyApplication.mFirebaseAnalytics.setConsent(
                mapOf(
                    ConsentType.AD_USER_DATA to ConsentStatus.GRANTED,
                    ConsentType.AD_PERSONALIZATION to ConsentStatus.GRANTED,
                )
            )

        }, { requestConsentError ->
            fetchRemoteConfigValue()
        })

    }

    /**
     * Despite the name, the only work here is the remote-config fetch; the atomic flag makes sure
     * it starts at most once per activity instance.
     */
    fun initializeMobileAdsSdk() {
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }

        fetchRemoteConfigValue()
    }

    /**
     * Loads the remote values into shared preferences, then starts ad loading through loadAd and,
     * on a first run, loadBannerAd. The activity is passed to addOnCompleteListener, so the
     * listener is removed when the activity stops.
     */
    fun fetchRemoteConfigValue() {
        // Stored ad IDs and flags are overwritten only on success; otherwise the values saved on an
        // earlier launch stay in use and the failure listener runs loadAd.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                // The server key is saved for every user, purchased or not, before the ad settings
                // are considered.
                val serverUrlKey = remoteConfig.getString("server_api_key")
                diComponent.sharedPreferenceUtils.setServerUrlKey(serverUrlKey)
                logFetchValues()

                // Purchased users keep whatever ad flags and IDs were saved before, since only
                // non-purchased users get these values written.
                if (!diComponent.sharedPreferenceUtils.isAppPurchased()) {
                    diComponent.sharedPreferenceUtils.setShowOpenAdLoading(remoteConfig.getBoolean("is_open_ad_show_loading"))
                    diComponent.sharedPreferenceUtils.setSplashInterstitialAd(remoteConfig.getBoolean("is_splash_interstiatal"))
                    diComponent.sharedPreferenceUtils.setHomeAdaptiveBannerAd(remoteConfig.getBoolean("is_home_banner"))
                    diComponent.sharedPreferenceUtils.setAdNetworkConnectInterstitial(remoteConfig.getBoolean("Ad_Network_Connect_Interstial"))
                    diComponent.sharedPreferenceUtils.setInAppShow(remoteConfig.getBoolean("Is_InAppScreen_Show"))
                    diComponent.sharedPreferenceUtils.setServerListAdaptiveBannerAd(remoteConfig.getBoolean("is_server_list_adaptive_banner"))
                    diComponent.sharedPreferenceUtils.setSettingAdaptiveBannerAd(remoteConfig.getBoolean("is_setting_adaptive_banner"))
                    diComponent.sharedPreferenceUtils.setSplitAdaptiveBannerAd(remoteConfig.getBoolean("is_split_tunneling_adaptive_banner"))
                    diComponent.sharedPreferenceUtils.setExitLargeNativeBannerAd(remoteConfig.getBoolean("is_exit_native_large"))
                    diComponent.sharedPreferenceUtils.setConnectionReportSmallNativeAd(remoteConfig.getBoolean("Native_Connection_Show"))

                    val appLovinInterstitialAdId =
                        remoteConfig.getString("AppLovin_interstital_connect_button")
                    diComponent.sharedPreferenceUtils
                        .setAppLovinInterstitialAdId(appLovinInterstitialAdId)

                    val homeAdDisplayType = remoteConfig.getString("condition_home_screen_ad")
                    diComponent.sharedPreferenceUtils.setHomeAdDisplayType(homeAdDisplayType)

                    val admobResumeOpenAdId = remoteConfig.getString("admob_resume_open_ad_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobResumeOpenAdId(admobResumeOpenAdId)

                    // The two splash IDs saved here are what listeners compares with "" to decide
                    // whether the continue button can skip ads entirely.
                    val admobSplashOpenAdId = remoteConfig.getString("admob_splash_open_ad_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobSplashOpenAdId(admobSplashOpenAdId)

                    val admobSplashInterstitialId =
                        remoteConfig.getString("admob_splash_interstitial_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobSplashInterstitialId(admobSplashInterstitialId)

                    val admobConnectInterstitialId =
                        remoteConfig.getString("admob_connect_interstitial_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobConnectInterstitialId(admobConnectInterstitialId)

                    val admobDisconnectInterstitialId =
                        remoteConfig.getString("admob_disconnect_interstitial_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobDisconnectInterstitialId(admobDisconnectInterstitialId)

                    val admobPrivacyAdaptiveBannerId =
                        remoteConfig.getString("admob_privacy_adaptive_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobPrivacyAdaptiveBannerId(admobPrivacyAdaptiveBannerId)

                    val admobHomeAdaptiveBannerId =
                        remoteConfig.getString("admob_home_adaptive_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobHomeAdaptiveBannerId(admobHomeAdaptiveBannerId)

                    val admobServerListAdaptiveBannerId =
                        remoteConfig.getString("admob_server_list_adaptive_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobServerListAdaptiveBannerId(admobServerListAdaptiveBannerId)

                    val admobSplitTunnelingAdaptiveBannerId =
                        remoteConfig.getString("admob_split_tunneling_adaptive_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobSplitTunnelingAdaptiveBannerId(admobSplitTunnelingAdaptiveBannerId)

                    val admobSettingsAdaptiveBannerId =
                        remoteConfig.getString("admob_settings_adaptive_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobSettingsAdaptiveBannerId(admobSettingsAdaptiveBannerId)

                    val admobServerListCollapsibleBannerId =
                        remoteConfig.getString("admob_server_list_collapsible_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobServerListCollapsibleBannerId(admobServerListCollapsibleBannerId)

                    val admobSplitTunnelingCollapsibleBannerId =
                        remoteConfig.getString("admob_split_tunneling_collapsible_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobSplitTunnelingCollapsibleBannerId(admobSplitTunnelingCollapsibleBannerId)

                    val admobSettingsCollapsibleBannerId =
                        remoteConfig.getString("admob_settings_collapsible_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobSettingsCollapsibleBannerId(admobSettingsCollapsibleBannerId)

                    val admobConnectionReportAdaptiveBannerId =
                        remoteConfig.getString("is_banner_connection_report")
                    diComponent.sharedPreferenceUtils
                        .setAdmobConnectionReportAdaptiveBannerId(admobConnectionReportAdaptiveBannerId)

                    val admobHomeSmallNativeId =
                        remoteConfig.getString("admob_home_small_native_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobHomeSmallNativeId(admobHomeSmallNativeId)

                    // loadInterstitialAd and loadOpenAd both lead to preLoadNativeLarge, which
                    // reads this ID, so it decides the native ad shown before the continue button
                    // appears.
                    val admobOnBoardingLargeNativeId =
                        remoteConfig.getString("admob_onboarding_native_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobOnBoardingLargeNativeId(admobOnBoardingLargeNativeId)

                    val admobExitLargeNativeId =
                        remoteConfig.getString("admob_exit_large_native_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobExitLargeNativeId(admobExitLargeNativeId)

                    val admobConnectionReportSmallNativeId =
                        remoteConfig.getString("is_Native_Connection_Report")
                    diComponent.sharedPreferenceUtils
                        .setAdmobConnectionReportSmallNativeId(admobConnectionReportSmallNativeId)

                    val admobExitRectangularBannerId =
                        remoteConfig.getString("admob_exit_rectangular_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobExitRectangularBannerId(admobExitRectangularBannerId)

                    val admobHomeRectangularBannerId =
                        remoteConfig.getString("admob_home_rectangular_banner_id")
                    diComponent.sharedPreferenceUtils
                        .setAdmobHomeRectangularBannerId(admobHomeRectangularBannerId)
                }
                // On a first run the banner is requested here; loadAd then preloads the full-screen
                // ad. On later runs loadAd itself starts the banner. A failed fetch does the same
                // in the failure listener below.
                if (diComponent.sharedPreferenceUtils.isFirstRun()) {
                    loadBannerAd()
                }
                loadAd()
            }
        }.addOnFailureListener {
            if (diComponent.sharedPreferenceUtils.isFirstRun()) {
                loadBannerAd()
            }
            loadAd()
        }
    }

    /**
     * Writes each ad value from remote config to debug logs under one tag. It reads the same keys
     * as fetchRemoteConfigValue, so a key renamed there must also be renamed here for the logs to
     * match the saved values.
     */
    fun logFetchValues() {
        val homeAdDisplayType = "homeAdDisplayType: ${remoteConfig.getString("condition_home_screen_ad")}"
        val admobResumeOpenAdId = "admobResumeOpenAdId: ${remoteConfig.getString("admob_resume_open_ad_id")}"
        val admobSplashOpenAdId = "admobSplashOpenAdId: ${remoteConfig.getString("admob_splash_open_ad_id")}"
        val admobSplashInterstitialId = "admobSplashInterstitialId: ${remoteConfig.getString("admob_splash_interstitial_id")}"
        val admobConnectInterstitialId = "admobConnectInterstitialId: ${remoteConfig.getString("admob_connect_interstitial_id")}"
        val admobDisconnectInterstitialId = "admobDisconnectInterstitialId: ${remoteConfig.getString("admob_disconnect_interstitial_id")}"
        val admobPrivacyAdaptiveBannerId = "admobPrivacyAdaptiveBannerId: ${remoteConfig.getString("admob_privacy_adaptive_banner_id")}"
        val admobHomeAdaptiveBannerId = "admobHomeAdaptiveBannerId: ${remoteConfig.getString("admob_home_adaptive_banner_id")}"
        val admobServerListAdaptiveBannerId = "admobServerListAdaptiveBannerId: ${remoteConfig.getString("admob_server_list_adaptive_banner_id")}"
        val admobSplitTunnelingAdaptiveBannerId = "admobSplitTunnelingAdaptiveBannerId: ${remoteConfig.getString("admob_split_tunneling_adaptive_banner_id")}"
        val admobSettingsAdaptiveBannerId = "admobSettingsAdaptiveBannerId: ${remoteConfig.getString("admob_settings_adaptive_banner_id")}"
        val admobServerListCollapsibleBannerId = "admobServerListCollapsibleBannerId: ${remoteConfig.getString("admob_server_list_collapsible_banner_id")}"
        val admobSplitTunnelingCollapsibleBannerId = "admobSplitTunnelingCollapsibleBannerId: ${remoteConfig.getString("admob_split_tunneling_collapsible_banner_id")}"
        val admobSettingsCollapsibleBannerId = "admobSettingsCollapsibleBannerId: ${remoteConfig.getString("admob_settings_collapsible_banner_id")}"
        val admobConnectionReportAdaptiveBannerId = "admobConnectionReportAdaptiveBannerId: ${remoteConfig.getString("is_banner_connection_report")}"
        val admobHomeSmallNativeId = "admobHomeSmallNativeId: ${remoteConfig.getString("admob_home_small_native_id")}"
        val admobOnBoardingLargeNativeId = "admobOnBoardingLargeNativeId: ${remoteConfig.getString("admob_onboarding_native_id")}"
        val admobExitLargeNativeId = "admobExitLargeNativeId: ${remoteConfig.getString("admob_exit_large_native_id")}"
        val admobConnectionReportSmallNativeId = "admobConnectionReportSmallNativeId: ${remoteConfig.getString("is_Native_Connection_Report")}"
        val admobExitRectangularBannerId = "admobExitRectangularBannerId: ${remoteConfig.getString("admob_exit_rectangular_banner_id")}"
        val admobHomeRectangularBannerId = "admobHomeRectangularBannerId: ${remoteConfig.getString("admob_home_rectangular_banner_id")}"

        Log.d("AdConfigTAG", homeAdDisplayType)
        Log.d("AdConfigTAG", admobResumeOpenAdId)
        Log.d("AdConfigTAG", admobSplashOpenAdId)
        Log.d("AdConfigTAG", admobSplashInterstitialId)
        Log.d("AdConfigTAG", admobConnectInterstitialId)
        Log.d("AdConfigTAG", admobDisconnectInterstitialId)
        Log.d("AdConfigTAG", admobPrivacyAdaptiveBannerId)
        Log.d("AdConfigTAG", admobHomeAdaptiveBannerId)
        Log.d("AdConfigTAG", admobServerListAdaptiveBannerId)
        Log.d("AdConfigTAG", admobSplitTunnelingAdaptiveBannerId)
        Log.d("AdConfigTAG", admobSettingsAdaptiveBannerId)
        Log.d("AdConfigTAG", admobServerListCollapsibleBannerId)
        Log.d("AdConfigTAG", admobSplitTunnelingCollapsibleBannerId)
        Log.d("AdConfigTAG", admobSettingsCollapsibleBannerId)
        Log.d("AdConfigTAG", admobConnectionReportAdaptiveBannerId)
        Log.d("AdConfigTAG", admobHomeSmallNativeId)
        Log.d("AdConfigTAG", admobOnBoardingLargeNativeId)
        Log.d("AdConfigTAG", admobExitLargeNativeId)
        Log.d("AdConfigTAG", admobConnectionReportSmallNativeId)
        Log.d("AdConfigTAG", admobExitRectangularBannerId)
        Log.d("AdConfigTAG", admobHomeRectangularBannerId)
    }

    /**
     * Looking up the tag first keeps a second sheet from stacking when this runs while one is
     * already showing.
     */
    fun showNoConnectionFragment() {
        if (supportFragmentManager.findFragmentByTag("InternetProblemBSFragment") == null) {
            bottomSheetFragment = InternetProblemBSFragment()
            bottomSheetFragment?.show(
                supportFragmentManager, "InternetProblemBSFragment"
            )
        }
    }

    /**
     * Turns the two phrases inside the consent text into orange links opening the privacy policy
     * and terms URLs. Positions come from indexOf. Example: "privacy policy" starting at index 40
     * gives the span 40 to 54, since its length is 14.
     */
    fun setClickableLinks() {
        val fullText =
            getString(R.string.for_further_information_please_check_it_out_our_privacy_policy_and_terms_conditions)
        val spannableString = SpannableString(fullText)
        val privacyPolicyStart =
            fullText.indexOf("privacy policy")
        val privacyPolicyEnd = privacyPolicyStart + "privacy policy".length
        val termsConditionStart =
            fullText.indexOf("terms & conditions")
        val termsConditionEnd = termsConditionStart + "terms & conditions".length
        val privacyPolicyClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        getString(R.string.privacy_policy_link)
                    )
                )
                startActivity(intent)
            }
        }

        val termsAndConditionsClickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        getString(R.string.terms_services_link)
                    )
                )
                startActivity(intent)
            }
        }

        // Flag 0 sets no inclusive or exclusive behavior, so the span uses the default span
        // behavior.
        spannableString.setSpan(
            privacyPolicyClickableSpan,
            privacyPolicyStart,
            privacyPolicyEnd,
            0
        )
        spannableString.setSpan(
            termsAndConditionsClickableSpan,
            termsConditionStart,
            termsConditionEnd,
            0
        )
        val color = ContextCompat.getColor(
            this, R.color.splash_text_orange
        )
        val orangeForegroundSpan = ForegroundColorSpan(color)
        spannableString.setSpan(
            orangeForegroundSpan,
            privacyPolicyStart,
            privacyPolicyEnd,
            0
        )
        // A separate ForegroundColorSpan instance is needed because one span object can be
        // attached to a SpannableString at only one range.
        spannableString.setSpan(
            ForegroundColorSpan(color),
            termsConditionStart,
            termsConditionEnd,
            0
        )
        binding.tvLinkDesc.text = spannableString
        // Without LinkMovementMethod the TextView would draw the spans but not pass taps to the
        // ClickableSpan handlers.
        binding.tvLinkDesc.movementMethod = LinkMovementMethod.getInstance()
    }
    //endregion
}
