/*
 * Shows a data-privacy consent screen with a tappable policy link, a banner ad, a close button and
 * a continue button. onCreate inflates the binding first, then styles the link, wires the buttons,
 * loads the banner and registers the back handler. Continue stores consent and moves to
 * MainActivity. The cross opens a dialog whose quit option closes the whole task. The back key
 * only exits when it is pressed twice within two seconds.
 */
package com.app.vpn.view

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.app.vpn.R
import com.app.vpn.ads.bannerAd.AdmobBanner
import com.app.vpn.ads.bannerAd.BannerType
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.databinding.ActivityDataPrivacyBinding
import com.app.vpn.utils.NetworkUtils
import com.app.vpn.utils.showToast

class DataPrivacyActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any helper runs, since every helper reads views from it.
     */
    private lateinit var binding: ActivityDataPrivacyBinding
    /**
     * Created lazily on first use, which is when displayBannerAd reads the ad ID and purchase
     * flag.
     */
    private val diComponent by lazy { DIComponent() }
    private val admobBanner by lazy { AdmobBanner() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDataPrivacyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Must run after setContentView, because it reads and replaces the text of a view that is
        // already bound.
        privacyPolicyText()
        listener()
        displayBannerAd()
        onBackPressDispatcher()
    }

    /**
     * Network availability and the purchase flag are read once, when this is called, and are not
     * checked again later.
     */
    private fun displayBannerAd() {
        admobBanner.loadBannerAds(
            this,
            binding.flAdArea,
            binding.shimmerAdLayout.shimmerAdBanner,
            diComponent.sharedPreferenceUtils.admobPrivacyAdaptiveBannerId,
            diComponent.sharedPreferenceUtils.isAppPurchased,
            NetworkUtils.isNetworkAvailable(this),
            BannerType.ADAPTIVE_BANNER
        )
    }

    private fun listener() {
        with(binding) {
            ivCross.setOnClickListener {
                discardDialog()
            }

            cvContinue.setOnClickListener {
                // The flag is stored before navigating. finish() then removes this screen from the
                // back stack, so back from MainActivity does not return here.
                diComponent.sharedPreferenceUtils.isDataPrivacyAccepted = true
                startActivity(Intent(this@DataPrivacyActivity, MainActivity::class.java))
                finish()
            }
        }
    }

    /**
     * Set by the first back press and cleared by the delayed task. It is only touched on the main
     * thread, so the callback and the reset never race.
     */
    private var backPressedOnce = false
    private val backPressHandler = Handler(Looper.getMainLooper())

    private fun onBackPressDispatcher() {
        onBackPressedDispatcher.addCallback(
            this@DataPrivacyActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Example: a press at 0 s shows the toast, and a second press at 1.5 s
                    // finishes. If the second press comes at 2.5 s, the flag has already been
                    // cleared, so it just shows the toast again.
                    if (backPressedOnce) {
                        finish()
                    } else {
                        backPressedOnce = true
                        showToast(this@DataPrivacyActivity, "Press back again to exit")

                        backPressHandler.postDelayed(
                            {
                                backPressedOnce = false
                            },
                            2000
                        )
                    }
                }
            }
        )
    }

    private fun discardDialog() {
        // A new dialog is built each time the cross is tapped.
        val dialog = Dialog(this@DataPrivacyActivity)
        dialog.setContentView(R.layout.data_privacy_discard_dialog)

        // The transparent window background lets the layout's own shape show. setLayout stretches
        // the dialog to full screen width.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        val clNotNow = dialog.findViewById<ConstraintLayout>(R.id.clNotNow)
        val clQuit = dialog.findViewById<ConstraintLayout>(R.id.clQuit)

        clNotNow.setOnClickListener {
            dialog.dismiss()
        }

        clQuit.setOnClickListener {
            dialog.dismiss()
            finish()
            // finishAffinity also closes the activities below this one in the task that share its
            // affinity.
            finishAffinity()
        }

        dialog.show()
    }

    private fun privacyPolicyText() {
        val spannableString: SpannableString = SpannableString(binding.tvPrivacyTermLink.text)
        // The label must contain the exact phrase "Privacy Notice". If it does not, indexOf
        // returns -1 and setSpan throws IndexOutOfBoundsException. Example: for "Read our Privacy
        // Notice", the index is 9 and the span covers 9 to 23.
        val privacyIndex = binding.tvPrivacyTermLink.text.indexOf("Privacy Notice")
        val privacyClickableSpan =
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent =
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse(getString(R.string.privacy_policy_link))
                        )

                    // The resolveActivity check avoids ActivityNotFoundException when no app can
                    // handle the URL; in that case a toast is shown instead.
                    if (
                        intent.resolveActivity(packageManager) != null
                    ) {
                        startActivity(intent)
                    } else {
                        showToast(this@DataPrivacyActivity, "No browser available to open the link")
                    }
                }

                // Draws the linked phrase in the app color with an underline, so it looks
                // tappable.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat
                        .getColor(this@DataPrivacyActivity, R.color.app_color)

                    ds.isUnderlineText = true
                }
            }

        spannableString.setSpan(
            privacyClickableSpan,
            privacyIndex,
            privacyIndex + "Privacy Notice".length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
        )

        binding.tvPrivacyTermLink.text = spannableString
        // Without LinkMovementMethod, taps on the TextView are not passed to the ClickableSpan.
        binding.tvPrivacyTermLink.movementMethod = LinkMovementMethod.getInstance()
    }
}
