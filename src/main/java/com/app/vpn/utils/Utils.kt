package com.app.vpn.utils

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.app.vpn.MyApplication
import com.google.android.gms.ads.AdSize

/** Ignores taps that come within this many ms of the last handled one. */
private const val SAFE_CLICK_INTERVAL = 1000L

/**
 * lastClickTime lives in this call, so each view given safeClick keeps its own timer. A tap within
 * SAFE_CLICK_INTERVAL of the last handled one is dropped, not delayed.
 */
fun View.safeClick(onClick: (View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (now - lastClickTime >= SAFE_CLICK_INTERVAL) {
            // Only a handled tap restarts the interval, so steady tapping still gets through about
            // once a second.
            lastClickTime = now
            onClick(it)
        }
    }
}

/** Logs a tap or app event to Firebase Analytics under the given event name. */
fun sendButtonClickEvent(eventName: String) {
    MyApplication.mFirebaseAnalytics.logEvent(eventName, Bundle())
}

fun setVersionCode(context: Context, textView: TextView) {
    val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
    textView.text = "Version $versionName"
}

/** An adaptive banner size as wide as the screen, for banners shown inline with the content. */
fun getAdSizeInLine(activity: Activity): AdSize {
    val metrics = activity.resources.displayMetrics
    // Adaptive sizes take dp: 1080 px wide at density 2.625 gives 411 dp after toInt.
    val adWidth = (metrics.widthPixels / metrics.density).toInt()
    return AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(activity, adWidth)
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.showKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun showToast(context: Context, text: String) {
    Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
}

/** "United States2" -> "United States": drops the digits that number several servers of one country. */
fun String.removeTrailingDigits(): String = replace(Regex("\\d+$"), "")
