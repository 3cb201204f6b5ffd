/*
 * Starts Koin, Mobile Ads and Firebase Analytics, keeps the last started activity in a shared
 * static field, and works out purchase state through Play Billing. A purchase flag in shared
 * preferences decides behaviour at startup. When it is false, the process lifecycle is observed: a
 * reopen event is logged on each foreground, and all activities are finished and the process exits
 * on each background. The billing check runs in order: connect, query in-app purchases, then query
 * subscriptions only if no in-app purchase is purchased. Each step overwrites the flag.
 */
package com.app.vpn

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.app.vpn.ads.appOpen.AppOpenAdClass
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.koin.modulesList
import com.app.vpn.model.BillingClass
import com.app.vpn.utils.sendButtonClickEvent
import com.google.android.gms.ads.MobileAds
import com.google.firebase.analytics.FirebaseAnalytics

import adhelper.AdHelper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class MyApplication : Application(), Application.ActivityLifecycleCallbacks,
    DefaultLifecycleObserver {

    /**
     * Created only when the stored flag says the app is not purchased at startup, and null
     * otherwise.
     */
    private var appOpenAdManager: AppOpenAdClass? = null
    /**
     * Set to true when a load starts and reset to false by AppOpenLoadCallback on either result,
     * so loadAndShowAd ignores requests while a load is pending.
     */
    var isAdLoading = false

    private val diComponent = DIComponent()

    /**
     * Assigned in isInAppPurchased. The purchase listeners below use it, which is safe in order
     * because they only run in response to queries made through it.
     */
    private lateinit var billingClient: BillingClient
    lateinit var billingClass: BillingClass

    override fun onCreate() {
        super<Application>.onCreate()
        // The Mobile Ads initialization below reads app, so this assignment has to come first.
        app = this
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        initKoin()
        // Runs Mobile Ads initialization in an IO coroutine so it does not hold up the rest of
        // onCreate, and its completion status is ignored.
        CoroutineScope(Dispatchers.IO).launch {
            MobileAds.initialize(app) { initializationStatus ->
            }

        }

        billingClass = BillingClass(this)
        billingClass.monthlyAndYearlyPrice()
        // register activityLifecycleCallback
        registerActivityLifecycleCallbacks(this)
        // setup the appOpenAdManager
        if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
            // Registering with ProcessLifecycleOwner makes onStart and onStop fire when the whole
            // app enters the foreground or background, not once per activity.
            ProcessLifecycleOwner.get().lifecycle.addObserver(this)
            appOpenAdManager = AppOpenAdClass(this)
        }

        isInAppPurchased()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        // Not reset on stop or destroy, so it holds the most recently started activity.
        currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /** ProcessLifecycleObserver methods */
    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
        // Fires on every return to the foreground, including the first start, and only when the
        // observer was registered for an unpurchased app.
        sendButtonClickEvent("APP_REOPEN")
    }

    private fun initKoin() {
        // startKoin may run only once per process, which holds here because Application.onCreate
        // runs once.
        startKoin {
            androidContext(this@MyApplication)
            modules(modulesList)
            printLogger()
        }
    }

    private fun showWelcomeBackScreen() {
        val dialogView = LayoutInflater.from(currentActivity).inflate(
            R.layout.welcome_back_layout, null
        )
        // Create a dialog
        val dialog = Dialog(currentActivity!!, R.style.TransparentDialogTheme)
        dialog.setContentView(dialogView)
        dialog.setCancelable(false) // Prevent dismissal by tapping outside
        dialog.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )

        if (!currentActivity!!.isFinishing) {
            loadAndShowAd(dialog)
        }
    }

    private fun loadAndShowAd(dialog: Dialog) {
        if (isAdLoading) return

        if (diComponent.sharedPreferenceUtils.admobResumeOpenAdId == "") {
            return
        }

        isAdLoading = true
        dialog.show()

        AppOpenLoadCallback(
            dialog,
            this
        )
        AdHelper.handleAd()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Close the app when it goes to the background, unless purchased or recreated for a configuration change
        if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
            // isChangingConfigurations is true while an activity is recreated, for example on
            // rotation. The != true form treats a null currentActivity as not changing, and the
            // safe call then skips finishAffinity.
            if (currentActivity?.isChangingConfigurations != true){
                currentActivity?.finishAffinity()
                // Ends the process after finishing the task's activities, so the next launch runs
                // onCreate again, rereading the flag and repeating the billing queries.
                System.exit(0)
            }
        }
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
    }

    /**
     * A purchase in the PURCHASED state sets the flag true, and pending purchases leave it
     * unchanged. A user cancellation sets it false whatever it was before, and other response
     * codes leave it as is.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult: BillingResult, purchases: List<Purchase>? ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
                for (purchase in purchases) {
                    if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        diComponent.sharedPreferenceUtils.isAppPurchased = true
                    }
                }

            } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
                // Handle an error caused by a user canceling the purchase flow.
                diComponent.sharedPreferenceUtils.isAppPurchased = false
            }
        }

    /**
     * Pending purchases are enabled, so PENDING purchases can be reported but never set the flag.
     * Only a successful setup starts the cached-purchase check.
     */
    private fun isInAppPurchased() {
        billingClient =
            BillingClient.newBuilder(this).enablePendingPurchases().setListener(purchasesUpdatedListener).build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    checkCached()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }


    /**
     * The billing result code is ignored. For example, a single PENDING in-app purchase sets the
     * flag false and triggers the subscription query, and a PURCHASED subscription there sets the
     * flag back to true.
     */
    private val listenerInApp = PurchasesResponseListener { _, purchases ->
        if (purchases.none { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            diComponent.sharedPreferenceUtils.isAppPurchased = false
        } else {
            diComponent.sharedPreferenceUtils.isAppPurchased = true
        }
        if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
            val queryPurchaseParams =
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                    .build()
            billingClient.queryPurchasesAsync(queryPurchaseParams, listenerSUBS)
        }
    }

    /**
     * Last step of the chain, so the flag ends true when either product type has a purchased
     * entry.
     */
    private val listenerSUBS = PurchasesResponseListener { _, purchases ->
        if (purchases.none { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
            diComponent.sharedPreferenceUtils.isAppPurchased = false
        } else {
            diComponent.sharedPreferenceUtils.isAppPurchased = true
        }
    }


    /**
     * Starts the chain with in-app products, and listenerInApp decides whether subscriptions are
     * queried next.
     */
    private fun checkCached() {
        val queryPurchaseParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()
        billingClient.queryPurchasesAsync(queryPurchaseParams, listenerInApp)

    }
    /**
     * app and mFirebaseAnalytics are set in onCreate and must not be read before it.
     * currentActivity is null until the first activity starts.
     */
    companion object {
        lateinit var app: MyApplication
        lateinit var mFirebaseAnalytics: FirebaseAnalytics
        var currentActivity: Activity? = null
        var isAppLovinAd = false
    }
}
