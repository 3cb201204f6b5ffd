/*
 * Shows a screen where the user turns split tunneling on or off and picks apps across tabbed
 * pages, with one search box whose text goes to the tab on screen. onCreate inflates the binding,
 * prepares the loading dialog and preferences, and then wires the UI in a fixed order. The switch
 * listener is attached before the saved state is restored, so restoring a checked switch runs that
 * listener. The pager callback keeps currentFragment up to date, and filterApps reads it to route
 * each query. The loading dialog follows the view model's isLoading value.
 */
package com.app.vpn.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.app.vpn.R
import com.app.vpn.adapter.SplitTunnelingPagerAdapter
import com.app.vpn.ads.bannerAd.AdmobBanner
import com.app.vpn.ads.bannerAd.BannerType
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.utils.LoadingDialog
import com.app.vpn.databinding.ActivitySplitTunnelingBinding
import com.app.vpn.fragments.ClearableFragment
import com.app.vpn.fragments.InstalledAppsFragment
import com.app.vpn.fragments.MostUsedFragment
import com.app.vpn.fragments.SystemAppsFragment
import com.app.vpn.model.AppViewModel
import com.app.vpn.utils.NetworkUtils
import com.app.vpn.utils.hideKeyboard
import com.app.vpn.utils.showKeyboard
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import de.blinkt.openvpn.utils.ModuleSharePrefs

class SplitTunnelingActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySplitTunnelingBinding
    private lateinit var moduleSharePrefs: ModuleSharePrefs
    private var loadingDialog: LoadingDialog? = null
    /**
     * The page the search box targets: page 0 at first, then whichever page ViewPager2 reports as
     * selected.
     */
    private var currentFragment: Fragment? = null
    private val admobBanner: AdmobBanner by lazy { AdmobBanner() }

    private val diComponent: DIComponent by lazy { DIComponent() }
    private val viewModel: AppViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplitTunnelingBinding.inflate(layoutInflater)
        setContentView(binding.rootView)
        loadingDialog = LoadingDialog(this)
        loadingDialog?.setTitleText(resources.getString(R.string.loading_apps))
        moduleSharePrefs = ModuleSharePrefs(this)

        setClickListeners()
        displayLoadingDialog()
        setupSearchView()
        enableSplitToggle()
        checkIsAlreadySplitToggleEnable()
        viewPager()
        bannerAdLoad()
        backPressDispatcher()
    }

    private fun setClickListeners() {
        binding.ivBack.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Returns without changes while the view model's app list is still null, that is, not yet
     * loaded.
     */
    private fun addAllAppsExceptMostUsed() {
        val installedApps = viewModel.apps.value ?: return
        val mostUsedPackages = resources.getStringArray(R.array.tunneling_app_packages).toList()

        // Check every app that is not in the most-used package list
        val filteredApps =
            installedApps.filter { it.packageName !in mostUsedPackages }
        // Example: installed packages a, b and c, with b in tunneling_app_packages, give the set
        // {a, c}. Building a set also drops duplicate package names.
        val appNamesIds = filteredApps.map { it.packageName }.toMutableSet()

        viewModel.updateCheckedApps(appNamesIds)
    }

    /**
     * Setting isChecked to true fires the listener registered just before, so that branch also
     * writes the preference again and may run the first-enable selection.
     */
    private fun checkIsAlreadySplitToggleEnable() {
        if (moduleSharePrefs.isSplitTunnelingEnable) {
            binding.switchEnableTunneling.isChecked = true
            enableClickForSplitLayout()
        } else {
            binding.switchEnableTunneling.isChecked = false
            disableClickForSplitLayout()
        }
    }

    private fun enableSplitToggle() {
        binding.switchEnableTunneling.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                enableClickForSplitLayout()
                // The first-enable flag is cleared right after the selection, so later toggles
                // keep whatever the user has checked.
                if (diComponent.sharedPreferenceUtils.isSplitToggleEnableFirst()) {
                    addAllAppsExceptMostUsed()
                    diComponent.sharedPreferenceUtils.setSplitToggleEnableFirst(false)
                }
                moduleSharePrefs.setIsSplitTunnelingEnable(true)
            } else {
                disableClickForSplitLayout()
                moduleSharePrefs.setIsSplitTunnelingEnable(false)
            }
        }
    }

    /**
     * The enabled state is shown by hiding llEnableSplit and turning off its click and focus
     * properties; disableClickForSplitLayout sets the same four properties back.
     */
    private fun enableClickForSplitLayout() {
        binding.llEnableSplit.visibility = View.GONE
        binding.llEnableSplit.isClickable = false
        binding.llEnableSplit.isFocusable = false
        binding.llEnableSplit.isFocusableInTouchMode = false
    }

    private fun disableClickForSplitLayout() {
        binding.llEnableSplit.visibility = View.VISIBLE
        binding.llEnableSplit.isClickable = true
        binding.llEnableSplit.isFocusable = true
        binding.llEnableSplit.isFocusableInTouchMode = true
    }

    private fun displayLoadingDialog() {
        // The observer is bound to this activity's lifecycle, so the dialog shows and hides only
        // while the screen is active.
        viewModel.isLoading.observe(this) { isLoading ->
            if (isLoading) {
                loadingDialog?.show()
            } else {
                loadingDialog?.dismiss()
            }
        }
    }

    private fun viewPager() {
        val viewPager = findViewById<ViewPager2>(R.id.view_pager)
        val tabLayout = findViewById<TabLayout>(R.id.tabs)

        val pagerAdapter = SplitTunnelingPagerAdapter(this)
        viewPager.adapter = pagerAdapter

        // Set before any page change so that a search typed on the first page already has a
        // target.
        currentFragment = pagerAdapter.getFragment(0)
        // Keeps up to three pages on each side of the current one alive, so their state survives
        // switching tabs.
        viewPager.offscreenPageLimit = 3 // Number of fragments to keep alive

        // Reset the fragment data and the search query when the page is changed
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Clears the new page's data first. Emptying the query then calls onQueryTextChange
            // with an empty string when the box held text, and clearFocus hides the keyboard
            // through the focus listener.
            override fun onPageSelected(position: Int) {
                currentFragment = pagerAdapter.getFragment(position)
                (currentFragment as? ClearableFragment)?.clearData()
                binding.svSplitTunneling.setQuery("", false)
                binding.svSplitTunneling.clearFocus()
            }
        })

        // Set up TabLayoutMediator
        TabLayoutMediator(tabLayout, viewPager, true) { tab, position ->
            val tabView =
                LayoutInflater.from(this).inflate(R.layout.custom_tab, null) as TextView
            // The tab titles are read by position from the adapter, so their order must match the
            // order of the pages.
            tabView.text = pagerAdapter.TAB_TITLES[position]
            tab.customView = tabView
        }.attach()

    }

    private fun bannerAdLoad() {
        // Evaluated only once, at the check below. A banner counts as configured when either ID is
        // non-empty.
        val areBothIdsEmpty by lazy {
            (diComponent.sharedPreferenceUtils.getAdmobSplitTunnelingAdaptiveBannerId() == ""
                    && diComponent.sharedPreferenceUtils.getAdmobSplitTunnelingCollapsibleBannerId() == "")
        }
        // With no banner ID at all, the ad area is removed from the layout and nothing is
        // requested.
        if (areBothIdsEmpty) {
            binding.flAdArea.visibility = View.GONE
        } else {
            val isAdaptiveBanner =
                diComponent.sharedPreferenceUtils.isSplitAdaptiveBannerAd()
            val adId = if (isAdaptiveBanner) {
                diComponent.sharedPreferenceUtils.getAdmobSplitTunnelingAdaptiveBannerId()
            } else {
                diComponent.sharedPreferenceUtils.getAdmobSplitTunnelingCollapsibleBannerId()
            }
            // Whether the app is purchased and whether the network is up are read at this moment
            // and passed to the loader. The banner type follows the same flag that chose the ID.
            admobBanner.loadBannerAds(
                this,
                binding.flAdArea,
                binding.shimmerAdLayout.shimmerAdBanner,
                adId,
                diComponent.sharedPreferenceUtils.isAppPurchased(),
                NetworkUtils.isNetworkAvailable(this),
                if (isAdaptiveBanner) BannerType.ADAPTIVE_BANNER else BannerType.COLLAPSIBLE_BOTTOM
            )
        }
    }

    private fun setupSearchView() {
        binding.svSplitTunneling.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the event as handled. On submit the keyboard is also hidden,
            // while typing filters on every change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                query?.let { filterApps(it) }
                hideKeyboard(binding.svSplitTunneling)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                newText?.let { filterApps(it) }
                return true
            }
        })

        // Focus alone controls the keyboard, so the clearFocus call made on a page change also
        // closes it.
        binding.svSplitTunneling.setOnQueryTextFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                showKeyboard(binding.svSplitTunneling)
            } else {
                hideKeyboard(binding.svSplitTunneling)
            }
        }
    }

    /**
     * A null currentFragment, or a page of any other type, falls through the when without an else
     * branch and ignores the query.
     */
    private fun filterApps(query: String) {
        when (val fragment = currentFragment) {
            is MostUsedFragment -> fragment.filterApps(query)
            is InstalledAppsFragment -> fragment.filterApps(query)
            is SystemAppsFragment -> fragment.filterApps(query)
        }
    }

    private fun backPressDispatcher() {
        // Back, whether from the system or from ivBack, which goes through this dispatcher, ends
        // the activity directly.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    /**
     * The banner is paused before the superclass pause and resumed before the superclass resume.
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
        // The banner and the loading dialog are released before the activity is torn down.
        admobBanner.bannerOnDestroy()
        loadingDialog?.dismiss()
        super.onDestroy()
    }
}
