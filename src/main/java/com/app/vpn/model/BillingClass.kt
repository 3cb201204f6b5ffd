/*
 * Wraps the Google Play Billing Library for one one-time product and three subscriptions, and
 * persists purchase state and prices through diComponent.sharedPreferenceUtils. Each initPurchase*
 * method stores the activity, builds a new BillingClient and connects. When setup returns OK, it
 * queries the matching SkuDetails and launches the purchase flow on that activity. Results arrive
 * in purchasesUpdatedListener, which sends each purchased, unacknowledged purchase to
 * acknowledgePurchase. The acknowledgement result updates the stored flag and the removeAds view
 * on the UI thread and shows a debounced toast. The price methods build their own client and only
 * read SkuDetails; monthlyAndYearlyPrice hands them to setValues for storage.
 */
package com.app.vpn.model

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.app.vpn.R
import com.app.vpn.ads.koin.DIComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The constructor context resolves product ids from string resources and builds the clients for
 * every method except initPurchase. It is also the context for the "No product found" toasts.
 */
class BillingClass (private val context: Context) {

    /**
     * Only its sharedPreferenceUtils is used, to read and write the purchased flag and the
     * formatted price strings.
     */
    private val diComponent = DIComponent()

    /**
     * Reassigned by every init and price method, so later queries, acknowledgements and
     * closeConnection act on whichever client was built last. The !! uses elsewhere require one of
     * those methods to have run first.
     */
    var billingClient: BillingClient? = null

    /**
     * Set from outside this class. It is hidden after an OK or ITEM_ALREADY_OWNED acknowledgement
     * and shown again on USER_CANCELED; a null value skips the change.
     */
    var removeAds: LottieAnimationView? = null


