/*
 * Counts down four seconds, ticking once per second, and splits the time across two text views so
 * only the last digit animates, then shows Yes and enables the button.
 */
package com.app.vpn.view

import android.os.CountDownTimer
import android.view.animation.TranslateAnimation
import android.widget.LinearLayout
import android.widget.TextView

import com.app.vpn.R

class CountdownTickTimer(
    private val tvStatic: TextView,
    private val tvLastDigit: TextView,
    private val animation: TranslateAnimation,
    private val activity: MainActivity,
    private val yesButton: LinearLayout
) : CountDownTimer(4000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
        val totalSeconds = millisUntilFinished / 1000
        val minutes = totalSeconds / 60
        val seconds = totalSeconds % 60

        // With 2990 ms left: totalSeconds 2, minutes 0, seconds 2, so the static text is "00:0"
        // (the tens digit) and the last digit is "2".
        val staticText = String.format("%02d:%01d", minutes, seconds / 10)
        val lastDigit = (seconds % 10).toString()

        tvStatic.text = staticText
        tvLastDigit.text = lastDigit

        // restart the animation on every tick
        tvLastDigit.startAnimation(animation)
    }

    override fun onFinish() {
        // Final state
        tvStatic.text = activity.getString(R.string.yes)
        tvLastDigit.text = ""

        yesButton.isEnabled = true
    }
}
