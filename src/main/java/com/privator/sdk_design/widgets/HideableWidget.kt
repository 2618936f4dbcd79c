package com.privator.sdk_design.widgets

import android.os.CountDownTimer

/** A widget that hides itself when its hiding timer runs out. */
interface HideableWidget {

    /** The timer after which the widget hides; null while it has none. */
    var hidingTimer: CountDownTimer?

    /** Called when [hidingTimer] finishes: the widget hides. */
    fun onHidingTimerFinished()
}
