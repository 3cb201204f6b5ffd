/*
 * Runs a two-page onboarding pager and keeps the title, body, button labels and dot indicators in
 * step with the current page. When the user finishes or skips, it routes to the main screen or the
 * purchase screen. onCreate sets the binding first, because every helper it calls next reads it;
 * it then wires the pager, the click listeners, the native ad and the back handler. The purchase
 * flag read through diComponent decides the skip destination and whether the ad container is
 * shown.
 */
package com.app.vpn.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.app.vpn.R
import com.app.vpn.ads.koin.DIComponent
import com.app.vpn.ads.nativeAd.AdmobNativePreload
import com.app.vpn.ads.nativeAd.NativeType
import com.app.vpn.databinding.ActivityOnBoardingBinding
import com.app.vpn.onboarding.onBoardingAdapter.PageAdapter
import com.app.vpn.view.InAppActivity
import com.app.vpn.view.MainActivity

class OnBoardingActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any helper runs; any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityOnBoardingBinding

    /**
     * Built on first use, which happens during onCreate when loadNativeLarge reads the purchase
     * flag.
     */
    val diComponent: DIComponent by lazy { DIComponent() }
    val admobNative: AdmobNativePreload by lazy { AdmobNativePreload() }
    /**
     * Starts at 0, so the first back press always falls outside the exit window and only shows the
     * toast.
     */
    var lastBackPressedTime: Long = 0
    /**
     * Window in milliseconds within which a second back press exits.
     */
    private val EXIT_INTERVAL = 2000L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityOnBoardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewPagerAdapter()
        listener()
        loadNativeLarge()
        onBackPressDispatcher()
    }

    fun continueAction() {
        // Page 1 is the last page, so the user leaves onboarding here and this activity is
        // finished, so Back will not return to it.
        if (binding.viewPager.currentItem == 1) {
            if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
                startActivity(Intent(this@OnBoardingActivity, MainActivity::class.java))
                finish()
            } else {
                startActivity(Intent(this@OnBoardingActivity, MainActivity::class.java))
                finish()
            }

        } else if (binding.viewPager.currentItem == 0) {
            binding.tvSkip.text = resources.getString(R.string.skip)
            // Moving the pager makes onPageScrolled run, and it rewrites the title, body and dots
            // for the new page.
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
            var title = resources.getString(R.string.world_wide_servers)
            setTwoColoredText(title, R.color.switch_orange, R.color.setting_text)
            binding.onBoardingBody.text = getString(R.string.protection_connection_desc)
            binding.img1.setBackgroundResource(R.drawable.large_dot)
            binding.img2.setBackgroundResource(R.drawable.small_dot)
        }
    }

    fun listener() {
        binding.cvNext.setOnClickListener {
            continueAction()
        }
        binding.tvSkip.setOnClickListener {
            // Users who have not purchased go to InAppActivity with the isOnBoarding extra set to
            // true; purchased users go straight to MainActivity.
            if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
                var intent = Intent(this, InAppActivity::class.java)
                intent.putExtra("isOnBoarding", true)
                startActivity(intent)
                finish()
            } else {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
    }

    fun setTwoColoredText(text: String, color1: Int, color2: Int) {
        // Only the first space splits the title: "World Wide Servers" gives "World" in the first
        // colour and "Wide Servers" in the second; a title with no space is all first colour.
        val firstWord = text.substringBefore(" ")
        val secondWord = text.substringAfter(" ", "")
        // The first and second words are rejoined with one space, so the first span covers indices
        // 0 to firstWord.length and the space sits at firstWord.length.
        val spannable = SpannableString("$firstWord $secondWord")
        // color1 and color2 are colour resource ids, resolved here against this activity's
        // context.
        val resolvedColor1 = ContextCompat.getColor(this, color1)
        val resolvedColor2 = ContextCompat.getColor(this, color2)
        spannable.setSpan(
            ForegroundColorSpan(resolvedColor1),
            0,
            firstWord.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Starts one past the joining space; for "World Wide Servers" this is index 6 and the span
        // runs to the end, 18.
        spannable.setSpan(
            ForegroundColorSpan(resolvedColor2),
            firstWord.length + 1,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.onBoardingTitle.text = spannable
    }

    fun viewPagerAdapter() {
        binding.viewPager.adapter = PageAdapter(supportFragmentManager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // Reads currentItem instead of the scroll position, so the texts follow the
                // selected page; this runs on every scroll callback and reapplies the same values
                // each time.
                if (binding.viewPager.currentItem == 1) {
                    binding.tvNext.text = resources.getString(R.string.get_started)
                    binding.tvSkip.visibility = View.GONE
                    val title = resources.getString(R.string.world_wide_servers)
                    setTwoColoredText(title, R.color.switch_orange, R.color.setting_text)
                    binding.onBoardingBody.text =
                        resources.getString(R.string.world_wide_servers_desc)
                    binding.img1.setBackgroundResource(R.drawable.small_dot)
                    binding.img2.setBackgroundResource(R.drawable.large_dot)
                } else if (binding.viewPager.currentItem == 0) {
                    binding.tvNext.text = resources.getString(R.string.next)
                    binding.tvSkip.visibility = View.VISIBLE
                    binding.tvSkip.text = resources.getString(R.string.skip)
                    val title = resources.getString(R.string.protected_connection)
                    setTwoColoredText(title, R.color.switch_orange, R.color.setting_text)
                    binding.onBoardingBody.text =
                        resources.getString(R.string.protection_connection_desc)
                    binding.img1.setBackgroundResource(R.drawable.large_dot)
                    binding.img2.setBackgroundResource(R.drawable.small_dot)
                }
            }

            override fun onPageSelected(position: Int) {
                // No implementation needed
            }

            override fun onPageScrollStateChanged(state: Int) {
                // No implementation needed
            }
        })
    }

    fun loadNativeLarge() {
        // INVISIBLE, unlike GONE, keeps the container's layout space for purchased users.
        if (!diComponent.sharedPreferenceUtils.isAppPurchased) {
            binding.flNativeAdContainer.visibility = View.VISIBLE
            admobNative.showNativeAds(this, binding.flNativeAdContainer, NativeType.NEW_LARGE)
        } else {
            binding.flNativeAdContainer.visibility = View.INVISIBLE
        }
    }

    fun onBackPressDispatcher() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val currentTime = System.currentTimeMillis()
                // Example: a press at 10000 ms shows the toast and stores 10000; a press at 11500
                // ms is 1500 ms later, which is under 2000, so the app exits; a press at 12500 ms
                // instead would show the toast again and reset the stored time.
                if (currentTime - lastBackPressedTime < EXIT_INTERVAL) {
                    finish()
                    // finishAffinity also closes the activities below this one in the task that
                    // share its affinity.
                    finishAffinity()
                } else {
                    Toast.makeText(
                        this@OnBoardingActivity,
                        this@OnBoardingActivity.resources.getString(R.string.press_back_again_to_exit),
                        Toast.LENGTH_SHORT
                    ).show()
                    lastBackPressedTime = currentTime
                }
            }
        })
    }

}
