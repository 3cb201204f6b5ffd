/*
 * Runs the VPN client's home screen. It loads the servers for the chosen country, writes each
 * server's decoded config to a file and starts the tunnel with OpenVpnApi, then shows the tunnel's
 * progress on the connect button. The tunnel reports its state as strings in a local
 * "connectionState" broadcast, registered in onStart and unregistered in onStop. Each string
 * passes through setStatus, which drops repeats and sends the rest to the handle* methods. The
 * fields vpnStart, isConnectingStateRunning and isDisconnectingStateRunning are shared by these
 * paths and decide whether menus, back press and server changes are allowed. Interstitial waits
 * poll a "loaded" flag once a second, up to 16 times, before they show the ad or go on without it.
 */
package com.app.vpn.view

import android.Manifest
import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.net.VpnService
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.RemoteException
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.RemoteViews
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.app.vpn.R
import com.app.vpn.ads.AppLovinAds.ApplovinAds
import com.app.vpn.ads.bannerAd.AdmobBanner
import com.app.vpn.ads.bannerAd.BannerType
import com.app.vpn.ads.intersitialAd.AdmobInterstitial
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.nativeAd.AdmobNative
import com.app.vpn.ads.nativeAd.NativeType
import com.app.vpn.ads.rewardedAd.AdmobRewarded
import com.app.vpn.ads.utils.AdsConstants
import com.app.vpn.ads.utils.LoadingDialog
import com.app.vpn.api.viewmodel.VPNViewModel
import com.app.vpn.databinding.ActivityMainBinding
import com.app.vpn.fragments.InternetProblemBSFragment
import com.app.vpn.interfaces.ConnectivityListener
import com.app.vpn.interfaces.InternetProblemCallback
import com.app.vpn.model.ServerDetailEntity
import com.app.vpn.receiver.ConnectivityReceiver
import com.app.vpn.utils.getAdSizeInLine
import com.app.vpn.utils.removeTrailingDigits
import com.app.vpn.utils.safeClick
import com.app.vpn.utils.sendButtonClickEvent
import com.app.vpn.utils.setVersionCode
import com.app.vpn.utils.showToast
import com.app.vpn.utils.NetworkUtils
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.murgupluoglu.flagkit.FlagKit
import com.realpacific.clickshrinkeffect.ClickShrinkEffect

import de.blinkt.openvpn.OpenVpnApi
import de.blinkt.openvpn.core.OpenVPNService
import de.blinkt.openvpn.core.OpenVPNThread
import de.blinkt.openvpn.core.VpnStatus
import de.blinkt.openvpn.utils.ModuleSharePrefs

import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * ConnectivityListener lets ConnectivityReceiver report network loss to this activity.
 * InternetProblemCallback receives the close and "try again" buttons of the no-internet bottom
 * sheet.
 */
class MainActivity : AppCompatActivity() , ConnectivityListener, InternetProblemCallback {

    /**
     * Created on first access. It supplies sharedPreferenceUtils and internetManager, which almost
     * every method below reads. It is not private, so code outside this class can reach the same
     * instance.
     */
    val diComponent by lazy { DIComponent() }
    private val admobNative by lazy { AdmobNative() }

    private val admobBanner by lazy { AdmobBanner() }

    private val admobInterstitial by lazy { AdmobInterstitial() }

    private val appLovinInterstitial by lazy { ApplovinAds(this, this) }

    /**
     * One Dialog is reused for every rating prompt. showRateDialog sets its content view again on
     * each call, so the listeners are attached to fresh views each time.
     */
    private val ratingDialog by lazy { Dialog(this) }

    /**
     * Its title text is set once in initializeAll.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }


    lateinit var binding: ActivityMainBinding
    /**
     * Holds the stored country name and code, the connection flag and the disconnect-notification
     * switch. It is assigned in initializeAll, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moduleSharePrefs: ModuleSharePrefs
    /**
     * receivePacketSpeedValues assigns this during onCreate. onStart registers it for
     * "connectionState" and onStop unregisters it, so state changes sent while the activity is
     * stopped are never seen here.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver
    lateinit var vpnViewModel: VPNViewModel
    private lateinit var connectivityReceiver: ConnectivityReceiver

    /**
     * Holds the last server that newServer received from the server list. Connecting picks servers
     * by the stored country name instead.
     */
    var server: ServerDetailEntity? = null
    /**
     * Set to true once startVpn returns without throwing, or once vpnConnected runs. It is cleared
     * by stopVpn and on retry paths. The connect button uses it to choose between disconnecting
     * and starting, and it is mirrored into sharedPreferenceUtils.vpnStart.
     */
    var vpnStart: Boolean = false
    var isVPNConnected: Boolean = false

    /**
     * Set by connectingSateDisplay and cleared by vpnConnected and stopVpn. While it is true, the
     * menu, split tunneling, premium and back press show a toast instead of acting, and onDestroy
     * stops the VPN service.
     */
    private var isConnectingStateRunning: Boolean = false
    /**
     * Set when a disconnect ad wait starts. It is cleared only in handleDisconnected, after the
     * DISCONNECTED state has been handled.
     */
    private var isDisconnectingStateRunning: Boolean = false

    var appUpdateManager: AppUpdateManager? = null
    /**
     * One id is shared by every notification here. showNotification therefore replaces the
     * previous one, and hideDisconnectNotification removes whichever is showing.
     */
    private val NOTIFICATION_ID = 1555
    private val CHANNEL_ID = "my_channel_id"
    private val CHANNEL_NAME: CharSequence = "My Channel"
    private val CHANNEL_DESCRIPTION = "This is my notification channel"
    /**
     * This code and the next one tell apart the server-list result and the VPN-consent result in
     * onActivityResult.
     */
    private val REQUEST_CODE_SERVER_LIST = 1001
    private val REQUEST_VPN_SERVICE = 1002

    private lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * The star count from the rating bar, cut to an Int. It is reset to 0 each time the rating
     * dialog opens.
     */
    private var ratingValue: Int = 0


    private var bottomSheetFragment: InternetProblemBSFragment? = null
    /**
     * The latest ad wait coroutine. It runs in lifecycleScope, so it is cancelled when the
     * activity is destroyed.
     */
    private var adCheckJob: Job? = null

    /**
     * The last state string that setStatus handled. An incoming state equal to it is ignored.
     */
    var lastConnectionState: String? = null
    /**
     * The coroutine that handles the latest state. A newer state cancels it before launching its
     * own.
     */
    private var debounceJob: Job? = null

    /**
     * These three count WAIT, AUTH and RECONNECTING states since the last connect or failure.
     * vpnConnected and resetConnectionCounts zero them. Only reconnectingCount changes behaviour,
     * at 2 or more.
     */
    private var waitCount = 0
    private var authCount = 0
    private var reconnectingCount = 0

    /**
     * When true, handleConnected runs the connect ad wait and then clears this flag. It is set by
     * interstitalTime on first run, by the cool-down timer's onFinish and by
     * isShowPreLoadInterstial. connectingSateDisplay clears it when it cancels a running timer.
     */
    var isTimerEndForInter: Boolean = false
    /**
     * Starts as true, so unless something sets it to false, the connect wait loop in
     * startConnectAdCheckCoroutine ends without any delay.
     */
    var isConnectInterstitialLoaded: Boolean = true
    /**
     * startDisconnectAdCheckCoroutine polls this once a second. It is reset to false after the
     * disconnect ad is shown, so the next disconnect waits again.
     */
    var isDisconnectInterstitialLoaded: Boolean = false

    /**
     * Becomes true on the first tick of the cool-down timer and false in its onFinish.
     * connectingSateDisplay checks it before cancelling countdownTimer, which is lateinit and
     * assigned only in timerCountdownForInter.
     */
    var isCountDownTimerRunning = false

    private lateinit var countdownTimer: CountDownTimer
    private var admobRewardedVideo: AdmobRewarded? = null

