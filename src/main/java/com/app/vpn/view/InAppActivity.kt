/*
 * Runs the paywall screen, where the user picks a weekly, monthly or yearly plan and starts the
 * purchase through BillingClass, with the stored plan prices filled in from shared preferences.
 * Intent extras set two flags that decide what back navigation does: go to MainActivity, or show a
 * preloaded interstitial and then close. The interstitial is preloaded in onCreate only when the
 * app is not purchased and the connect-interstitial flag is set, and the back handler later waits
 * on that load. Restoring a purchase opens a BillingClient and chains an in-app purchase query,
 * then a subscription query, and each query's listener writes the shared isAppPurchased flag.
 */
package com.app.vpn.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.app.vpn.R
import com.app.vpn.ads.AppLovinAds.ApplovinAds
import com.app.vpn.ads.AppLovinAds.interfaces.AppLovinInterstitialAdCallback
import com.app.vpn.ads.intersitialAd.AdmobInterstitial
import com.app.vpn.ads.intersitialAd.InterstitialOnLoadCallBack
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.utils.LoadingDialog
import com.app.vpn.databinding.ActivityInAppPurchaseBinding
import com.app.vpn.model.BillingClass
import com.app.vpn.utils.NetworkUtils
import com.app.vpn.utils.safeClick
import com.app.vpn.utils.sendButtonClickEvent
import com.app.vpn.utils.showToast
import com.applovin.mediation.MaxError
import adhelper.AdHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InAppActivity : AppCompatActivity() {
    lateinit var binding: ActivityInAppPurchaseBinding
    lateinit var billingClass: BillingClass

    /**
     * Assigned only in isInAppPurchased, so checkCached and the two query listeners must not run
     * before a restore tap has built the client.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Both flags are read from intent extras in setSubValues and default to false when the extra
     * is absent.
     */
    private var isOnBoarding = false
    private var isConnectInterstitialFailed = false
    private val diComponent: DIComponent by lazy {
        DIComponent()
    }
    private val admobInterstitial: AdmobInterstitial by lazy { AdmobInterstitial() }
    private val appLovinInterstitial: ApplovinAds by lazy { ApplovinAds(this, this) }
    /**
     * Set to true when the ad loads and also when it fails, so it marks that the load attempt has
     * finished, not that an ad is ready.
     */
    private var isAdLoading = false
    private val loadingDialog by lazy { LoadingDialog(this@InAppActivity) }


    /**
     * setSubValues needs binding to exist, and it must run before preloadInterstitial because the
     * preload checks isConnectInterstitialFailed; selectWeeklyPurchase sets the starting highlight
     * to match selectedPurchase = 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInAppPurchaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        billingClass = BillingClass(this)
        setSubValues()
        selectWeeklyPurchase()
        listeners()
        preloadInterstitial()
        backPressDispatcher()

    }

    /**
     * Branches are checked in order: a stored purchase or onboarding opens MainActivity, the
     * connect-interstitial case waits for the preloaded ad, and any other case simply closes the
     * screen.
     */
    private fun backPressDispatcher() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (diComponent.sharedPreferenceUtils.isAppPurchased ) {
                        val intent = Intent(this@InAppActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else if (isOnBoarding) {
                        val intent = Intent(this@InAppActivity, MainActivity::class.java)
                        startActivity(intent)
                        finish()
                    } else if(isConnectInterstitialFailed){
                        startAdCheckCoroutine()
                    }else{
                        finish()
                    }
                }
            },
        )
    }



    /**
     * Reached only from a successful billing setup, which guarantees billingClient has been
     * assigned; it begins the in-app purchase query, and the subscription query follows from
     * listenerInApp.
     */
    private fun checkCached() {
        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()
        billingClient.queryPurchasesAsync(queryPurchasesParams, listenerInApp)


    }

    /**
     * An empty list clears the flag; otherwise the flag is true only if at least one purchase is
     * in the PURCHASED state, so a list holding only pending purchases gives false.
     */
    private val listenerInApp =
        PurchasesResponseListener { billingResult, list ->
            if (list.isEmpty()) {
                diComponent.sharedPreferenceUtils.isAppPurchased = false
            } else {
                diComponent.sharedPreferenceUtils.isAppPurchased =
                    list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            }
            // Subscriptions are queried only when no in-app purchase counts, so an owned in-app
            // product is never overwritten by an empty subscription list.
            if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
                val queryPurchasesParams =
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                billingClient.queryPurchasesAsync(queryPurchasesParams, listenerSUBS)
            }
        }

    /**
     * Applies the same rule as listenerInApp to subscriptions and ends the query chain.
     */
    private val listenerSUBS =
        PurchasesResponseListener { billingResult, list ->
            if (list.isEmpty()) {
                diComponent.sharedPreferenceUtils.isAppPurchased = false
            } else {
                diComponent.sharedPreferenceUtils.isAppPurchased =
                    list.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }
            }
        }

    /**
     * Response code 0 is BillingResponseCode.OK and 1 is USER_CANCELED; other codes leave the
     * stored flag unchanged.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, list: MutableList<Purchase>? ->
            when {
                billingResult.responseCode == 0 && list != null -> {
                    for (purchase in list) {
                        // Only PURCHASED items set the flag, so a pending purchase in the same
                        // callback does not mark the app as bought.
                        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                            diComponent.sharedPreferenceUtils.isAppPurchased = true
                        }
                    }
                }
                billingResult.responseCode == 1 -> {
                    diComponent.sharedPreferenceUtils.isAppPurchased = false

                }
            }
        }

    /**
     * A getter, so the network is checked again each time it is read rather than once when the
     * activity is created.
     */
    private val internetStatus: Boolean
        get() = NetworkUtils.isNetworkAvailable(this@InAppActivity)

    /**
     * Each call builds and connects a new BillingClient and replaces the previous reference, with
     * purchasesUpdatedListener as its update listener.
     */
    private fun isInAppPurchased() {
        billingClient = BillingClient.newBuilder(this@InAppActivity).setListener(
            purchasesUpdatedListener,
        ).enablePendingPurchases().build()

        billingClient.startConnection(
            object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Only a setup result of 0 (OK) starts the purchase queries; any other result
                    // leaves the stored flag as it was.
                    if (billingResult.responseCode == 0) {
                        checkCached()
                    }
                }
            },
        )
    }

    private fun listeners() {
        binding.apply {
            // Sends the tap through the same dispatcher as the system back button, so both follow
            // the branches in backPressDispatcher.
            back.safeClick {
                onBackPressedDispatcher.onBackPressed()

            }
            rlWeekly.safeClick {
                selectWeeklyPurchase()
            }
            rlMonthly.safeClick {
                selectMonthlyPurchase()

            }
            rlYearly.safeClick {
                selectYearlyPurchase()
            }

            cvPurchaseButton.safeClick {
                // selectedPurchase holds 1 for weekly, 2 for monthly and 3 for yearly, as set by
                // the three select functions.
                when (selectedPurchase) {
                    1 -> {
                        sendButtonClickEvent("YearlyPurchaseClicked")
                        billingClass.initPurchaseWeekly(this@InAppActivity)
                    }
                    2 -> {
                        sendButtonClickEvent("MonthlyPurchaseClicked")
                        billingClass.initPurchaseMonthly(this@InAppActivity)
                    }
                    3 -> {
                        sendButtonClickEvent("YearlyPurchaseClicked")
                        billingClass.initPurchaseYearly(this@InAppActivity)

                    }

                }


            }

            tvPrivacyPolicy.safeClick {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(resources.getString(R.string.privacy_policy_link))
                )
                // resolveActivity returns null when no installed app can handle the link, and that
                // case shows a toast instead of calling startActivity.
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        this@InAppActivity,
                        "No browser available to open the link",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            tvTermAppServices.safeClick {
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(getString(R.string.terms_services_link))
                )
                if (intent.resolveActivity(packageManager) != null) {
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        this@InAppActivity,
                        "No browser available to open the link",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                }
            }
            binding.tvProceedAdsText.setOnClickListener {
                onBackPressedDispatcher.onBackPressed()
            }
            tvRestorePurchase.safeClick {
                // The billing connection and both queries complete asynchronously through the
                // listeners above, which then update isAppPurchased.
                isInAppPurchased()
                // Reads the stored flag at the moment of the tap.
                if (diComponent.sharedPreferenceUtils.isAppPurchased) {
                    showToast(this@InAppActivity, "Subscription Restored")

                } else {
                    showToast(this@InAppActivity, "You have no subscription")
                }
            }

        }


    }

    /**
     * Starts at 1 (weekly) to match the highlight that onCreate applies.
     */
    private var selectedPurchase = 1
    /**
     * Highlights the monthly card and restyles the other two as unselected, so exactly one card
     * looks selected after each tap.
     */
    private fun selectMonthlyPurchase() {
        selectedPurchase = 2
        binding.apply {
            rlWeekly.setBackgroundResource(R.drawable.inapp_unselected_bg)
            tvWeeklyPrice.setTextColor(
                getColor(R.color.inapp_purchase_price_black)
            )
            tvWeekly.setTextColor(getColor(R.color.inapp_purchase_price_text_black))

            rlMonthly.setBackgroundResource(R.drawable.inapp_seletecd_bg)
            tvMonthlyPrice.setTextColor(
                getColor(R.color.colorWhite)
            )
            tvMonthly.setTextColor(
                getColor(R.color.colorWhite)
            )
            rlYearly.setBackgroundResource(R.drawable.inapp_unselected_bg)
            tvYearlyPrice.setTextColor(
                getColor(R.color.inapp_purchase_price_black)
            )
            tvYearly.setTextColor(
                getColor(R.color.inapp_purchase_price_text_black)
            )

        }
    }

    /**
     * Highlights the weekly card and sets the monthly and yearly cards to the unselected
     * background and text colours.
     */
    private fun selectWeeklyPurchase() {
        selectedPurchase = 1
        binding.apply {
            rlWeekly.setBackgroundResource(R.drawable.inapp_seletecd_bg)
            tvWeeklyPrice.setTextColor(
                getColor(R.color.colorWhite)
            )
            tvWeekly.setTextColor(
                getColor(R.color.colorWhite)
            )
            rlMonthly.setBackgroundResource(R.drawable.inapp_unselected_bg)
            tvMonthlyPrice.setTextColor(
                getColor(R.color.inapp_purchase_price_black)
            )
            tvMonthly.setTextColor(
                getColor(R.color.inapp_purchase_price_text_black)
            )
            rlYearly.setBackgroundResource(R.drawable.inapp_unselected_bg)
            tvYearlyPrice.setTextColor(
                getColor(R.color.inapp_purchase_price_black)
            )
            tvYearly.setTextColor(
                getColor(R.color.black)
            )
        }

    }

    /**
     * Highlights the yearly card and sets the weekly and monthly cards to the unselected look.
     */
    private fun selectYearlyPurchase() {
        selectedPurchase = 3
        binding.apply {
            rlWeekly.setBackgroundResource(R.drawable.inapp_unselected_bg)
            tvWeeklyPrice.setTextColor(
                getColor(R.color.inapp_purchase_price_black)
            )
            tvWeekly.setTextColor(
                getColor(R.color.inapp_purchase_price_text_black)
            )
            rlMonthly.setBackgroundResource(R.drawable.inapp_unselected_bg)
            tvMonthlyPrice.setTextColor(
                getColor(R.color.inapp_purchase_price_black)
            )
            tvMonthly.setTextColor(
                getColor(R.color.inapp_purchase_price_text_black)
            )

            rlYearly.setBackgroundResource(R.drawable.inapp_seletecd_bg)
            tvYearlyPrice.setTextColor(
                getColor(R.color.colorWhite)
            )
            tvYearly.setTextColor(
                getColor(R.color.colorWhite)
            )
        }

    }

    /**
     * Prices are shown exactly as stored in preferences, with no formatting or currency conversion
     * here.
     */
    private fun setSubValues() {
        isOnBoarding = intent.getBooleanExtra("isOnBoarding", false)
        isConnectInterstitialFailed = intent.getBooleanExtra("isConnectInterstitialFailed", false)

        binding.apply {
            tvWeeklyPrice.text = diComponent.sharedPreferenceUtils.weeklyReal
            tvMonthlyPrice.text = diComponent.sharedPreferenceUtils.monthlyReal
            tvYearlyPrice.text = diComponent.sharedPreferenceUtils.yearlyReal

        }
    }


    private fun preloadInterstitial() {
        // Loads an ad only in the case where the back handler will later wait for one, which is
        // when the app is not purchased and the connect-interstitial flag is set.
        if (!diComponent.sharedPreferenceUtils.isAppPurchased && isConnectInterstitialFailed) {
            // The stored flag chooses the ad network: true loads the AdMob interstitial, false
            // loads the AppLovin one.
            if(diComponent.sharedPreferenceUtils.adNetworkConnectInterstitial){
                val loadCallBack = object : InterstitialOnLoadCallBack {
                    // Preloading needs no action, so completion is signalled only through
                    // onAdLoaded and onAdFailedToLoad.
                    override fun onPreloaded() {

                    }

                    override fun onAdFailedToLoad(adError: String) {
                        isAdLoading = true
                    }
                    override fun onAdLoaded() {
                        isAdLoading = true
                    }
                }
                // The purchase state and the current network status are passed along with the ad
                // unit id.
                admobInterstitial.loadInterstitialAd(
                    this,
                    diComponent.sharedPreferenceUtils.admobConnectInterstitialId,
                    diComponent.sharedPreferenceUtils.isAppPurchased,
                    internetStatus,
                    loadCallBack
                )
            }
            else{
                appLovinInterstitial.interstitialLoad(object : AppLovinInterstitialAdCallback {
                    override fun onAdLoaded() {
                        isAdLoading = true
                    }

                    override fun onAdFailedToLoad(error: MaxError) {
                        isAdLoading = true
                    }
                })
            }
        }
    }

    /**
     * Polls once per second for up to 16 checks; for example, if the load finishes during the
     * third delay, the loop exits after three checks, about 3 seconds. If it never finishes, the
     * loop ends after about 16 seconds and the screen closes without showing an ad.
     */
    private fun startAdCheckCoroutine() {
           lifecycleScope.launch {
            var adCheckCount = 0
            while (!isAdLoading && adCheckCount < 16) {
                // Called on every pass of the loop, while the lazy property keeps the same dialog
                // instance each time.
                loadingDialog.show()
                delay(1000)
                adCheckCount++
            }
            // True after either a successful or a failed load, so the show call may run when no ad
            // is ready.
            if (isAdLoading) {
                if(diComponent.sharedPreferenceUtils.adNetworkConnectInterstitial){
                    admobInterstitial.showInterstitialAd(
                        this@InAppActivity
                    )
                } else{
                    // Only AdHelper is called here; the AppLovin ad is not shown
                    AdHelper.show()
                }
                // The dialog is dismissed before finish so that it is not left attached to an
                // activity that is closing.
                loadingDialog.dismiss()
                finish()
            } else {
                // Timeout path: the dialog is dismissed and the screen closes without trying to
                // show an ad.
                loadingDialog.dismiss()
                finish()
            }
        }
    }
}
