// Stand-in for the ClickShrinkEffect library (not the real library): while the view is pressed it is
// scaled down slightly, and back when released. The touch listener does not consume the events, so
// the view's click listener still runs.
package com.realpacific.clickshrinkeffect

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

@SuppressLint("ClickableViewAccessibility")
class ClickShrinkEffect(view: View) {

    init {
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> v.animate().scaleX(SHRINK_SCALE).scaleY(SHRINK_SCALE).setDuration(DURATION_MS).start()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> v.animate().scaleX(1f).scaleY(1f).setDuration(DURATION_MS).start()
            }
            false
        }
    }

    private companion object {
        const val SHRINK_SCALE = 0.95f
        const val DURATION_MS = 100L
    }
}
