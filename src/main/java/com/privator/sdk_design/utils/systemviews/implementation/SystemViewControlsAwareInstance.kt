package com.privator.sdk_design.utils.systemviews.implementation

import android.view.View
import androidx.core.graphics.Insets
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.privator.sdk_design.utils.systemviews.SystemViewLayoutObserver

/**
 * Reports the system bars' insets of a window (its decor view) to the observers, edge by edge, each
 * time the window's insets change; an observer added with removeOnInsetChanged is told once.
 */
class SystemViewControlsAwareInstance(private val decorView: View) {

    private val observers = LinkedHashMap<SystemViewLayoutObserver, Boolean>()

    private var insets: Insets? = ViewCompat.getRootWindowInsets(decorView)?.systemBars()

    init {
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { view, windowInsets ->
            insets = windowInsets.systemBars()
            getOffsets()
            ViewCompat.onApplyWindowInsets(view, windowInsets)
        }
        ViewCompat.requestApplyInsets(decorView)
    }

    fun addObserver(observer: SystemViewLayoutObserver, removeOnInsetChanged: Boolean) {
        observers[observer] = removeOnInsetChanged
        insets?.let {
            report(observer, it)
            if (removeOnInsetChanged) observers.remove(observer)
        }
    }

    fun removeObserver(observer: SystemViewLayoutObserver) {
        observers.remove(observer)
    }

    /** Tells every observer the current insets (none while the window has not had any). */
    fun getOffsets() {
        val current = insets ?: return
        observers.entries.toList().forEach { (observer, once) ->
            report(observer, current)
            if (once) observers.remove(observer)
        }
    }

    fun dispose() {
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
        observers.clear()
    }

    private fun report(observer: SystemViewLayoutObserver, insets: Insets) {
        observer.onTopInsetChanged(insets.top)
        observer.onBottomInsetChanged(insets.bottom)
        observer.onLeftInsetChanged(insets.left)
        observer.onRightInsetChanged(insets.right)
    }

    private fun WindowInsetsCompat.systemBars() = getInsets(WindowInsetsCompat.Type.systemBars())
}
