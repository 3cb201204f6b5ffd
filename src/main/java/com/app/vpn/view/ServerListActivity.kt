/*
 * Lets the user pick a VPN server from a fetched, searchable list and returns the choice to the
 * calling activity as a result. Fetched servers get an "Auto Select" entry at the front, are
 * de-duplicated by country name into serverLists, and are then filtered by the search text into
 * filteredServerLists, which the adapter displays. A row click records both the server and its
 * index in the full list. The tick button then checks network, the stored position, premium status
 * and first-run state, and either opens the purchase screen or returns the server, on first run
 * only after an interstitial ad. During first run, back navigation and the banner are suppressed.
 */
package com.app.vpn.view

import Credit.LogoDialog
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.vpn.R
import com.app.vpn.adapter.ServerListRVAdapter
import com.app.vpn.ads.bannerAd.AdmobBanner
import com.app.vpn.ads.bannerAd.BannerType
import com.app.vpn.ads.intersitialAd.AdmobInterstitial
import com.app.vpn.ads.intersitialAd.InterstitialOnLoadCallBack
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.utils.AdsConstants
import com.app.vpn.ads.utils.LoadingDialog
import com.app.vpn.api.viewmodel.VPNViewModel
import com.app.vpn.databinding.ActivityServerListBinding
import com.app.vpn.interfaces.NavItemClickListener
import com.app.vpn.model.ServerDetailEntity
import com.app.vpn.utils.NetworkUtils
import com.google.android.gms.ads.FullScreenContentCallback
import helper.AdHelper
import java.util.Locale

class ServerListActivity : AppCompatActivity(), NavItemClickListener {
    /**
     * Set only by clickedItem; stays null until a row with a valid index is clicked.
     */
    private var selectedServer: ServerDetailEntity? = null
    private lateinit var binding: ActivityServerListBinding
    private val admobBanner by lazy { AdmobBanner() }
    private val diComponent by lazy { DIComponent() }
    private lateinit var serverListRVAdapter: ServerListRVAdapter
    private lateinit var serverListRv: RecyclerView
    private val admobInterstitial by lazy { AdmobInterstitial() }
    private val viewModel by viewModels<VPNViewModel>()
    /**
     * Full de-duplicated list; its indices are what positionValue and the stored server position
     * refer to.
     */
    private val serverLists = mutableListOf<ServerDetailEntity>()
    /**
     * Keeps the "no server found" toast to one per list load; reset in updateServerListUI.
     */
    private var toastShown = false
    /**
     * The same list object is handed to the adapter, so it is refilled in place and never
     * replaced.
     */
    private val filteredServerLists = mutableListOf<ServerDetailEntity>()
    /**
     * -2 means nothing has been clicked yet. indexOf can also yield -1, which tickButton does not
     * treat as "nothing picked".
     */
    private var positionValue: Int = -2

    /**
     * Recomputed on every read, so it reflects connectivity at the moment it is used.
     */
    private val internetStatus: Boolean
        get() = NetworkUtils.isNetworkAvailable(this)


    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreate(savedInstanceState: Bundle?) {
        LogoDialog.show(this)
        super.onCreate(savedInstanceState)
        binding = ActivityServerListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The adapter must exist before observeServerDetails, because the fetch callback ends in
        // filterList, which notifies the adapter.
        initializeAll()
        backPressDispatcher()
        observeServerDetails()


        // Set color using ContextCompat
        val color = ContextCompat.getColor(this, R.color.app_color)
        DrawableCompat.setTint(binding.progressBar.indeterminateDrawable, color)

        backButton()
        tickButton()
        searchViewQuery()

        // On first run the user cannot leave without choosing, so the back icon and the ad area
        // are hidden.
        if (!diComponent.sharedPreferenceUtils.isFirstRun()) {
            bannerAdLoad()
        } else {
            binding.ivBack.visibility = View.GONE
            binding.flAdArea.visibility = View.GONE
        }
    }

