package it.torralin.hb3.evmera.views.bottomsheet

import android.view.MotionEvent
import android.view.View

/**
 * Dummy touch listener to consume all the touch events
 */
object ConsumeTouchListener : View.OnTouchListener {
    /**
     * Returning true claims the whole gesture, so later events also arrive here.
     */
    override fun onTouch(v: View, event: MotionEvent?): Boolean = true
}