    /**
     * Recomputed through NetworkUtils on every read, so each check sees the current network.
     */
    val internetStatus: Boolean
        get() = NetworkUtils.isNetworkAvailable(this)

    companion object {
        // Request code for the report screen opened by startDisconnectReportActivity. Its result
        // can ask this activity to load the home ad.
        const val REQUEST_CODE_CONNECTION_REPORT = 2225
        const val REQUEST_NOTIFICATION_PERMISSION = 1
    }

    /**
     * The order matters. The binding must be inflated and set before initializeAll, because
     * initializeFlagAndServerName writes into its views. initializeAll must run before the later
     * calls, because they read moduleSharePrefs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window?.statusBarColor = ContextCompat.getColor(this, R.color.app_color)
        initializeAll()
        // On the first run the user goes straight to the server list. On later runs on Android 13
        // and above, notification permission is requested instead.
        if (diComponent.sharedPreferenceUtils.isFirstRun) {
            navigateToServerList()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermission()
        }
        setConnectButtonPosition()
        // This must come before fetchRemoteConfigValue, which reads the lateinit remoteConfig.
        initializeFirebaseRemoteConfig()
        fetchRemoteConfigValue()
        // The channel is created before checkServiceRunning, because that method may post a
        // notification on this channel.
        createNotificationChannel()
        listeners()
        setDrawerLayout()
        setVersionCode(this, binding.drawer.tvVersionCode)
        purchaseLayout()
        shrinkEffect()
        // Sets the first button state from the service's own status, because the state receiver is
        // not registered until onStart.
        checkServiceRunning()
        backPressDispatcher()
        VpnStatus.initLogCache(cacheDir)
    }

    /**
     * Back press is handled in this order. An open drawer is closed first. During a connect or
     * disconnect, a toast is shown. Otherwise ExitActivity is opened and this activity is not
     * finished.
     */
    private fun backPressDispatcher() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else if (isConnectingStateRunning) {
                    showToast(this@MainActivity, " VPN is connecting. Please try it later.")
                } else if (isDisconnectingStateRunning) {
                    showToast(this@MainActivity, "VPN is disconnecting. Please try it")
                } else {
                    startActivity(Intent(this@MainActivity, ExitActivity::class.java))
                }
            }
        })
    }

    /**
     * moduleSharePrefs must be assigned before initializeFlagAndServerName reads it.
     * receivePacketSpeedValues must assign broadcastReceiver before onStart registers it.
     * fetchServerDetails is called with an empty callback.
     */
    private fun initializeAll() {
        moduleSharePrefs = ModuleSharePrefs(this)
        connectivityReceiver = ConnectivityReceiver(this)
        bottomSheetFragment = InternetProblemBSFragment()
        vpnViewModel = ViewModelProvider(this).get(VPNViewModel::class.java)
        vpnViewModel.fetchServerDetails { }
        initializeFlagAndServerName()
        receivePacketSpeedValues()
        admobRewardedVideo = AdmobRewarded()
        appUpdateManager = AppUpdateManagerFactory.create(this)
        loadingDialog.setTitleText(resources.getString(R.string.loading_ads))
    }

    /**
     * If the stored country is "Auto Select" and no tunnel is up, the auto-select icon and label
     * are shown. If a tunnel is up under auto select, the flag comes from autoServerCountryCode
     * after removeTrailingDigits. Otherwise the stored country code is used. The !! throws a
     * NullPointerException when the chosen code is null.
     */
    private fun initializeFlagAndServerName() {

        val isUserSelectedAutoSelect = moduleSharePrefs.countryName == "Auto Select"


        if (moduleSharePrefs.isVpnConnected.not() && isUserSelectedAutoSelect) {
            binding.ivCountrySelectionFlag.setImageResource(R.drawable.auto_select_country_icon)
            binding.tvCountrySelectionName.text = getString(R.string.auto_select)
        } else {
            binding.tvCountrySelectionName.text = moduleSharePrefs.countryName
            val selectedCountryCode =
                if (isUserSelectedAutoSelect) diComponent.sharedPreferenceUtils.autoServerCountryCode
                    .removeTrailingDigits()
                else moduleSharePrefs.countryCode

            binding.ivCountrySelectionFlag.setImageResource(
                FlagKit.getResId(this, selectedCountryCode!!)
            )

        }
    }

    /**
     * A minimum fetch interval of 0 makes every fetchAndActivate go to the server instead of
     * reusing a cached result. The XML defaults supply values until a fetch is activated. Neither
     * async setter is awaited before fetchRemoteConfigValue runs.
     */
    private fun initializeFirebaseRemoteConfig() {
        remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(0)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

    }


     /**
      * Loads servers on Dispatchers.IO in a new CoroutineScope that is not tied to the activity's
      * lifecycle, and returns at once. After an exception it calls itself with retries + 1, using
      * the stored country name rather than the country argument. With retries starting at 0,
      * failures at 0, 1 and 2 retry, and a fourth failure, at 3, stops the VPN. That makes at most
      * four attempts.
      */
     fun fetchServerDetailsByCountry(
        country: String,
        retries: Int = 0
    ) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val serversByCountry = vpnViewModel.getServersData(country)

                Log.d("FetchServerValues", "serversByCountry: ${serversByCountry.size}")


                // connectOrRetry runs on the main thread: an empty list refetches, up to the retry
                // limit, then stops the VPN with a toast; otherwise it hands the list to connectToVpn.
                withContext(Dispatchers.Main) { connectOrRetry(serversByCountry, retries, country) }

            } catch (e: Exception) {
                // stopVpn touches views, so it is switched to the main thread. A retry launches a
                // fresh coroutine from inside this catch block.
                if (retries >= 3) {
                    withContext(Dispatchers.Main) { stopVpn() }
                    Log.e("ErrorLOG", "Exception: ${e.message}", e)
                } else {
                    Log.e("ErrorLOG", "retries $retries")
                    fetchServerDetailsByCountry(moduleSharePrefs.countryName, retries + 1)
                }
            }

        }
    }

    /**
     * Servers are tried in list order until one starts. A server that fails moves on to the next
     * one; only the last server's failure refetches or, at the retry limit, stops the VPN. An empty
     * list does nothing and leaves vpnStart as it was.
     */
    suspend fun connectToVpn(serversByCountry: List<ServerDetailEntity>, retries: Int = 0) {
        for (server in serversByCountry) {
            try {
                Log.d("FetchServerValues", "server: ${server.countryName}")
                // The decoded bytes go to one fixed file in filesDir. Each server tried overwrites
                // the previous one, and use closes the output stream.
                val data: ByteArray = Base64.decode(server.conf, Base64.DEFAULT)

                val file = File(filesDir, "vpn_config.ovpn")
                file.outputStream().use { it.write(data) }

                // The file is read back line by line and joined with "\n". The config string
                // passed to startVpn therefore ends every line, including the last, with a
                // newline.
                val bufferedReader = BufferedReader(
                    InputStreamReader(file.inputStream())
                )

                val stringBuilder = StringBuilder()
                var line: String? = bufferedReader.readLine()

                while (line != null) {
                    stringBuilder.append(line).append("\n")
                    line = bufferedReader.readLine()
                }

                bufferedReader.close()

                try {
                    // The server's country name, user and password go to startVpn together with
                    // the config text.
                    OpenVpnApi.startVpn(
                        this, stringBuilder.toString(),
                        server.countryName,
                        server.serverUser,
                        server.serverPass
                    )

                    // Success is recorded in both the field and the shared preference before
                    // returning, so no later server in the list is tried.
                    vpnStart = true
                    diComponent.sharedPreferenceUtils.vpnStart = true
                    return

                } catch (remote: RemoteException) {
                    // A RemoteException from startVpn on the last server restarts the whole fetch,
                    // with the retry count raised by one.
                    if (server !== serversByCountry.last()) continue
                    // At the limit, the button is reset and a "VPN is off" notification may be
                    // posted. Both are done on the main thread because they touch views and
                    // notifications.
                    if (retries >= 3) {
                        withContext(Dispatchers.Main) {
                            stopVpn()
                            updateVpnNotification(false)
                        }
                        Log.e("ErrorLOG", "Failed to start VPN", remote)
                    } else {
                        Log.e("ErrorLOG", "startVpn retries $retries")
                        // Before a new fetch, the start flags are cleared so the connect button
                        // goes back to starting rather than disconnecting.
                        vpnStart = false
                        diComponent.sharedPreferenceUtils.vpnStart = false

                        fetchServerDetailsByCountry(
                            moduleSharePrefs.countryName, retries + 1
                        )
                    }
                } catch (e: Exception) {
                    // Any other exception from startVpn follows the same retry rule as a
                    // RemoteException, with the two branches written the other way round.
                    if (server !== serversByCountry.last()) continue
                    if (retries < 3) {
                        Log.e("ErrorLOG", "startVpn retries $retries")
                        vpnStart = false
                        diComponent.sharedPreferenceUtils.vpnStart = false
                        fetchServerDetailsByCountry(
                            moduleSharePrefs.countryName, retries + 1
                        )
                    } else {
                        withContext(Dispatchers.Main) {
                            stopVpn()
                            updateVpnNotification(false)
                        }
                        Log.e("ErrorLOG", "Failed to start VPN", e)
                    }
                }
            } catch (e: IOException) {
                // An IOException here comes from writing or reading the config file, before
                // startVpn is reached. On the last server it retries or stops like the other
                // failures.
                if (server !== serversByCountry.last()) continue
                if (retries >= 3) {
                    withContext(Dispatchers.Main) {
                        stopVpn()
                        updateVpnNotification(false)
                    }
                    Log.e("ErrorLOG", "serversByCountry Failed to start VPN", e)
                } else {
                    Log.e("ErrorLOG", "serversByCountry retries $retries")
                    fetchServerDetailsByCountry(
                        moduleSharePrefs.countryName, retries + 1
                    )
                }

            }
        }
    }

    /**
     * Every handler sends a named click event first. Handlers that change connection settings are
     * blocked while a connection is stored as up or a connect is in progress.
     */
    private fun listeners() {

        binding.menu.safeClick {
            sendButtonClickEvent("MenuDrawerBtn")
            if (isConnectingStateRunning) {
                showToast(this@MainActivity, " VPN is connecting. Please try it later.")
            } else if (isDisconnectingStateRunning) {
                showToast(this@MainActivity, "VPN is disconnecting. Please try it")
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START)
            }
        }

        // The split-tunneling screen is refused with a "disconnect first" toast whenever the
        // stored connection flag is on.
        binding.ivTBSplitTunneling.safeClick {
            sendButtonClickEvent("SplitTunnelingHomeBtn")
            if (isConnectingStateRunning) {
                showToast(this@MainActivity, " VPN is connecting. Please try it later.")
            } else if (isDisconnectingStateRunning) {
                showToast(this@MainActivity, "VPN is disconnecting. Please try it")
            } else {
                if (!ModuleSharePrefs(this).isVpnConnected && !isConnectingStateRunning) {
                    startActivity(
                        Intent(
                            this,
                            SplitTunnelingActivity::class.java
                        )
                    )
                } else {
                    showToast(
                        this@MainActivity,
                        resources.getString(R.string.disconnect_first_split)
                    )
                }
            }

        }

        binding.ivPremium.safeClick {
            sendButtonClickEvent("InAppHomeBtn")
            if (isConnectingStateRunning) {
                showToast(this@MainActivity, " VPN is connecting. Please try it later.")
            } else if (isDisconnectingStateRunning) {
                showToast(this@MainActivity, "VPN is disconnecting. Please try it")
            } else {
                startActivity(
                    Intent(
                        this,
                        InAppActivity::class.java
                    )
                )
            }


        }

        binding.drawer.clServerList.safeClick {
            sendButtonClickEvent("ServerListDrawerBtn")
            // A new server can be picked only when the stored connection flag is off and no
            // connect is in progress. Otherwise a toast asks the user to disconnect first.
            if (!ModuleSharePrefs(this).isVpnConnected && !isConnectingStateRunning) {
                navigateToServerList()
            } else {
                showToast(this@MainActivity, resources.getString(R.string.disconnect_first_sever))
            }
        }


        binding.drawer.clRateUs.safeClick {
            sendButtonClickEvent("RateUsDrawerBtn")
            showRateDialog()
        }

        binding.drawer.clSplitTunneling.safeClick {
            sendButtonClickEvent("SplitTunnelingDrawerBtn")
            if (!ModuleSharePrefs(this).isVpnConnected && !isConnectingStateRunning) {
                startActivity(
                    Intent(
                        this,
                        SplitTunnelingActivity::class.java
                    )
                )
            } else {
                showToast(
                    this@MainActivity,
                    resources.getString(R.string.disconnect_first_split)
                )
            }
        }
        binding.drawer.clSettings.safeClick {
            sendButtonClickEvent("SettingDrawerBtn")
            startActivity(Intent(this, SettingActivity::class.java))

        }


        binding.drawer.ivBackDrawer.safeClick {
            if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START)
            }
        }
        binding.drawer.cvInAppUpgrade.safeClick {
            sendButtonClickEvent("InAppDrawerBtn")
            val intent = Intent(this, InAppActivity::class.java)
            startActivity(intent)
        }

        binding.drawer.clCustomerCare.safeClick {
            sendButtonClickEvent("CustomerCareDrawerBtn")
            openGoOnMail()
        }

        binding.drawer.clAppUpdate.safeClick {
            sendButtonClickEvent("AppUpdateDrawerBtn")
            // appUpdateManager is assigned in initializeAll, so the !! holds after onCreate. The
            // immediate update flow starts only for UPDATE_AVAILABLE, and any other availability
            // does nothing.
            appUpdateManager!!.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    appUpdateManager?.startUpdateFlow(
                        appUpdateInfo,
                        this,
                        AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE)
                    )
                }
            }
        }

        binding.selectedServer.safeClick {
            sendButtonClickEvent("ServerListHomeBtn")
            if (!ModuleSharePrefs(this).isVpnConnected && !isConnectingStateRunning) {
                navigateToServerList()
            } else {
                showToast(this@MainActivity, resources.getString(R.string.disconnect_first_sever))
            }
        }

        // There are three paths. With no tunnel started, prepareVpn runs. A purchased user
        // disconnects at once, sees the report screen and may get a notification. Otherwise the
        // disconnect ad is preloaded. If an interstitial is already held in AdsConstants, the ad
        // wait starts. If none is held, the confirmation dialog decides.
        binding.fabConnect.safeClick {
            sendButtonClickEvent("ConnectBtn")
            if (vpnStart) {
                if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
                    preLoadDisconnectInterstitialAd()
                    if (AdsConstants.mInterstitialAd != null) {
                        isDisconnectingStateRunning = true
                        // The disconnect ad counts as loaded only when the tunnel is actually up.
                        // Otherwise the held ad answers the preload with onPreloaded, which sets
                        // nothing, and the wait loop runs its full 16 seconds before it disconnects,
                        // unless the preload was not requested (no disconnect ad id, or offline).
                        if (moduleSharePrefs.isVpnConnected) {
                            isDisconnectInterstitialLoaded = true
                        }
                        startDisconnectAdCheckCoroutine()
                    } else {
                        confirmDisconnect()
                    }

                } else {
                    stopVpn()
                    startConnectionReportActivity()

                    if (moduleSharePrefs.isDisconnectNotificationEnable)
                        showNotification("VPN is disconnected")
                }
            } else {
                prepareVpn()
            }

        }
    }

    /**
     * Purchased users get nothing here. If all three home ad ids are empty, the feature image is
     * shown instead. Otherwise homeAdDisplayType picks the ad: "0" shows the feature image, "1" a
     * large native ad, "2" an inline rectangular banner and "3" a collapsible top banner. Any
     * other value leaves the layout unchanged.
     */
    private fun loadAd() {
        if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
            if (diComponent.sharedPreferenceUtils.admobHomeAdaptiveBannerId == ""
                && diComponent.sharedPreferenceUtils.admobHomeSmallNativeId == ""
                && diComponent.sharedPreferenceUtils.admobHomeRectangularBannerId == ""
            ) {
                binding.rlAd.visibility = View.GONE
                binding.rlFeatureImage.visibility = View.VISIBLE
                return
            }
            when (diComponent.sharedPreferenceUtils.homeAdDisplayType) {
                "0" -> {
                    binding.rlAd.visibility = View.GONE
                    binding.rlFeatureImage.visibility = View.VISIBLE
                }

                "1" -> {
                    binding.flAdArea.visibility = View.INVISIBLE
                    binding.flNativeAdContainer.visibility = View.VISIBLE
                    binding.rlAdViewRecBanner.visibility = View.INVISIBLE
                    admobNative.loadNativeAds(
                        this,
                        binding.flNativeAdContainer,
                        binding.shimmerAdLayoutSmallNative.shimmerAdSmallNative,
                        diComponent.sharedPreferenceUtils.admobHomeSmallNativeId,
                        diComponent.sharedPreferenceUtils.isAppPurchased,
                        internetStatus,
                        NativeType.NEW_LARGE,
                        null
                    )
                }

                "2" -> {
                    binding.flAdArea.visibility = View.INVISIBLE
                    binding.flNativeAdContainer.visibility = View.INVISIBLE
                    binding.rlAdViewRecBanner.visibility = View.VISIBLE
                    // A new AdView is built on each call. It is added to its container only in
                    // onAdLoaded, so if the ad fails to load, the container stays empty and the ad
                    // label stays visible.
                    val adView = AdView(this)
                    adView.adUnitId = diComponent.sharedPreferenceUtils.admobHomeRectangularBannerId
                    adView.setAdSize(getAdSizeInLine(this))
                    val adRequest = AdRequest.Builder()
                    adView.adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            binding.rlAdViewRecBanner.addView(adView)
                            binding.tvAdtextAreaRecBanner.visibility = View.GONE
                        }
                    }
                    adView.loadAd(adRequest.build())
                }

                "3" -> {
                    binding.flAdArea.visibility = View.VISIBLE
                    binding.flNativeAdContainer.visibility = View.INVISIBLE
                    binding.rlAdViewRecBanner.visibility = View.INVISIBLE
                    admobBanner.loadBannerAds(
                        this,
                        binding.flAdArea,
                        binding.shimmerAdLayout.shimmerAdBanner,
                        diComponent.sharedPreferenceUtils.admobHomeAdaptiveBannerId,
                        diComponent.sharedPreferenceUtils.isAppPurchased,
                        NetworkUtils.isNetworkAvailable(this),
                        BannerType.COLLAPSIBLE_TOP
                    )
                }

                else -> {}
            }
        }
    }

    /**
     * Runs once, after the first layout pass, when the button's position is known. It copies that
     * position onto clConnect and uses the button's y as the server row's top margin. The listener
     * then removes itself so later layouts do not move these views again.
     */
    private fun setConnectButtonPosition() {
        binding.fabConnect.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val x: Float = binding.fabConnect.x
                    val y: Float = binding.fabConnect.y
                    binding.clConnect.x = x
                    binding.clConnect.y = y
                    setServerLayoutPosition(y.toInt())
                    binding.fabConnect.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        )
    }

    private fun setServerLayoutPosition(targetY: Int) {
        // The cast assumes clConnectServerLayout sits in a ConstraintLayout. Any other parent
        // throws a ClassCastException.
        val layoutParams = binding.clConnectServerLayout.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = targetY
        binding.clConnectServerLayout.layoutParams = layoutParams
        binding.clConnectServerLayout.requestLayout()
    }


    /**
     * The three request codes are checked separately. A server-list result stores the chosen
     * server together with its name and code, which may be null. VPN consent either starts the
     * connection or shows a toast. A report result loads the home ad when it says so.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_SERVER_LIST && resultCode == Activity.RESULT_OK) {


            if (data != null && data.hasExtra("selectedServer")) {
                // getParcelableExtra with a class argument exists only from Android 13. Older
                // versions use the deprecated untyped call.
                val selectedServer: ServerDetailEntity? =
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                        @Suppress("DEPRECATION")
                        data.getParcelableExtra("selectedServer")
                    else data.getParcelableExtra("selectedServer", ServerDetailEntity::class.java)


                val countryName = data.getStringExtra("countryName")
                val countryCode = data.getStringExtra("countryCode")
                selectedServer?.let { newServer(it, countryName, countryCode) }
            }
        }

        if (requestCode == REQUEST_VPN_SERVICE) {
            if (resultCode == Activity.RESULT_OK) {
                startVpnConnection()
            } else {
                showToast(this@MainActivity, "VPN permission denied.")
            }
        }

        if (requestCode == REQUEST_CODE_CONNECTION_REPORT && resultCode == Activity.RESULT_OK) {
            val vpnConnectedShouldLoadAd =
                data?.getBooleanExtra("vpnConnectedShouldLoadAd", false) ?: false
            if (vpnConnectedShouldLoadAd) {
                loadAd()
            }
        }
    }


    /**
     * Polls the loaded flag every second for at most 16 rounds. For example, if the flag stays
     * false, the loop ends with the count at 16, about 16 seconds later. If the flag is set, the
     * connected UI and report screen follow. If not, the held ad may be dropped, the connected UI
     * is shown without the report, and InAppActivity opens with a failure extra.
     */
    private fun startConnectAdCheckCoroutine() {
        Log.d("AdRepeatCheckLOGs", "MainActivity startConnectAdCheckCoroutine")
        adCheckJob = lifecycleScope.launch {
            var connectAdCheckCount = 0
            while (!isConnectInterstitialLoaded && connectAdCheckCount < 16) {
                delay(1000)
                connectAdCheckCount++
            }

            if (isConnectInterstitialLoaded) {
                if (diComponent.sharedPreferenceUtils.adNetworkConnectInterstitial) {
                    showInterstitialConnectedVPN()
                } else {
                    showInterstitialConnectedVPN()
                }
            } else {
                if (diComponent.sharedPreferenceUtils.adNetworkConnectInterstitial) {
                    AdsConstants.mInterstitialAd = null
                }
                // Cancelling its own job here does not stop the lines that follow, because none of
                // them suspends. vpnConnected and the InAppActivity launch still run.
                adCheckJob?.cancel()
                vpnConnected(false)
                val intent = Intent(this@MainActivity, InAppActivity::class.java)
                intent.putExtra("isConnectInterstitialFailed", true)
                startActivity(intent)
            }
        }
    }

    /**
     * Each round puts back the disconnecting look and keeps the button unclickable. If the flag is
     * already true when the job starts, the loop body never runs and the ad is shown at once. On
     * timeout, the tunnel is marked down and DISCONNECTED goes through setStatus, which stops the
     * VPN, and the report screen opens.
     */
    private fun startDisconnectAdCheckCoroutine() {
        adCheckJob = lifecycleScope.launch {
            var disconnectAdCheckCount = 0
            while (!isDisconnectInterstitialLoaded && disconnectAdCheckCount < 16) {
                binding.fabConnect.isClickable = false
                binding.tvTabToConnectText.text = "Disconnecting..."
                binding.tvTabToConnectText.setTextColor(
                    ContextCompat.getColor(this@MainActivity, R.color.redColor)
                )
                binding.tvStatusOnButton.text = "Disconnecting"
                binding.tvStatusOnButton.setTextColor(
                    ContextCompat.getColor(this@MainActivity, R.color.connectionOrangeColor)
                )
                binding.clConnect.backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(this@MainActivity, R.color.connectionOrangeColor)
                )

                delay(1000)
                disconnectAdCheckCount++
            }

            if (isDisconnectInterstitialLoaded) {
                showInterstitialDisconnectedVPN()
            } else {
                moduleSharePrefs.isVpnConnected = false
                setStatus("DISCONNECTED")
                startDisconnectReportActivity()
            }
        }
    }

    /**
     * setStatus only queues DISCONNECTED on the main dispatcher, so the stop in handleDisconnected
     * runs after this method returns. The report screen is started for a result before the ad is
     * shown on top of it.
     */
    private fun showInterstitialDisconnectedVPN() {

        moduleSharePrefs.isVpnConnected = false

        setStatus("DISCONNECTED")
        startDisconnectReportActivity()
        admobInterstitial.showInterstitialAd(this)
        isDisconnectInterstitialLoaded = false
    }

    /**
     * Removes any "VPN is off" notification, shows the connected state and opens the report
     * screen.
     */
    private fun showInterstitialConnectedVPN() {
        Log.d("DisconnectADTAG", "isDisconnectInterstitialFailed true")

        hideDisconnectNotification()
        vpnConnected(true)

    }

    /**
     * A new dialog is built on each call. "Yes" is disabled until the 5 second countdown ends.
     * "Yes" starts the disconnect ad wait only when the network is up, and dismisses the dialog
     * either way. "No" opens InAppActivity and leaves the dialog open. The cross only dismisses
     * it.
     */
    private fun confirmDisconnect() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_disconnect)

        val window = dialog.window
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)



        val tvDisconnect = dialog.findViewById<TextView>(R.id.tvDisconnect)
        val yesButton = dialog.findViewById<LinearLayout>(R.id.llYes)
        val noButton = dialog.findViewById<LinearLayout>(R.id.llNo)
        val tvStatic = dialog.findViewById<TextView>(R.id.tvStatic)
        val tvLastDigit = dialog.findViewById<TextView>(R.id.tvLastDigit)
       val ivCross = dialog.findViewById<ImageView>(R.id.ivCross)

        val textWidth = tvDisconnect.paint.measureText(tvDisconnect.text.toString())
        val textHeight = tvDisconnect.textSize

        // The gradient runs from the text's top-left corner to (measured width, text size), so the
        // colour changes diagonally. CLAMP keeps the end colours beyond that span.
        val shader = LinearGradient(
            0f, 0f, textWidth, textHeight,
            intArrayOf(Color.parseColor("#F19D5E"), Color.parseColor("#EC8674")),
            null, Shader.TileMode.CLAMP
        )

        tvDisconnect.paint.shader = shader

        yesButton.isEnabled = false


        startCountdownTimer(
            yesButton,
            tvStatic,
            tvLastDigit
        )


        yesButton.setOnClickListener {
            if (internetStatus) {
                isDisconnectingStateRunning = true
                startDisconnectAdCheckCoroutine()
            }
            dialog.dismiss()
        }
        noButton.setOnClickListener {
            val intent = Intent(this, InAppActivity::class.java)
            startActivity(intent)
        }

        ivCross.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }


    /**
     * Both receivers are registered on every start and paired with the unregister calls in onStop.
     * broadcastReceiver must already be assigned by receivePacketSpeedValues.
     */
    override fun onStart() {
        registerReceiver(connectivityReceiver, IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"))
        LocalBroadcastManager.getInstance(this).registerReceiver(
            broadcastReceiver, IntentFilter("connectionState")
        )

        super.onStart()
    }

    /**
     * States are not received while the activity is stopped. So if the stored flag says the tunnel
     * is up while the UI still shows connecting, the UI switches to connected here without opening
     * the report screen.
     */
    override fun onResume() {
        Log.d("IsVPNConnectedTAG", "onResume: ${moduleSharePrefs.isVpnConnected}")

        if (moduleSharePrefs.isVpnConnected) {
            if (isConnectingStateRunning) {
                Log.d("IsVPNConnectedTAG", "inside check: ${moduleSharePrefs.isVpnConnected}")

                vpnConnected(false)
            }

        }

        super.onResume()
    }


    /**
     * Both receivers are unregistered here, balancing the registrations in onStart.
     */
    override fun onStop() {
        super.onStop()
        Log.d("CheckWhichOneCALLTAG", "onstop")

        unregisterReceiver(connectivityReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
    }


    /**
     * Only the loss of the network is handled. When the network comes back, the sheet stays until
     * "try again" succeeds.
     */
    override fun onInternetConnectionChanged(isConnected: Boolean) {
        if (!isConnected) {
            Log.d("internetCheckListener", "onInternetConnectionChanged()")
            showNoConnectionFragment()
        }
    }

    /**
     * finishAffinity also finishes the activities below this one in the task.
     */
    override fun onCrossClicked() {
        finish()
        finishAffinity()
    }

    /**
     * The sheet is dismissed only when internetManager reports a connection. Otherwise a toast is
     * shown and the sheet stays open.
     */
    override fun onTryAgainClicked() {
        if (diComponent.internetManager.isInternetConnected()) {
            bottomSheetFragment?.dismissFragmentSafely()
        } else {
            showToast(this@MainActivity, "Internet is disconnected!")
        }
    }

    /**
     * The fragment tag ensures at most one no-internet sheet. bottomSheetFragment is replaced by
     * each newly shown sheet, and onTryAgainClicked dismisses that one.
     */
    private fun showNoConnectionFragment() =
        if (supportFragmentManager.findFragmentByTag(InternetProblemBSFragment::class.java.simpleName)
            == null
        ) {
            bottomSheetFragment = InternetProblemBSFragment()
            bottomSheetFragment?.show(
                supportFragmentManager,
                InternetProblemBSFragment::class.java.simpleName
            )
        } else {
            Log.d("FragmentCheck", "Fragment is already shown")
        }

    /**
     * If permission is already granted, nothing happens. If the system advises a rationale, the
     * explanation dialog comes first. Otherwise the request goes straight out. The result arrives
     * in onRequestPermissionsResult with REQUEST_NOTIFICATION_PERMISSION.
     */
    private fun requestPermission() {
        when {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED -> {
                // Permission is already granted
            }

            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS) -> {
                // Show a rationale to the user before requesting the permission
                showPermissionRationale()
            }

            else -> {
                // Request the permission directly
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_NOTIFICATION_PERMISSION
                )
            }
        }
    }

    private fun showPermissionRationale() {
        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.notification_permission_needed))
            .setMessage(resources.getString(R.string.notification_permission_is_required_to_proceed_please_enable_it_in_settings))
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_NOTIFICATION_PERMISSION
                )
            }
            .setNegativeButton(resources.getString(R.string.cancel), null)
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is interrupted, counts as a denial and leads to the
        // settings dialog.
        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                // Permission denied
                showSettingsDialog()
            }
        }
    }

    private fun showSettingsDialog() {
        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.permission_required))
            .setMessage(resources.getString(R.string.notification_permission_is_required_to_proceed_please_enable_it_in_settings))
            .setPositiveButton(resources.getString(R.string.open_settings)) { _, _ ->
                // Open app settings
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    // A "package" Uri with this app's name opens this app's own details page in
                    // system settings.
                    data = Uri.fromParts("package", packageName, null)
                }
                startActivity(intent)
            }
            .setNegativeButton(resources.getString(R.string.cancel), null)
            .show()
    }

    /**
     * The toggle is only attached as a drawer listener. The drawer is opened by the menu button in
     * listeners.
     */
    private fun setDrawerLayout() {
        val toggle = ActionBarDrawerToggle(
            this,
            binding.drawerLayout,
            R.string.navigation_drawer_open,
            R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
    }

    /**
     * Runs on every launch. Creating a channel whose id already exists keeps the user's importance
     * choice and only updates the name and description.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = CHANNEL_DESCRIPTION

        // Get the notification manager
        val notificationManager = getSystemService(NotificationManager::class.java)
        notificationManager?.createNotificationChannel(channel)
    }

    /**
     * Tapping the notification opens SplashActivity. The text uses the VPN module's custom layout.
     * For auto select the title carries the country name, otherwise the country code. The shared
     * id replaces any earlier notification. It is posted only while POST_NOTIFICATIONS is granted.
     */
    private fun showNotification(msg: String) {
        val contentIntent = PendingIntent.getActivity(
            this,
            0,
            Intent(this, SplashActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        val customContentView =
            RemoteViews(packageName, de.blinkt.openvpn.R.layout.custom_notification)

        val title = if (moduleSharePrefs.countryName ==
            resources.getString(R.string.auto_select)
        ) getString(
            de.blinkt.openvpn.R.string.notifcation_title,
            moduleSharePrefs.countryName
        )
        else getString(de.blinkt.openvpn.R.string.notifcation_title, moduleSharePrefs.countryCode)

        customContentView.setTextViewText(
            de.blinkt.openvpn.R.id.notification_title, title
        )
        customContentView.setTextViewText(de.blinkt.openvpn.R.id.notification_content, msg)

        val notificationBuilder = NotificationCompat.Builder(
            this,
            CHANNEL_ID
        )

        notificationBuilder.setSmallIcon(de.blinkt.openvpn.R.drawable.ic_notifications)
        notificationBuilder.setContentIntent(contentIntent)
        notificationBuilder.setAutoCancel(false)

        notificationBuilder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .setCustomContentView(customContentView)
            .setShowWhen(false)
            .setWhen(0)
            .setSilent(true)

        // Get the notification manager
        val notificationManager = NotificationManagerCompat.from(this)
        val permission = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.POST_NOTIFICATIONS
        )

        if (permission == PackageManager.PERMISSION_GRANTED) {
            // Display the notification
            notificationManager.notify(null, NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    /**
     * On success, non-purchased users store start_inter_time in seconds, and
     * timerCountdownForInter later multiplies it by 1000. The complete listener is tied to this
     * activity, while the failure listener is not. Both only log failures.
     */
    private fun fetchRemoteConfigValue() {
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(this) { task ->
                if (task.isSuccessful) {
                    if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
                        diComponent.sharedPreferenceUtils.startInterTime =
                            remoteConfig.getLong("start_inter_time")

                        Log.d(
                            "fetchFirebaseRemoteValues",
                            "time: ${diComponent.sharedPreferenceUtils.startInterTime}"
                        )
                    }

                } else Log.e("fetchFirebaseRemoteValues", "Fetch failed.")
            }
            .addOnFailureListener {
                Log.e("fetchFirebaseRemoteValues", "Fetch failed on failure.")
            }
    }

    /**
     * The chosen server comes back through onActivityResult under REQUEST_CODE_SERVER_LIST.
     */
    private fun navigateToServerList() {
        val intent = Intent(this@MainActivity, ServerListActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_SERVER_LIST)
    }

    /**
     * The chosen country name and code are stored before the flag and label are refreshed, because
     * initializeFlagAndServerName reads them from moduleSharePrefs.
     */
    private fun newServer(
        server: ServerDetailEntity,
        countryName: String?,
        countryCode: String?
    ) {
        Log.d("checkConnectedStatus", "newServer() method")
        this.server = server
        moduleSharePrefs.apply {
            setCountryName(countryName)
            setCountryCode(countryCode)
        }
        initializeFlagAndServerName()
    }

    /**
     * The rating value is cut to an Int. Values 0 to 3 open the mail composer, and 0 covers a
     * dialog sent untouched. For example, 3.5 stars becomes 3 and opens mail. Values 4 and 5 open
     * the store page. Any exception from show() is ignored and the dialog does not appear.
     */
    private fun showRateDialog() {
        ratingDialog.apply {
            setContentView(R.layout.rating_dialog)
            setCancelable(false)

            val ratingbar = findViewById<RatingBar>(R.id.ratingbar)
            val send = findViewById<TextView>(R.id.tvSend)
            val cancel = findViewById<ImageView>(R.id.ivCancel)

            ratingValue = 0

            ratingbar.setOnRatingBarChangeListener { _, rating, _ ->
                ratingValue = rating.toInt()
            }

            send.setOnClickListener {

                if (ratingValue >= 0 && ratingValue < 4) {
                    openGoOnMail()
                } else if (ratingValue >= 4 && ratingValue < 6) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                    )
                    startActivity(intent)
                }

                ratingDialog.dismiss()

            }

            cancel.setOnClickListener {
                ratingDialog.dismiss()
            }


            try {
                show()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * The send intent is limited to one mail app package. If no matching activity exists, the
     * exception is printed and nothing else happens.
     */
    private fun openGoOnMail() {
        val emailAddress: String = resources.getString(R.string.account_email)
        val intentMail = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
            putExtra(Intent.EXTRA_SUBJECT, "")
            putExtra(Intent.EXTRA_TEXT, "")
            type = "text/html"
            setPackage("com.google.android.gm")
        }

        try {
            startActivity(Intent.createChooser(intentMail, "Send mail"))
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    private fun preLoadAppLovinInterstitialAd() {
    }

    private fun preLoadConnectInterstitialAd() {
    }

    /**
     * The request passes the stored disconnect ad id, the purchase flag and the current network
     * state. The preload result goes to a callback built with this activity.
     */
    private fun preLoadDisconnectInterstitialAd() {
        admobInterstitial.loadInterstitialAd(
            this,
            diComponent.sharedPreferenceUtils.admobDisconnectInterstitialId,
            diComponent.sharedPreferenceUtils.isAppPurchased,
            internetStatus,
            DisconnectInterstitialPreloadCallback(this)
        )
    }

    /**
     * A null state, or one equal to the last handled state, is ignored. Each new state cancels the
     * pending job, so two different states posted in the same main-thread turn run only the second
     * handler. For example, CONNECTED followed at once by DISCONNECTED handles only DISCONNECTED.
     * Any string not listed counts as a failed connection.
     */
    private fun setStatus(connectionState: String?) {
        if (connectionState != null && connectionState != lastConnectionState) {
            debounceJob?.cancel() // Cancel the previous debounce job if there's a new update
            debounceJob = CoroutineScope(Dispatchers.Main).launch {
                lastConnectionState = connectionState

                when (connectionState) {
                    "DISCONNECTED" -> handleDisconnected()
                    "CONNECTED" -> handleConnected()
                    "WAIT" -> handleWait()
                    "AUTH" -> handleAuth()
                    "RECONNECTING" -> handleReconnecting()
                    else -> handleFailedConnection()
                }
            }
        }
    }

    /**
     * Only builds the receiver. onStart registers it. States under any other action are ignored,
     * and exceptions thrown while handling a state are printed and dropped.
     */
    private fun receivePacketSpeedValues() {
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.action == "connectionState") {
                    try {
                        setStatus(intent.getStringExtra("state"))

                    } catch (ignore: Exception) {
                        ignore.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * VpnService.prepare returns an Intent when the user must still give VPN consent, and null
     * when consent already exists. Without a network, the no-internet sheet is shown instead.
     */
    private fun prepareVpn() {
        if (internetStatus) {
            val intent = VpnService.prepare(this)
            if (intent != null) {
                try {
                    startActivityForResult(intent, REQUEST_VPN_SERVICE)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                }
            } else {
                // VPN permission already granted
                startVpnConnection()
            }
        } else {
            showNoConnectionFragment()
        }
    }

    /**
     * Server loading runs in the background, so the connecting UI is applied at once while the
     * fetch is still in progress.
     */
    private fun startVpnConnection() {
        hideDisconnectNotification()
        fetchServerDetailsByCountry(
            moduleSharePrefs.countryName
        )
        connectingSateDisplay()
    }

    /**
     * Cancelling a running cool-down timer also clears isTimerEndForInter, so the next CONNECTED
     * skips the connect ad wait. The flag icon changes only for a named country. The button stays
     * unclickable until vpnConnected or stopVpn.
     */
    private fun connectingSateDisplay() {
        if (isCountDownTimerRunning) {
            Log.d("timerCountdownForInter", "Countdown timer is canceled.")
            isTimerEndForInter = false
            countdownTimer.cancel()
        } else Log.d("timerCountdownForInter", "Countdown timer is not initialized yet.")

        binding.tvCountrySelectionName.text = moduleSharePrefs.countryName
        isConnectingStateRunning = true
        if (moduleSharePrefs.countryName != "Auto Select") {
            binding.ivCountrySelectionFlag.setImageResource(
                FlagKit.getResId(
                    this,
                    moduleSharePrefs.countryCode
                )
            )
        }
        binding.fabConnect.isClickable = false

        binding.apply {
            tvTabToConnectText.setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.connectingRedColor
                )
            )
            tvTabToConnectText.text = resources.getString(R.string.doted_connecting)

            clConnect.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.newConnectionOuterGreen
                )
            )
            tvStatusOnButton.setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.newConnectionTextGreen
                )
            )
            tvStatusOnButton.text = resources.getString(R.string.connecting)
        }

    }

    /**
     * The flag decides whether the report screen opens. The flags, the connected colours and
     * "disconnect" text, and the counters are set whether or not it opens.
     */
    private fun vpnConnected(isOpenConnectedScreen: Boolean) {
        Log.d("checkConnectedStatus", "vpnConnected() method")
        if (isOpenConnectedScreen)
            startActivity(
                Intent(
                    this@MainActivity,
                    ConnectionReportActivity::class.java
                )
            )

        binding.fabConnect.isClickable = true
        vpnStart = true
        isVPNConnected = true

        isConnectingStateRunning = false
        binding.tvTabToConnectText.setTextColor(
            ContextCompat.getColor(
                this@MainActivity,
                R.color.connectionLightGreen
            )
        )
        binding.tvTabToConnectText.text = resources.getString(R.string.connected)
        binding.clConnect.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                this@MainActivity,
                R.color.connectionOrangeColor
            )
        )

        binding.tvStatusOnButton.apply {
            setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.connectionOrangeColor
                )
            )
            text = resources.getString(R.string.disconnect)
        }

        diComponent.sharedPreferenceUtils.vpnStart = true
        waitCount = 0
        authCount = 0
        reconnectingCount = 0
    }

    private fun hideDisconnectNotification() {
        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.cancel(null, NOTIFICATION_ID)

    }

    /**
     * Opened for a result, so the report screen can return vpnConnectedShouldLoadAd and trigger
     * loadAd.
     */
    private fun startDisconnectReportActivity() {
        val intent = Intent(this, ConnectionReportActivity::class.java).apply {
            putExtra("vpnConnectLoadAd", true)
        }
        startActivityForResult(intent, REQUEST_CODE_CONNECTION_REPORT)
    }

    private fun startConnectionReportActivity() {
        startActivity(
            Intent(
                this@MainActivity,
                ConnectionReportActivity::class.java
            )
        )
    }

    /**
     * A local timer that shadows the countdownTimer field, so cancelling the field never affects
     * it. It runs 5000 ms with 1000 ms ticks. The digit shown is seconds left plus one, so the
     * first tick at about 4999 ms shows 5. Each tick slides the digit down 20 px over 100 ms.
     */
    private fun startCountdownTimer(
        yesButton: LinearLayout,
        tvStatic: TextView,
        tvLastDigit: TextView
    ) {
        val translateAnimation = TranslateAnimation(0f, 0f, -20f, 0f).apply {
            duration = 100
        }

        // Counts down before the "yes" button becomes usable
        val countdownTimer = object : CountDownTimer(5000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvLastDigit.text = ((millisUntilFinished / 1000) + 1).toString()
                tvLastDigit.startAnimation(translateAnimation)
            }

            override fun onFinish() {
                tvStatic.visibility = View.GONE
                tvLastDigit.visibility = View.GONE
                yesButton.isEnabled = true
            }
        }
        countdownTimer.start()
    }

    /**
     * The UI and flags are reset before OpenVPNThread.stop(). If anything throws, false is
     * returned after printing the error, with part of the reset already applied. For auto select
     * the auto icon is put back.
     */
    fun stopVpn(): Boolean {
        return try {


            binding.fabConnect.isClickable = true
            binding.tvTabToConnectText.setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.redColor
                )
            )
            binding.tvTabToConnectText.text = resources.getString(R.string.ready)
            binding.clConnect.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.connectionGray
                )
            )
            binding.tvStatusOnButton.setTextColor(
                ContextCompat.getColor(
                    this@MainActivity,
                    R.color.connectionOrangeColor
                )
            )
            binding.tvStatusOnButton.text = resources.getString(R.string.connect)
            diComponent.sharedPreferenceUtils.vpnStart = false
            vpnStart = false
            isVPNConnected = false
            isConnectingStateRunning = false
            if (moduleSharePrefs.countryName == "Auto Select")
                binding.ivCountrySelectionFlag.setImageResource(R.drawable.auto_select_country_icon)

            Log.d("checkConnectedStatus", "stopVpn(): OpenVPNThread.stop() pre")
            OpenVPNThread.stop()
            Log.d("checkConnectedStatus", "stopVpn(): OpenVPNThread.stop() post")

            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    /**
     * On the very first run the flag is set at once, so the first connect can run the ad wait.
     * Later runs start the cool-down timer only when the connect ad network flag is on and the app
     * is not purchased.
     */
    private fun interstitalTime() {
        if (diComponent.sharedPreferenceUtils.isFirstRunTimer) {
            diComponent.sharedPreferenceUtils.isFirstRunTimer = false
            isTimerEndForInter = true
        } else if (diComponent.sharedPreferenceUtils.adNetworkConnectInterstitial
            && !diComponent.sharedPreferenceUtils.isAppPurchased
        ) {
            timerCountdownForInter()
        }
    }

    /**
     * startInterTime is in seconds. For example, 30 gives 30000 ms with a tick each second. A
     * value of 0 or less makes CountDownTimer call onFinish at once with no tick, so
     * isCountDownTimerRunning never becomes true.
     */
    private fun timerCountdownForInter() {
        val interTime = diComponent.sharedPreferenceUtils.startInterTime * 1000L
        countdownTimer = object : CountDownTimer(interTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                isCountDownTimerRunning = true
            }

            override fun onFinish() {
                isCountDownTimerRunning = false
                isTimerEndForInter = true
            }
        }
        countdownTimer.start()
    }

    /**
     * Posts "VPN is off" only while the disconnect notification setting is on.
     */
    private fun updateVpnNotification(isConnected: Boolean) {
        if (moduleSharePrefs.isDisconnectNotificationEnable) showNotification("VPN is off")
    }

    /**
     * An empty name or the auto-select label shows the auto-select text. The flag still comes from
     * the stored country code in both branches.
     */
    private fun updateCountrySelectionUI() {
        val countryName = moduleSharePrefs.countryName
        if (countryName.isEmpty() || countryName == resources.getString(R.string.auto_select)) {
            binding.ivCountrySelectionFlag.setImageResource(
                FlagKit.getResId(
                    this,
                    moduleSharePrefs.countryCode
                )
            )
            binding.tvCountrySelectionName.text = resources.getString(R.string.auto_select)
        } else {
            binding.ivCountrySelectionFlag.setImageResource(
                FlagKit.getResId(
                    this,
                    moduleSharePrefs.countryCode
                )
            )
            binding.tvCountrySelectionName.text = countryName
        }
    }


    /**
     * Runs only when a connect is in progress. The held interstitial is dropped, and
     * OpenVPNService is stopped if it is listed as running or the stored flag says connected. Any
     * error is logged.
     */
    override fun onDestroy() {
        if (isConnectingStateRunning) {
            AdsConstants.mInterstitialAd = null
            Log.d("IsVPNConnectedTAG", "isConnectingStateRunning inside check: $isConnectingStateRunning")


            try {
                val stopIntent = Intent(this, OpenVPNService::class.java)
                if (isServiceRunning(OpenVPNService::class.java)) {
                    stopService(stopIntent)
                } else {
                    if (!moduleSharePrefs.isVpnConnected) {

                        Log.d("ServiceStopError", "Service is not running")
                    } else {
                        stopService(stopIntent)
                    }
                }
            } catch (e: Exception) {
                Log.d("ServiceStopError", "Error stopping service: ${e.message}")
            }

        }
        super.onDestroy()
    }


    @Suppress("DEPRECATION")
    fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) return true
        }
        return false
    }

    /**
     * Purchased users see the feature image and no premium icon, ad area or drawer upgrade card.
     * Everyone else sees the reverse.
     */
    private fun purchaseLayout() {
        if (diComponent.sharedPreferenceUtils.isAppPurchased) {
            binding.ivPremium.visibility = View.GONE
            binding.rlFeatureImage.visibility = View.VISIBLE
            binding.rlAd.visibility = View.GONE
            binding.drawer.cvInAppUpgrade.visibility = View.GONE
        } else {
            binding.ivPremium.visibility = View.VISIBLE
            binding.rlFeatureImage.visibility = View.GONE
            binding.rlAd.visibility = View.VISIBLE
            binding.drawer.cvInAppUpgrade.visibility = View.VISIBLE

        }
    }

    /**
     * When OpenVPNService.getStatus() returns an empty string, the button is reset through
     * stopVpn. A stored connection then shows connected only if the service state is "CONNECTED",
     * and connecting otherwise. With no stored connection, a "VPN is off" notification may be
     * posted.
     */
    private fun checkServiceRunning() {
        if (OpenVPNService.getStatus() == "") {
            stopVpn()
        }
        if (ModuleSharePrefs(this).isVpnConnected) {
            Log.d("CheckConnectedState", "isServiceRunning")
            if (OpenVPNService.state == "CONNECTED") {
                vpnConnected(false)
            } else
                connectingSateDisplay()
        } else {
            if (moduleSharePrefs.isDisconnectNotificationEnable)
                updateVpnNotification(false)
        }
    }

    /**
     * stopVpn runs before the disconnecting flag is cleared, so the blocked menus and back press
     * are released only after the button is reset.
     */
    fun handleDisconnected() {
        Log.d("checkConnectedStatus", "setStatus: DISCONNECTED")
        stopVpn()
        isDisconnectingStateRunning = false
        showToast(this@MainActivity, resources.getString(R.string.disconnected))
        OpenVPNService.setDefaultStatus()
    }

    /**
     * Adds one to servers/<country name>/failed, may post "VPN is off", zeroes the counters and
     * sends DISCONNECTED through setStatus. That new job cancels the one running this method,
     * which still finishes because nothing here suspends.
     */
    private fun handleFailedConnection() {
        incrementFailed(moduleSharePrefs.countryName)

        Log.d(
            "checkConnectedStatus",
            "waitCount: $waitCount + authCount: $authCount + reconnectingCount: $reconnectingCount"
        )
        updateVpnNotification(false)
        resetConnectionCounts()
        setStatus("DISCONNECTED")
    }

    /**
     * Only counts the state and removes any "VPN is off" notification.
     */
    fun handleWait() {
        Log.d("checkConnectedStatus", "WAIT")
        waitCount++
        hideDisconnectNotification()
    }

    /**
     * Reapplies the connecting display, which also cancels a running ad cool-down timer.
     */
    fun handleAuth() {
        Log.d("checkConnectedStatus", "AUTH")
        connectingSateDisplay()
        authCount++
    }

    /**
     * setStatus drops repeats, so this count grows only when RECONNECTING alternates with another
     * state. For example, RECONNECTING, WAIT, RECONNECTING reaches 2 and ends as a failed
     * connection.
     */
    fun handleReconnecting() {
        Log.d("checkConnectedStatus", "RECONNECTING")
        reconnectingCount++

        // Repeated reconnecting is treated as a failed connection
        if (reconnectingCount >= 2) {
            Log.d("checkConnectedStatus", "RECONNECTING occurred 3 times, stopping VPN")
            handleFailedConnection()
        }
    }

    /**
     * Adds one to servers/<country name>/connected. Purchased users get the connected screen at
     * once. With the connect ad network flag on, the ad wait runs only after the cool-down has
     * ended, and the flag is then cleared. With the network flag off, the ad wait always runs.
     */
    fun handleConnected() {
        incrementConnected(moduleSharePrefs.countryName)

        Log.d("checkConnectedStatus", "setStatus: CONNECTED")
        if (!diComponent.sharedPreferenceUtils.isAppPurchased) {

            if (diComponent.sharedPreferenceUtils.adNetworkConnectInterstitial) {

                if (isTimerEndForInter) {
                    startConnectAdCheckCoroutine()
                    isTimerEndForInter = false
                } else {
                    Log.d("AdRepeatCheckLOGs", "MainActivity connected isTimerEndForInter false")
                    Log.d("InterstitalAdCheckTAG", "MainActivity connected isTimerEndForInter false")
                    vpnConnected(true)
                }

            } else {
                startConnectAdCheckCoroutine()
            }
        } else {
            Log.d("AdRepeatCheckLOGs", "MainActivity connected purchased")
            vpnConnected(true)
        }

    }

    /**
     * The transaction treats a missing value as 0 and writes the value plus one. The database may
     * call doTransaction again when another client changes the same node, so the increment is
     * applied against fresh data. The completion result is ignored.
     */
    fun incrementConnected(serverName: String) {
        val reference: DatabaseReference =
            FirebaseDatabase.getInstance().getReference("servers").child(serverName).child("connected")
        reference.runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {

                val currentValue = currentData.getValue(Int::class.java) ?: 0
                currentData.value = currentValue + 1

                return Transaction.success(currentData)
            }

            override fun onComplete(
                error: DatabaseError?,
                committed: Boolean,
                currentData: DataSnapshot?
            ) {
            }
        })
    }

    /**
     * Same transaction pattern as incrementConnected, under the "failed" child of the country's
     * node.
     */
    fun incrementFailed(serverName: String) {
        val reference: DatabaseReference =
            FirebaseDatabase.getInstance().getReference("servers").child(serverName).child("failed")
        reference.runTransaction(object : Transaction.Handler {
            override fun doTransaction(currentData: MutableData): Transaction.Result {

                val currentValue = currentData.getValue(Int::class.java) ?: 0
                currentData.value = currentValue + 1
                return Transaction.success(currentData)
            }

            override fun onComplete(
                error: DatabaseError?,
                committed: Boolean,
                currentData: DataSnapshot?
            ) {
            }
        })
    }

    /**
     * Zeroes the WAIT, AUTH and RECONNECTING counters after a failed connection.
     */
    private fun resetConnectionCounts() {
        waitCount = 0
        authCount = 0
        reconnectingCount = 0
    }

    /**
     * Adds the shrink-on-press effect to the premium and menu buttons only.
     */
    private fun shrinkEffect() {
        ClickShrinkEffect(binding.ivPremium)
        ClickShrinkEffect(binding.menu)
    }

    /**
     * Reads and logs the intent's "connectivityStartedFirst" extra. It then marks the cool-down as
     * ended with no timer running, so the next CONNECTED runs the connect ad wait.
     */
    private fun isShowPreLoadInterstial() {
        val isConnectivityStartCheckBool : Boolean = intent.getBooleanExtra("connectivityStartedFirst", false)
        Log.d("AdRepeatCheckLOGs","MainActivity: connectivity started boolean: $isConnectivityStartCheckBool")

        isTimerEndForInter = true
        isCountDownTimerRunning = false
    }

    private fun checkForUpdate() {
    }
}
