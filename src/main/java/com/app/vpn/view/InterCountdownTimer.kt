/*
 * Keeps isCountDownTimerRunning true on the activity while ticking each second, then clears it and
 * sets isTimerEndForInter when the interval ends.
 */
package com.app.vpn.view

import android.os.CountDownTimer

class InterCountdownTimer(
    millisInFuture: Long,
    private val activity: MainActivity
) : CountDownTimer(millisInFuture, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        activity.isCountDownTimerRunning = true
    }

    override fun onFinish() {
        activity.isCountDownTimerRunning = false
        activity.isTimerEndForInter = true
    }
}
