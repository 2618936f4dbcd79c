/*
 * Counts how often each key is pressed within the system double-tap timeout and reports the total
 * once that window ends. The first press of a key starts a timer and stores it with a count of 1.
 * Each later press of the same key within the window raises the count. When the timer finishes,
 * the listener is called by count, and the entry is removed so the next press starts a fresh
 * window. The listener is held weakly, so it may already be gone when a window ends.
 */
package com.privator.android_sdk.utils

import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.ref.WeakReference

class DoubleTapDetector constructor(listener: KeyTapListener) {

    private val doubleTapTimeout = ViewConfiguration.getDoubleTapTimeout().toLong()
    private val listenerRef = WeakReference(listener)
    private var eventsMap = HashMap<Int, Pair<CountDownTimer, Int>>()

    /**
     * Cancels pending timers so no report arrives for unfinished windows, and drops the listener,
     * so later taps are never reported.
     */
    fun reset() {
        eventsMap.values.forEach { it.first.cancel() }
        eventsMap.clear()
        listenerRef.clear()
    }

    fun onKeyDown(keyCode: Int, event: KeyEvent?) {
        if(event == null || event.action != KeyEvent.ACTION_DOWN) return

        if(eventsMap.containsKey(keyCode)) {
            val timer = eventsMap[keyCode]
            eventsMap[keyCode] = Pair(timer!!.first, timer.second + 1)
        }
        else {
            val timer = createTimer(keyCode, event)
            timer.start()
            eventsMap[keyCode] = Pair(timer, 1)
        }
    }

    /**
     * The captured event is from the first press, so callbacks receive that event even for
     * multi-taps.
     */
    private fun createTimer(keyCode: Int, event: KeyEvent) = object : CountDownTimer(doubleTapTimeout, doubleTapTimeout / 2) {

        override fun onFinish() {
            val key = eventsMap.keys.find { it == keyCode }
            if(key != null) {
                eventsMap[key]?.let {
                    // For example, three presses within the timeout give a count of 3 and call
                    // onMultiTap with occurrences 3.
                    when (it.second) {
                        1 -> listenerRef.get()?.onSingleTap(keyCode, event)
                        2 -> listenerRef.get()?.onDoubleTap(keyCode, event)
                        else -> listenerRef.get()?.onMultiTap(keyCode, event, it.second)
                    }
                    eventsMap.remove(key)
                }
            }
        }

        override fun onTick(millisUntilFinished: Long) { }

    }
}
