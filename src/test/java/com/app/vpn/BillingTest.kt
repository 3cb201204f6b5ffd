/*
 * Replaces the Play Billing client with an in-memory store so the app's purchase code runs without
 * Play services. A Robolectric shadow of BillingClient.Builder keeps the listener passed to
 * setListener and makes build return a StoreClient. Each StoreClient records its calls in
 * TestStore and posts its answers to the main looper, so nothing is delivered until the test
 * idles. Tests stock prices and queued purchase answers, drive the app by starting screens,
 * clicking or calling a client's listener directly, and then check stored preferences, the store's
 * counters and the latest toast. TestStore is a process-wide object, so tearDown resets it as well
 * as stopping Koin.
 */
package com.app.vpn

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.InAppMessageResponseListener
import com.android.billingclient.api.PriceChangeConfirmationListener
import com.android.billingclient.api.PriceChangeFlowParams
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchaseHistoryParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.view.InAppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowToast

/**
 * The tests' own Play Store. Every BillingClient the app builds is a StoreClient (through the
 * shadow below); each answers on the main looper from what the test put here.
 */
object TestStore {
    /**
     * Read when the posted setup answer runs; any code other than OK leaves the client not ready.
     */
    var setupCode = BillingResponseCode.OK
    /**
     * Every acknowledgement answers with this code, so a test picks which outcome branch
     * BillingClass takes.
     */
    var ackCode = BillingResponseCode.OK
    /**
     * Maps product id to price string. Ids missing from the map are left out of the answer, so an
     * empty map answers an empty list.
     */
    val prices = mutableMapOf<String, String>()
    /** Answers to the purchase queries, in the order the queries come; none left answers empty. */
    val purchaseAnswers = ArrayDeque<List<Purchase>>()
    /**
     * Product ids of each sku query in the order the app listed them, before the answer sorts
     * them.
     */
    val skuQueries = mutableListOf<List<String>>()
    /**
     * These counters go up when the call is made, not when its answer runs.
     */
    var purchaseQueries = 0
    var acknowledged = 0
    var launched = 0
    /**
     * Every client built, in build order, so clientOf can find the newest one built by a given
     * class.
     */
    val clients = mutableListOf<StoreClient>()

    /**
     * The object outlives each test, so everything a test stocked or counted is cleared here.
     */
    fun reset() {
        setupCode = BillingResponseCode.OK; ackCode = BillingResponseCode.OK
        prices.clear(); purchaseAnswers.clear(); skuQueries.clear(); clients.clear()
        purchaseQueries = 0; acknowledged = 0; launched = 0
    }
}

/**
 * Carries only a response code, which is all the app's listeners are asserted on here.
 */
private fun result(code: Int): BillingResult = BillingResult.newBuilder().setResponseCode(code).build()

/** state 0 is PURCHASED in the store's JSON, 4 is PENDING. */
private fun purchase(state: Int = 0, acknowledged: Boolean = false) =
    Purchase("""{"productId":"vpn_yearly","purchaseToken":"token","purchaseState":$state,"acknowledged":$acknowledged}""", "sig")

/**
 * Only the calls the app's billing code makes are answered. The rest throw
 * UnsupportedOperationException, so a test that reaches one fails at once.
 */
class StoreClient(val listener: PurchasesUpdatedListener?) : BillingClient() {
    // Stays false until a setup answer with OK has run; endConnection sets it back to false.
    private var ready = false
    // Posting to the main looper makes each answer asynchronous, so a test can stock the store
    // after the call and before idling.
    private fun later(block: () -> Unit) { Handler(Looper.getMainLooper()).post(block) }

    // setupCode is read when the post runs, not when startConnection is called.
    override fun startConnection(listener: BillingClientStateListener) = later {
        ready = TestStore.setupCode == BillingResponseCode.OK
        listener.onBillingSetupFinished(result(TestStore.setupCode))
    }
    override fun isReady() = ready
    override fun getConnectionState() = if (ready) ConnectionState.CONNECTED else ConnectionState.DISCONNECTED
    override fun endConnection() { ready = false }

