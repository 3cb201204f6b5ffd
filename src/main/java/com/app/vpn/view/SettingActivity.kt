/*
 * Runs a settings screen that stores whether disconnect notifications are on, opens the
 * battery-optimization and split-tunneling screens, and shows a banner ad. The notification switch
 * starts a chain of steps. On Android 13 and later, turning it on without POST_NOTIFICATIONS leads
 * to requestNotificationPermission, which either shows a rationale dialog or asks for the
 * permission directly. onRequestPermissionsResult then saves the result, or on denial offers the
 * app's system settings page, and onActivityResult checks the permission again when the user
 * returns from it. Each path ends by writing one ModuleSharePrefs flag and setting the switch to
 * match it.
 */
package com.app.vpn.view

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.app.vpn.R
import com.app.vpn.ads.bannerAd.AdmobBanner
import com.app.vpn.ads.bannerAd.BannerType
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.databinding.ActivitySettingBinding
import com.app.vpn.utils.NetworkUtils
import de.blinkt.openvpn.utils.ModuleSharePrefs

class SettingActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any listener is attached, so the callbacks below can use it.
     */
    lateinit var binding: ActivitySettingBinding
    private val admobBanner: AdmobBanner by lazy { AdmobBanner() }

    private val diComponent: DIComponent by lazy { DIComponent() }
    /**
     * Shared by both dialogs so that only one of them is open at a time. It is cleared on cancel,
     * on dismiss, or when onActivityResult handles the return from the settings screen.
     */
    private var isDialogShowing = false
    /**
     * Also assigned in onCreate, before the switch is read or any listener can fire.
     */
    lateinit var moduleSharePrefs : ModuleSharePrefs

    companion object {
        /**
         * One code serves both the permission request and the settings-screen launch, so both
         * result callbacks filter on it.
         */
        private const val REQUEST_NOTIFICATION_PERMISSION = 12
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        Toast.makeText(this, "Modded by Sam (@sample_mods) 🇵🇸", Toast.LENGTH_LONG).show()
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Registered with this activity as lifecycle owner, so the callback goes away when the
        // activity is destroyed.
        backPressDispatcher()

        moduleSharePrefs = ModuleSharePrefs.getInstance(this)

        // Set before the change listener is attached, so restoring the saved state neither writes
        // the preference nor asks for permission.
        binding.modeNotify.isChecked = moduleSharePrefs.getIsDisconnectNotificationEnable()

        binding.back.setOnClickListener{
            // Goes through the dispatcher, so the toolbar back button and the system back gesture
            // take the same path.
            onBackPressedDispatcher.onBackPressed()
        }

        binding.booster.setOnClickListener {
            val i = Intent()
            // Opens the system list of battery-optimization exemptions instead of asking about
            // this app alone.
            i.action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
            startActivity(i)
        }

        // Also fires when the callbacks below change isChecked in code, but only if the value
        // really changes. For example, unchecking it after a denial runs this with false and saves
        // false again, which matches what they write.
        binding.modeNotify.setOnCheckedChangeListener { _, isChecked ->

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                if(!isChecked){
                    hideDisconnectNotification()
                }

                // On Android 13 and later turning the switch on is saved only once the permission
                // is held. Otherwise the stored value is set by the permission result or by a
                // dialog. Turning it off is saved at once.
                val res = ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)
                if (isChecked && res != PackageManager.PERMISSION_GRANTED) {
                    requestNotificationPermission()
                } else {
                    moduleSharePrefs.setDisconnectNotificationEnable(isChecked)
                }
            } else {
                // Below Android 13 posting notifications needs no runtime permission, so the
                // choice is saved at once.
                moduleSharePrefs.setDisconnectNotificationEnable(isChecked)
                if(!isChecked){
                    hideDisconnectNotification()
                }
            }
        }

        binding.selective.setOnClickListener {
            startActivity(Intent(this@SettingActivity, SplitTunnelingActivity::class.java))
        }

        bannerAdLoad()
    }

    private fun hideDisconnectNotification() {
        NotificationManagerCompat.from(this)
    }



    private fun backPressDispatcher() {
        // Created enabled, so every back press finishes the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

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

    private fun requestNotificationPermission() {
        // Checks the permission again. If it is already granted, nothing is requested.
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            // Returns true after an earlier denial that did not block further prompts. It returns
            // false on the first request and after a permanent denial, and in both cases the
            // system prompt is used.
            if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {
                showPermissionRationale()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_NOTIFICATION_PERMISSION
                )
            }
        }
    }

    private fun showPermissionRationale() {
        // Stops a second dialog from opening while one is still on screen.
        if (isDialogShowing) return
        isDialogShowing = true

        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.notification_permission_needed))
            .setMessage(resources.getString(R.string.notification_permission_needed_desc))
            .setPositiveButton(resources.getString(R.string.ok)) { _, _ ->
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(android.Manifest.permission.POST_NOTIFICATIONS),
                    REQUEST_NOTIFICATION_PERMISSION
                )
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                binding.modeNotify.isChecked = false
                // Cancel unchecks the switch and saves false. OK leaves both unchanged until the
                // permission result arrives.
                moduleSharePrefs.setDisconnectNotificationEnable(false)
                isDialogShowing = false
            }
            .setOnDismissListener { isDialogShowing = false }
            .show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            // An empty result array, as when the prompt is interrupted, counts as a denial.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                binding.modeNotify.isChecked = true
                moduleSharePrefs.setDisconnectNotificationEnable(true)
            } else {
                binding.modeNotify.isChecked = false
                moduleSharePrefs.setDisconnectNotificationEnable(false)
                // After a denial the user may be sent to the app's settings page, unless a dialog
                // is still marked as showing.
                showSettingsDialog()
            }
        }
    }

    private fun showSettingsDialog() {
        if (isDialogShowing) return
        isDialogShowing = true

        AlertDialog.Builder(this)
            .setTitle(resources.getString(R.string.permission_required))
            .setMessage(resources.getString(R.string.permission_required_desc))
            .setPositiveButton(resources.getString(R.string.open_settings)) { _, _ ->
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                    data = Uri.fromParts("package", packageName, null)
                }
                // The request code brings the return into onActivityResult. The settings screen's
                // result code is ignored and the permission itself is checked again there.
                startActivityForResult(intent, REQUEST_NOTIFICATION_PERMISSION)
            }
            .setNegativeButton(resources.getString(R.string.cancel)) { _, _ ->
                binding.modeNotify.isChecked = false
                moduleSharePrefs.setDisconnectNotificationEnable(false)
                isDialogShowing = false
            }
            .setOnDismissListener { isDialogShowing = false }
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_NOTIFICATION_PERMISSION) {
            val permissionState = ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            )
            // Whatever the user changed on the settings page, the switch and the stored flag end
            // up matching the live permission state.
            if (permissionState == PackageManager.PERMISSION_GRANTED) {
                binding.modeNotify.isChecked = true
                moduleSharePrefs.setDisconnectNotificationEnable(true)
            } else {
                binding.modeNotify.isChecked = false
                moduleSharePrefs.setDisconnectNotificationEnable(false)
                Toast.makeText(
                    this,
                    resources.getString(R.string.notification_permission_not_granted),
                    Toast.LENGTH_SHORT
                ).show()
            }
            // Cleared here as well, since the dialog may be gone by the time the user comes back.
            isDialogShowing = false
        }
    }

    private fun bannerAdLoad() {

        // If both stored banner unit ids equal the empty string, the ad area is hidden and nothing
        // is loaded.
        if (!diComponent.sharedPreferenceUtils.getAdmobSettingsAdaptiveBannerId().equals("")
            || !diComponent.sharedPreferenceUtils.getAdmobSettingsCollapsibleBannerId().equals("")
        ) {
            // The stored flag picks the adaptive id and type. Otherwise the collapsible id with
            // bottom placement is used.
            val (bannerId, bannerType) = if (diComponent.sharedPreferenceUtils.isSettingAdaptiveBannerAd()) {
                Pair(
                    diComponent.sharedPreferenceUtils.getAdmobSettingsAdaptiveBannerId(),
                    BannerType.ADAPTIVE_BANNER
                )
            } else {
                Pair(
                    diComponent.sharedPreferenceUtils.getAdmobSettingsCollapsibleBannerId(),
                    BannerType.COLLAPSIBLE_BOTTOM
                )
            }

            // Purchase status and current connectivity are read at load time and passed along with
            // the chosen unit id and placeholder views.
            admobBanner.loadBannerAds(
                context = this,
                flAdPlaceHolder = binding.flAdArea,
                shimmerLayout = binding.shimmerAdLayout.shimmerAdBanner,
                adUnitId = bannerId,
                isPurchased = diComponent.sharedPreferenceUtils.isAppPurchased(),
                isInternetConnected = NetworkUtils.isNetworkAvailable(this),
                bannerType = bannerType
            )
        } else {
            binding.flAdArea.visibility = View.GONE
        }
    }
}