    /**
     * Set only by the initPurchase* methods. launchBillingFlow needs it non-null, and the
     * acknowledgement callback posts through it. It also supplies the application context for
     * debounced toasts.
     */
    private var activity: Activity? = null
    /**
     * The acknowledgement callback does not run on the main thread, so all its work is posted with
     * runOnUiThread. If activity is null, nothing in the callback runs, and that includes the
     * preference update.
     */
    private fun acknowledgePurchase(purchaseToken: String) {
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build()
        billingClient!!.acknowledgePurchase(params) { billingResult ->

            activity?.runOnUiThread {
                // Only OK and ITEM_ALREADY_OWNED mark the app purchased, and only USER_CANCELED
                // clears the flag. Every other code just shows a toast and leaves the stored state
                // unchanged.
                when (billingResult.responseCode) {
                    BillingClient.BillingResponseCode.OK -> {
                        diComponent.sharedPreferenceUtils.setAppPurchased(true)
                        removeAds?.visibility = View.GONE
                        showToastWithDebounce("Thank You for Purchasing Premium")
                    }
                    BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                        diComponent.sharedPreferenceUtils.setAppPurchased(true)
                        removeAds?.visibility = View.GONE
                        showToastWithDebounce("You already own Premium. Thank you for your support!")
                    }
                    BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> {
                        showToastWithDebounce("Item not owned")
                    }
                    BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                        showToastWithDebounce("Service Disconnected")
                    }
                    BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> {
                        showToastWithDebounce("Service timeout")
                    }
                    BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> {
                        // No state change here. The already stored flag only decides which message
                        // appears, so a user who has bought before sees a thank-you instead of an
                        // error.
                        if (diComponent.sharedPreferenceUtils.isAppPurchased) {
                            showToastWithDebounce("Thank You for Purchasing Premium")
                        } else {
                            showToastWithDebounce("Service unavailable")
                        }
                    }
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        diComponent.sharedPreferenceUtils.setAppPurchased(false)
                        removeAds?.visibility =View.VISIBLE
                        showToastWithDebounce("Purchase was canceled. Feel free to try again anytime!")
                    }
                    BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> {
                        showToastWithDebounce("Billing unavailable")
                    }
                    else -> {
                        showToastWithDebounce("An unexpected error occurred")
                    }
                }
            }
        }

    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged go on to
     * acknowledgement. PENDING purchases, which enablePendingPurchases allows, and purchases that
     * are already acknowledged fall through without any change.
     */
    fun handlePurchase(purchase: Purchase) {
        // Purchase was successful
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            acknowledgePurchase(purchase.purchaseToken)
        }
    }

    /**
     * Every client built in this class shares this one listener. Updates with any code other than
     * OK, or with a null list, are dropped here. The USER_CANCELED branch above therefore reacts
     * only to an acknowledgement response, not to a cancelled purchase flow.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, list ->

            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                for (purchase in list) {
                    handlePurchase(purchase)
                }
            }
        }




    /**
     * This is the one-time product path. Unlike the other init methods, it builds the client from
     * the activity, so a null activity throws at activity!!. It connects only when the client
     * reports not ready. After an OK setup, queryPurchase launches the purchase flow.
     */
    fun initPurchase(activity: Activity?) {
        this.activity = activity
        billingClient = BillingClient.newBuilder(activity!!)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        if (!billingClient!!.isReady) {

            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A setup result other than OK ends the flow silently, with no toast and no
                    // retry.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                        queryPurchase()
                    }

                }

                override fun onBillingServiceDisconnected() {

                }
            })

        }

    }


    /**
     * Same sequence as initPurchase, but built from the constructor context and always connecting.
     * It launches the monthly subscription flow through queryPurchaseMonthly.
     */
    fun initPurchaseMonthly(activity: Activity?) {
        this.activity = activity
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchaseMonthly()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Same as initPurchaseMonthly, but for the weekly subscription id.
     */
    fun initPurchaseWeekly(activity: Activity?) {
        this.activity = activity
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchaseWeekly()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Same as initPurchaseMonthly, but for the yearly subscription id.
     */
    fun initPurchaseYearly(activity: Activity?) {
        this.activity = activity
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    queryPurchaseYearly()
                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }


    /**
     * Connects a fresh client and queries the one-time product as INAPP. It does not touch
     * activity and launches no purchase flow.
     */
    fun lifetimePrice() {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode ==BillingClient.BillingResponseCode.OK) {

                    try {
                        val skuList: MutableList<String> = ArrayList()
                        skuList.add(context.getString(R.string.remove_ads_product_id_lifetime))
                        val params1 = SkuDetailsParams.newBuilder()
                        params1.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)

                        billingClient!!.querySkuDetailsAsync(
                            params1.build()
                        ) { billingResult1, skuDetailsList ->

                            if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK &&
                                skuDetailsList != null
                            ) {

                                // The trim lambda removes leading and trailing characters up to
                                // and including the space, which covers whitespace and control
                                // characters.
                                val price = skuDetailsList[0].price.trim { it <= ' ' }

                                // Keeps only digits and dots. For example, "$4.99" becomes "4.99"
                                // and then 4.99, and "1,299.00" becomes "1299.00".
                                val numericPrice =
                                    price.filter { it.isDigit() || it == '.' }
                                    val priceAmount = numericPrice.toDouble() // parses the filtered price amount

                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }


    /**
     * Ends only the client held at this moment; clients replaced by earlier init calls are not
     * reached from here.
     */
    fun closeConnection() {
        billingClient?.let {
            billingClient!!.endConnection()
        }
    }


    /**
     * Fetches the weekly, monthly and yearly subscription ids as SUBS in a single request and, on
     * success, stores their derived prices through setValues.
     */
    fun monthlyAndYearlyPrice() {
        billingClient = BillingClient.newBuilder(context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    try {
                        val skuList: MutableList<String> = ArrayList()
                        skuList.add(context.getString(R.string.vpn_id_weekly))
                        skuList.add(context.getString(R.string.vpn_id_monthly))
                        skuList.add(context.getString(R.string.vpn_id_yearly))
                        val params1 = SkuDetailsParams.newBuilder()
                        params1.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
                        val params2 = params1.build()
                        billingClient!!.querySkuDetailsAsync(
                            params2
                        ) { billingResult1, skuDetailsList ->
                            if (billingResult1.responseCode == BillingClient.BillingResponseCode.OK
                                && skuDetailsList != null
                            ) {
                                // setValues reads indices 0, 1 and 2 and treats them as monthly,
                                // weekly and yearly, in the order the service returned the list.
                                if (skuDetailsList.size > 0) setValues(skuDetailsList)
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onBillingServiceDisconnected() {

            }
        })
    }


    /**
     * Queries the one-time product and opens the Play purchase screen for the first returned entry
     * on the stored activity. An empty list shows "No product found", and a null list does
     * nothing. The try covers only building and starting the async query; the callback runs later,
     * outside it.
     */
    fun queryPurchase() {
        var detail: SkuDetails? = null
        try {
            val skuList: MutableList<String> = ArrayList()
            skuList.add(context.getString(R.string.remove_ads_product_id_lifetime))
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP)
            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { result, list ->
                if (list != null) {
                    if (list.size > 0) {
                        detail = list[0]
                        val flowParams =
                            BillingFlowParams.newBuilder()
                                .setSkuDetails(detail!!)
                                .build()

                        // This code only reports whether the flow could be launched. The purchase
                        // outcome itself arrives later in purchasesUpdatedListener.
                        val responseCode =
                            billingClient!!.launchBillingFlow(activity!!, flowParams).responseCode
                    } else {
                        Toast.makeText(context, "No product found", Toast.LENGTH_LONG).show()
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Same as queryPurchase, but requests the monthly id as a SUBS product.
     */
    fun queryPurchaseMonthly() {
        var detail: SkuDetails? = null
        try {
            val skuList: MutableList<String> = ArrayList()
            skuList.add(context.getString(R.string.vpn_id_monthly))
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { result, list ->
                if (list != null) {
                    if (list.size > 0) {
                        detail = list[0]
                        val flowParams =
                            BillingFlowParams.newBuilder()
                                .setSkuDetails(detail!!)
                                .build()
                        val responseCode =
                            billingClient!!.launchBillingFlow(activity!!, flowParams).responseCode
                    } else {
                        Toast.makeText(context, "No product found", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Same as queryPurchaseMonthly, but for the weekly id.
     */
    fun queryPurchaseWeekly() {
        var detail: SkuDetails? = null
        try {
            val skuList: MutableList<String> = ArrayList()
            skuList.add(context.getString(R.string.vpn_id_weekly))
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { result, list ->
                if (list != null) {
                    if (list.size > 0) {
                        detail = list[0]
                        val flowParams =
                            BillingFlowParams.newBuilder()
                                .setSkuDetails(detail!!)
                                .build()

                        val responseCode =
                            billingClient!!.launchBillingFlow(activity!!, flowParams).responseCode
                    } else {
                        Toast.makeText(context, "No product found", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Same as queryPurchaseMonthly, but for the yearly id. The callback's list parameter shadows
     * the local list of ids.
     */
    fun queryPurchaseYearly() {
        var detail: SkuDetails? = null

        try {
            val list: MutableList<String> = ArrayList()
            list.add(context.getString(R.string.vpn_id_yearly))
            val params = SkuDetailsParams.newBuilder()
            params.setSkusList(list).setType(BillingClient.SkuType.SUBS)


            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult, list ->
                if (list != null) {
                    if (list.size > 0) {
                        detail = list[0]
                        val flowParams =
                            BillingFlowParams.newBuilder()
                                .setSkuDetails(detail!!)
                                .build()

                        val responseCode =
                            billingClient!!.launchBillingFlow(activity!!, flowParams).responseCode
                    } else {
                        Toast.makeText(context, "No Product Found", Toast.LENGTH_LONG).show()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Derives display strings from three prices. The currency prefix comes only from the entry at
     * index 0, and the numeric parts keep only digits and dots. Every stored value starts with
     * that one prefix, so the weekly and yearly symbols are never read.
     */
    private fun setValues(skuDetailsList: List<SkuDetails>) {
        val priceInSymbolMonthly = skuDetailsList[0].price.trim { it <= ' ' }
        val numericPrice = StringBuilder()
        val onlySymbol = StringBuilder()
        val numericPriceMonthlyAndYearly = StringBuilder()
        val onlySymbolWeekly = StringBuilder()

        // In the index 0 price, digits and dots go to numericPrice and commas are dropped.
        // Everything else, such as a currency sign or an inner space, goes to onlySymbol. For
        // example, "$9.99" gives 9.99 and "$".
        for (i in priceInSymbolMonthly.indices) {
            if (Character.isDigit(priceInSymbolMonthly[i])) {
                numericPrice.append(priceInSymbolMonthly[i])
            } else if (priceInSymbolMonthly[i].toString() == ".") {
                numericPrice.append(priceInSymbolMonthly[i])
            } else if (priceInSymbolMonthly[i].toString() == ",") {
            } else {
                onlySymbol.append(priceInSymbolMonthly[i])
            }
        }
        val numericValueMonthly = numericPrice.toString().toDouble()


        // The index 2 price keeps only digits and dots. For example, "$59.99" becomes 59.99, and
        // its symbol is discarded.
        val priceInSymbolYearly = skuDetailsList[2].price.trim { it <= ' ' }
        for (i in priceInSymbolYearly.indices) {
            if (Character.isDigit(priceInSymbolYearly[i])) {
                numericPriceMonthlyAndYearly.append(priceInSymbolYearly[i])
            } else if (priceInSymbolYearly[i].toString() == ".") {
                numericPriceMonthlyAndYearly.append(priceInSymbolYearly[i])
            }
        }
        val numericValueYearly = numericPriceMonthlyAndYearly.toString().toDouble()

        // The index 1 price is parsed the same way. Despite its name, onlySymbolWeekly collects
        // the digits here, not a symbol.
        val priceInSymbolWeekly = skuDetailsList[1].price.trim { it <= ' ' }
        for (i in priceInSymbolWeekly.indices) {
            if (Character.isDigit(priceInSymbolWeekly[i])) {
                onlySymbolWeekly.append(priceInSymbolWeekly[i])
            } else if (priceInSymbolWeekly[i].toString() == ".") {
                onlySymbolWeekly.append(priceInSymbolWeekly[i])
            }
        }

        val numericValueWeekly = onlySymbolWeekly.toString().toDouble()
        // The stored string joins the prefix with Double.toString, so 2.99 gives "$2.99" but 3.0
        // gives "$3.0". Trailing zeros from the store price are lost.
        diComponent.sharedPreferenceUtils.setWeeklyReal(onlySymbol.toString() + numericValueWeekly)

        diComponent.sharedPreferenceUtils.setMonthlyReal(onlySymbol.toString() + numericValueMonthly)
        diComponent.sharedPreferenceUtils.setYearlyReal(onlySymbol.toString() + numericValueYearly)
        // Yearly price per month, rounded to two decimals in the default locale. For example,
        // 59.99 / 12 = 4.999…, which is stored as "$5.00".
        diComponent.sharedPreferenceUtils
            .setYearlyMonthlyDiscount(
                onlySymbol.toString() + String.format("%.2f", numericValueYearly / 12)
            )
        // Twelve monthly payments, left unformatted. For example, 10.0 * 12 is stored as "$120.0".
        diComponent.sharedPreferenceUtils
            .setTotalYearlyPrice(
                onlySymbol.toString() + numericValueMonthly * 12
            )
        // Savings percentage of the yearly plan over twelve monthly payments, with no decimals.
        // For example, monthly 10 and yearly 60 give (120 − 60) / 120 * 100 = 50, stored as "50%"
        // because %% prints a literal percent sign.
        diComponent.sharedPreferenceUtils
            .setYearlySavePerc(
                String.format(
                    "%.0f%%",
                    (numericValueMonthly * 12 - numericValueYearly) / (numericValueMonthly * 12) * 100
                )
            )

    }

    private var isToastShowing = false

    /**
     * Holds the pending delayed toast so that the next call can cancel it.
     */
    private var debounceJob: Job? = null

    /**
     * Cancels the pending toast and schedules this one 500 ms later, so in a burst of calls only
     * the last message appears. Dispatchers.Main keeps Toast on the main thread, and the text is
     * shown with the stored activity's application context.
     */
    private fun showToastWithDebounce(message: String) {
        debounceJob?.cancel() // Cancel any previous job

        debounceJob = CoroutineScope(Dispatchers.Main).launch {
            delay(500) // Wait for a short delay before showing the toast
            Toast.makeText(activity?.applicationContext, message, Toast.LENGTH_SHORT).show()
        }
    }


}