    /** Answers in product-id order, which is the order BillingClass.setValues reads (monthly, weekly, yearly). */
    override fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        TestStore.skuQueries += params.skusList
        // Prices are read when the answer runs, which lets
        // appStartStoresTheStorePricesThatThePurchaseScreenShows stock them after the app's query
        // was made.
        later {
            // Example: a query for vpn_weekly, vpn_monthly and vpn_yearly answers monthly, weekly
            // and yearly in that order. Each detail's type is copied from the query.
            listener.onSkuDetailsResponse(result(BillingResponseCode.OK), params.skusList.sorted().mapNotNull { id ->
                TestStore.prices[id]?.let { SkuDetails("""{"productId":"$id","type":"${params.skuType}","price":"$it"}""") }
            })
        }
    }
    // Only counts the launch and answers OK. No purchase follows, so tests deliver
    // onPurchasesUpdated themselves.
    override fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        TestStore.launched++
        return result(BillingResponseCode.OK)
    }
    // The queued answer is taken when the query is made, unlike prices, so answers queued
    // afterwards never reach this query.
    override fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        TestStore.purchaseQueries++
        val answer = TestStore.purchaseAnswers.removeFirstOrNull() ?: emptyList()
        later { listener.onQueryPurchasesResponse(result(BillingResponseCode.OK), answer) }
    }
    // Counted at the call. ackCode is read when the posted answer runs.
    override fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        TestStore.acknowledged++
        later { listener.onAcknowledgePurchaseResponse(result(TestStore.ackCode)) }
    }

    override fun queryPurchasesAsync(skuType: String, listener: PurchasesResponseListener) = throw UnsupportedOperationException()
    override fun isFeatureSupported(feature: String) = throw UnsupportedOperationException()
    override fun showInAppMessages(activity: Activity, params: InAppMessageParams, listener: InAppMessageResponseListener) = throw UnsupportedOperationException()
    override fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) = throw UnsupportedOperationException()
    override fun launchPriceChangeConfirmationFlow(activity: Activity, params: PriceChangeFlowParams, listener: PriceChangeConfirmationListener) = throw UnsupportedOperationException()
    override fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) = throw UnsupportedOperationException()
    override fun queryPurchaseHistoryAsync(params: QueryPurchaseHistoryParams, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
    override fun queryPurchaseHistoryAsync(skuType: String, listener: PurchaseHistoryResponseListener) = throw UnsupportedOperationException()
}

@Implements(BillingClient.Builder::class)
class ShadowBillingClientBuilder {
    /**
     * The builder being shadowed; setListener returns it so the app's chained builder calls keep
     * working on it.
     */
    @RealObject
    lateinit var real: BillingClient.Builder
    /**
     * Stays null if the app never calls setListener, and clientOf's !! would then throw for that
     * client.
     */
    private var listener: PurchasesUpdatedListener? = null

    @Implementation
    fun setListener(listener: PurchasesUpdatedListener): BillingClient.Builder {
        this.listener = listener
        return real
    }

    /**
     * Any other builder settings are ignored; each built client is registered in TestStore.
     */
    @Implementation
    fun build(): BillingClient = StoreClient(listener).also { TestStore.clients += it }
}