    private fun tickButton() {
        binding.ivTick.setOnClickListener {
            if (diComponent.sharedPreferenceUtils.isFirstRun()) {
                // Only first run demands a click; afterwards an unclicked tick still passes -2 to
                // the position check below.
                if (positionValue == -2) {
                    Toast.makeText(
                        this,
                        "Please select a server from the list first.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    beforeServerSelected()
                }
            } else {
                beforeServerSelected()
            }
        }
    }

    /**
     * Any branch that does not pick a server finishes without setting a result, so the caller gets
     * RESULT_CANCELED.
     */
    private fun beforeServerSelected() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            // positionValue is the picked server's index in the whole list, as the stored one is.
            if (positionValue != diComponent.sharedPreferenceUtils.getServerPosition()) {
                val selectedServer = selectedServer
                if (selectedServer != null) {
                    when {
                        // A premium server without a purchase opens the purchase screen and leaves
                        // this activity open.
                        selectedServer.premium && !diComponent.sharedPreferenceUtils.isAppPurchased() ->
                            startActivity(Intent(this, InAppActivity::class.java))

                        else -> if (diComponent.sharedPreferenceUtils.isFirstRun()) {
                            preloadedInterstitial(selectedServer)
                            // The flag is cleared right after the ad load starts, so back presses
                            // work from then on even while the ad is pending.
                            diComponent.sharedPreferenceUtils.setFirstRun(false)
                        } else {
                            afterServerSelected(selectedServer)
                        }
                    }
                } else {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.server_already_selected),
                        Toast.LENGTH_SHORT
                    ).show()
                    finish()
                }
            } else {
                Toast.makeText(
                    this,
                    resources.getString(R.string.server_already_selected),
                    Toast.LENGTH_SHORT
                ).show()
                finish()
            }
        } else {
            Toast.makeText(
                this,
                resources.getString(R.string.you_have_no_internet_connection),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }

    /**
     * The caller gets the server itself plus its country name and code as separate extras.
     */
    private fun afterServerSelected(selectedServer: ServerDetailEntity) {
        val intent = Intent().apply {
            putExtra("selectedServer", selectedServer) // Send the selected server
            putExtra("countryName", selectedServer.countryName)
            putExtra("countryCode", selectedServer.countryCode)
        }
        setResult(Activity.RESULT_OK, intent)
        // The stored position is the index in the full list, whatever the search showed.
        diComponent.sharedPreferenceUtils.setServerPosition(positionValue)
        finish()
    }

    private fun searchViewQuery() {
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Returning true tells SearchView the change was handled; each keystroke re-filters
            // from the full list.
            override fun onQueryTextChange(newText: String?): Boolean {
                filterList(newText?.trim())
                return true
            }
        })

    }

    /**
     * A null query does nothing. An empty query matches every server, since every string contains
     * "". For example, "ge" in the default locale matches "Germany" and "Georgia".
     */
    private fun filterList(query: String?) {
        if (query != null) {
            filteredServerLists.clear()
            val searchText = query.lowercase(Locale.getDefault())
            filteredServerLists.addAll(
                serverLists.filter {
                    it.countryName.lowercase(Locale.getDefault()).contains(searchText)
                }
            )

            // Handle no-server-found case
            if (filteredServerLists.isEmpty()) {
                binding.tvNoServer.visibility = View.VISIBLE
                if (!toastShown) {
                    Toast.makeText(
                        this,
                        resources.getString(R.string.no_server_found),
                        Toast.LENGTH_SHORT
                    ).show()
                    toastShown = true

                }
            } else {
                binding.tvNoServer.visibility = View.GONE

            }
            // The adapter holds filteredServerLists itself, so a full refresh is enough to show
            // the new contents.
            serverListRVAdapter.notifyDataSetChanged()
        }
    }


    private fun observeServerDetails() {
        // A null result is ignored and the progress bar stays as it was.
        viewModel.fetchServerDetails { servers ->
            if (servers != null) {
                // Add an option at index 0
                val autoSelectOption = ServerDetailEntity(
                    countryName = "Auto Select",
                    countryCode = "", // Set an appropriate country code or leave empty
                    premium = false,
                    country = "",
                    conf = "",
                    serverUser = "",
                    serverPass = ""
                )
                // Auto Select goes in first, so after de-duplication it stays at index 0 of
                // serverLists.
                val updatedServerList = mutableListOf(autoSelectOption)
                updatedServerList.addAll(servers)
                updateServerListUI(updatedServerList)
            }
        }
    }


    private fun updateServerListUI(servers: List<ServerDetailEntity>) {
        // A new load allows the empty-result toast to show again.
        toastShown = false
        // Never true after observeServerDetails, since the Auto Select entry is always added.
        if (servers.isEmpty()) {
            binding.progressBar.visibility = View.VISIBLE
            binding.serverList.visibility = View.GONE
        } else {
            binding.progressBar.visibility = View.GONE
            binding.serverList.visibility = View.VISIBLE
            serverLists.clear()
            filteredServerLists.clear()

            // Use a Set to filter out duplicate country names
            val uniqueCountryNames = mutableSetOf<String>()
            val uniqueCountries = mutableListOf<ServerDetailEntity>()

            // Only the first server per country name is kept. For example, [Auto Select, US-a,
            // US-b, DE] becomes [Auto Select, US-a, DE], and US-b is never shown.
            servers.forEach { server ->
                if (uniqueCountryNames.add(server.countryName)) {
                    uniqueCountries.add(server)
                }
            }

            // Add unique countries to the list
            serverLists.addAll(uniqueCountries)
            filteredServerLists.addAll(serverLists)
            // Re-applies any search text the user typed before the data arrived, which also
            // refills filteredServerLists.
            filterList(binding.searchView.query.toString())
        }
    }


    private fun initializeAll() {
        // RecyclerView Setup
        serverListRv = findViewById(R.id.serverList)
        serverListRv.setHasFixedSize(true)
        serverListRv.layoutManager = LinearLayoutManager(this)
        serverListRVAdapter =
            ServerListRVAdapter(filteredServerLists, this) // Separate list for adapter
        serverListRv.adapter = serverListRVAdapter
    }


    private fun backButton() {
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    @SuppressLint("VisibleForTests")
    private fun bannerAdLoad() {
        // Only when both ids are empty is the ad area hidden. Otherwise the stored flag picks
        // which of the two ids is used.
        if (diComponent.sharedPreferenceUtils.getAdmobServerListAdaptiveBannerId() == ""
            && diComponent.sharedPreferenceUtils
                .getAdmobServerListCollapsibleBannerId() == ""
        ) {
            binding.flAdArea.visibility = View.GONE
        } else {
            val (bannerId, bannerType) = if (diComponent.sharedPreferenceUtils
                    .isServerListAdaptiveBannerAd()
            ) {
                val bannerId =
                    diComponent.sharedPreferenceUtils.getAdmobServerListAdaptiveBannerId()
                Pair(bannerId, BannerType.ADAPTIVE_BANNER)
            } else {
                val bannerId =
                    diComponent.sharedPreferenceUtils
                        .getAdmobServerListCollapsibleBannerId()
                Pair(bannerId, BannerType.COLLAPSIBLE_BOTTOM)
            }
            admobBanner.loadBannerAds(
                this,
                binding.flAdArea,
                binding.shimmerAdLayout.shimmerAdBanner,
                adUnitId = bannerId,
                isPurchased = diComponent.sharedPreferenceUtils.isAppPurchased(),
                isInternetConnected = NetworkUtils.isNetworkAvailable(this),
                bannerType = bannerType
            )
        }
    }

    private fun backPressDispatcher() {
        onBackPressedDispatcher.addCallback(this /* lifecycle owner */, object : OnBackPressedCallback(
            true // default to enabled
        ) {
            // During first run back is swallowed, so the user must choose a server first.
            override fun handleOnBackPressed() {
                if (!diComponent.sharedPreferenceUtils.isFirstRun()) {
                    finish()
                }
            }
        })
    }

    /**
     * The loading dialog covers the wait. Every callback dismisses it first, and a failed load
     * returns the server straight away.
     */
    private fun preloadedInterstitial(selectedServer: ServerDetailEntity) {
        val dialog = LoadingDialog(this)
        dialog.show()
        val loadCallback = object : InterstitialOnLoadCallBack {
            override fun onAdLoaded() {
                dialog.dismiss()
                showInterstitialAd(selectedServer)
            }

            override fun onPreloaded() {
                dialog.dismiss()
                showInterstitialAd(selectedServer)
            }

            override fun onAdFailedToLoad(adError: String) {
                super.onAdFailedToLoad(adError)
                dialog.dismiss()
                afterServerSelected(selectedServer)
            }
        }
        admobInterstitial.loadInterstitialAd(
            this,
            diComponent.sharedPreferenceUtils.getAdmobConnectInterstitialId(),
            diComponent.sharedPreferenceUtils.isAppPurchased(),
            internetStatus,
            loadCallback
        )
    }

    /**
     * The result is only sent when the ad is dismissed. If no ad is loaded here, nothing further
     * happens.
     */
    private fun showInterstitialAd(selectedServer: ServerDetailEntity) {
        if (admobInterstitial.isInterstitialLoaded()) {
            if (AdsConstants.mInterstitialAd != null) {
                AdHelper.run()
            }

            // Dismissing the ad returns the server, then clears the shared ad reference so it is
            // not shown twice.
            AdsConstants.mInterstitialAd?.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        afterServerSelected(selectedServer)
                        AdsConstants.mInterstitialAd = null
                    }
                }
        }
    }


    /**
     * The index comes from the filtered list the adapter shows, so it is turned into an index in
     * serverLists. For example, with search "de", index 0 is DE, which sits at position 2 of [Auto
     * Select, US, DE].
     */
    override fun clickedItem(index: Int) {
        val item = filteredServerLists.getOrNull(index) // Check if index exists
        if (item != null) {
            selectedServer = item
            positionValue = serverLists.indexOf(item)
        }
    }

    /**
     * Banner lifecycle calls are forwarded so the ad view pauses, resumes and is released with the
     * activity.
     */
    override fun onPause() {
        admobBanner.bannerOnPause()
        super.onPause()
    }

    override fun onResume() {
        admobBanner.bannerOnResume()
        super.onResume()
    }

    override fun onDestroy() {
        admobBanner.bannerOnDestroy()
        super.onDestroy()
    }
}