/** BillingClass, MyApplication's and InAppActivity's purchase checks, against the test's store. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowBillingClientBuilder::class])
class BillingTest {

    private val prefs = DIComponent().sharedPreferenceUtils

    @After
    fun tearDown() {
        stopKoin()
        TestStore.reset()
    }

    /** The client built by that class (its purchase listener is one of the class's lambdas). */
    private fun clientOf(owner: Class<*>) = TestStore.clients.last { it.listener!!.javaClass.name.startsWith(owner.name) }

    /**
     * The order is weekly, monthly and yearly, then the yearly-per-month price, the monthly price
     * times 12 and the saving percentage.
     */
    private fun storedPrices() = listOf(prefs.weeklyReal, prefs.monthlyReal, prefs.yearlyReal,
        prefs.yearlyMonthlyDiscount, prefs.totalYearlyPrice, prefs.yearlySavePerc)

    @Test
    fun appStartStoresTheStorePricesThatThePurchaseScreenShows() {
        // MyApplication's queries wait on the main looper, so the store can be stocked first
        TestStore.prices += mapOf("vpn_weekly" to "$1.99", "vpn_monthly" to "$4.99", "vpn_yearly" to "$29.99")
        // Lets MyApplication's setup and its sku query answer, with the prices stocked just above.
        idleFor()
        // The app asks in weekly, monthly, yearly order, even though the answer comes back sorted.
        assertEquals(listOf("vpn_weekly", "vpn_monthly", "vpn_yearly"), TestStore.skuQueries.first())
        // $29.99 / 12 = 2.499, shown as $2.50; $4.99 × 12 = $59.88; (59.88 − 29.99) / 59.88 ≈
        // 49.9%, shown as 50%.
        assertEquals(listOf("$1.99", "$4.99", "$29.99", "$2.50", "$59.88", "50%"), storedPrices())
        val screen = start(InAppActivity::class.java)
        // The purchase screen shows the stored yearly price.
        assertEquals("$29.99", screen.binding.tvYearlyPrice.text.toString())
    }

    @Test
    fun pricesParseOtherCurrencySymbolsAndThousandSeparators() {
        val billing = MyApplication.app.billingClass
        fun pricesOf(weekly: String, monthly: String, yearly: String): List<String> {
            TestStore.prices += mapOf("vpn_weekly" to weekly, "vpn_monthly" to monthly, "vpn_yearly" to yearly)
            // Asks the store again; the answer carries whatever prices were stocked just before.
            billing.monthlyAndYearlyPrice()
            idleFor()
            return storedPrices()
        }
        // The symbol is what is not a digit, '.' or ',' in the monthly price; ',' is dropped
        assertEquals(listOf("US$99.0", "US$1299.0", "US$9999.0", "US$833.25", "US$15588.0", "36%"),
            pricesOf("US$99.00", "US$1,299.00", "US$9,999.00"))
        // 1499 / 12 = 124.916…, shown as 124.92; 199 × 12 = 2388; (2388 − 1499) / 2388 ≈ 37.2%,
        // shown as 37%.
        assertEquals(listOf("₹49.0", "₹199.0", "₹1499.0", "₹124.92", "₹2388.0", "37%"),
            pricesOf("₹49", "₹199", "₹1,499"))
        // The space is not a digit, '.' or ',', so it stays part of the symbol "CHF ".
        assertEquals(listOf("CHF 1.5", "CHF 5.0", "CHF 30.0", "CHF 2.50", "CHF 60.0", "50%"),
            pricesOf("CHF 1.50", "CHF 5.00", "CHF 30.00"))
        // A store that finds none of the products leaves the stored prices as they were
        TestStore.prices.clear()
        billing.monthlyAndYearlyPrice()
        idleFor()
        // The monthly price from the last successful answer is still stored.
        assertEquals("CHF 5.0", prefs.monthlyReal)
    }

    @Test
    fun eachPlanBuysItsOwnProductAndTheStorePurchaseIsAcknowledged() {
        TestStore.prices += mapOf("vpn_weekly" to "$1.99", "vpn_monthly" to "$4.99", "vpn_yearly" to "$29.99")
        idleFor()
        val screen = start(InAppActivity::class.java)
        // Lets the purchase screen's own client finish setup before the plans are tapped.
        idleFor()
        val plans = with(screen.binding) { listOf(rlWeekly to "vpn_weekly", rlMonthly to "vpn_monthly", rlYearly to "vpn_yearly") }
        for ((plan, productId) in plans) {
            // Selecting a plan and then tapping purchase queries only that plan's product before
            // launching the flow.
            plan.performClick()
            screen.binding.cvPurchaseButton.performClick()
            idleFor()
            assertEquals(listOf(productId), TestStore.skuQueries.last())
        }
        // One launch per plan, but launchBillingFlow brings no purchase, so the flag is still
        // unset.
        assertEquals(3, TestStore.launched)
        assertFalse(prefs.isAppPurchased)

        // The store reports the bought yearly plan to BillingClass's listener
        screen.billingClass.removeAds = LottieAnimationView(screen)
        // The listener kept from setListener belongs to BillingClass. Calling it with OK and a
        // purchased, unacknowledged purchase plays the store's answer to a completed purchase.
        clientOf(com.app.vpn.model.BillingClass::class.java).listener!!.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase()))
        idleFor()
        // That purchase is acknowledged exactly once; the flag, the hidden button and the toast
        // come from the OK acknowledgement answer.
        assertEquals(1, TestStore.acknowledged)
        assertTrue(prefs.isAppPurchased)
        assertEquals(View.GONE, screen.billingClass.removeAds!!.visibility)
        assertEquals("Thank You for Purchasing Premium", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun acknowledgeOutcomesAndWhichPurchasesAreAcknowledged() {
        // Lets the app-start billing calls answer before the screen is started.
        idleFor()
        val screen = start(InAppActivity::class.java)
        idleFor()
        screen.binding.cvPurchaseButton.performClick() // the purchase flow gives BillingClass its activity
        idleFor()
        val billing = screen.billingClass
        billing.removeAds = LottieAnimationView(screen)
        val listener = clientOf(com.app.vpn.model.BillingClass::class.java).listener!!

        // Sets the earlier flag, clears toasts and puts the button at INVISIBLE, so a change to
        // GONE or VISIBLE shows up. It returns the flag, the button's visibility and the latest
        // toast after the acknowledgement answers.
        fun outcome(code: Int, purchasedBefore: Boolean): Triple<Boolean, Int, String> {
            prefs.isAppPurchased = purchasedBefore
            ShadowToast.reset()
            billing.removeAds!!.visibility = View.INVISIBLE
            TestStore.ackCode = code
            billing.handlePurchase(purchase())
            idleFor()
            return Triple(prefs.isAppPurchased, billing.removeAds!!.visibility, ShadowToast.getTextOfLatestToast())
        }
        assertEquals(Triple(true, View.GONE, "Thank You for Purchasing Premium"), outcome(BillingResponseCode.OK, false))
        assertEquals(Triple(true, View.GONE, "You already own Premium. Thank you for your support!"), outcome(BillingResponseCode.ITEM_ALREADY_OWNED, false))
        // USER_CANCELED clears even an earlier purchase and shows the button again.
        assertEquals(Triple(false, View.VISIBLE, "Purchase was canceled. Feel free to try again anytime!"), outcome(BillingResponseCode.USER_CANCELED, true))
        // With SERVICE_UNAVAILABLE the earlier flag and the button are left as they were, and the
        // toast depends on that earlier flag.
        assertEquals(Triple(false, View.INVISIBLE, "Service unavailable"), outcome(BillingResponseCode.SERVICE_UNAVAILABLE, false))
        assertEquals(Triple(true, View.INVISIBLE, "Thank You for Purchasing Premium"), outcome(BillingResponseCode.SERVICE_UNAVAILABLE, true))
        // These codes only show their toast; the flag and the button stay as they were for either
        // earlier flag.
        val onlyTold = mapOf(BillingResponseCode.ITEM_NOT_OWNED to "Item not owned", BillingResponseCode.SERVICE_DISCONNECTED to "Service Disconnected",
            BillingResponseCode.SERVICE_TIMEOUT to "Service timeout", BillingResponseCode.BILLING_UNAVAILABLE to "Billing unavailable",
            BillingResponseCode.ERROR to "An unexpected error occurred")
        for ((code, text) in onlyTold) {
            assertEquals(Triple(false, View.INVISIBLE, text), outcome(code, false))
            assertEquals(Triple(true, View.INVISIBLE, text), outcome(code, true))
        }

        // Only a purchased, not yet acknowledged purchase is acknowledged, and only from an OK update
        val before = TestStore.acknowledged
        // A pending purchase is not acknowledged.
        billing.handlePurchase(purchase(state = 4))
        // An already acknowledged purchase is not acknowledged again.
        billing.handlePurchase(purchase(acknowledged = true))
        // An update with an error code acknowledges nothing, even with a purchased purchase in it.
        listener.onPurchasesUpdated(result(BillingResponseCode.ERROR), mutableListOf(purchase()))
        // An OK update with a null list acknowledges nothing.
        listener.onPurchasesUpdated(result(BillingResponseCode.OK), null)
        assertEquals(before, TestStore.acknowledged)
    }

    @Test
    fun appAndRestoreAskForInAppThenSubscriptionPurchases() {
        // A stale purchased flag is cleared when neither query finds a purchase
        prefs.isAppPurchased = true
        // App start queries in-app purchases, then subscriptions. With no queued answers both come
        // back empty, so the flag is cleared.
        idleFor()
        assertEquals(2, TestStore.purchaseQueries)
        assertFalse(prefs.isAppPurchased)

        val screen = start(InAppActivity::class.java)
        idleFor()
        // Queues one answer per expected query, taps restore, and returns the flag together with
        // how many purchase queries that tap made.
        fun restore(vararg answers: List<Purchase>): Pair<Boolean, Int> {
            TestStore.purchaseAnswers += answers
            val queries = TestStore.purchaseQueries
            screen.binding.tvRestorePurchase.performClick()
            idleFor()
            return prefs.isAppPurchased to TestStore.purchaseQueries - queries
        }
        // The in-app query finds nothing and the subscription query finds only a pending purchase,
        // so nothing is restored.
        assertEquals(false to 2, restore(emptyList(), listOf(purchase(state = 4))))
        assertEquals("You have no subscription", ShadowToast.getTextOfLatestToast())
        // A purchased subscription counts even when it is listed after a pending one.
        assertEquals(true to 2, restore(emptyList(), listOf(purchase(state = 4), purchase())))
        // An in-app purchase needs no subscription query; the toast tells the flag at the tap
        assertEquals(true to 1, restore(listOf(purchase())))
        assertEquals("Subscription Restored", ShadowToast.getTextOfLatestToast())
        // Both queries come back empty, so the flag set earlier is cleared.
        assertEquals(false to 2, restore(emptyList(), emptyList()))

        // Purchase updates heard by MyApplication's and InAppActivity's own clients
        for (owner in listOf(MyApplication::class.java, InAppActivity::class.java)) {
            // The flag carries over from one owner's checks to the next, and the USER_CANCELED
            // step leaves it cleared before the second owner starts.
            val listener = clientOf(owner).listener!!
            // A pending purchase does not set the flag.
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase(state = 4)))
            assertFalse(owner.simpleName, prefs.isAppPurchased)
            listener.onPurchasesUpdated(result(BillingResponseCode.OK), mutableListOf(purchase()))
            assertTrue(owner.simpleName, prefs.isAppPurchased)
            // An error update leaves the flag as it was.
            listener.onPurchasesUpdated(result(BillingResponseCode.ERROR), null)
            assertTrue(owner.simpleName, prefs.isAppPurchased)
            // USER_CANCELED clears the flag even after a purchase.
            listener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null)
            assertFalse(owner.simpleName, prefs.isAppPurchased)
        }
    }
}
