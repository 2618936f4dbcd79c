/*
 * Orders windows widest first: a 720-wide decor view against a 1080-wide one compares positive, so
 * it sorts after.
 */
package com.privator.core_av.capturer.internal.video.provider.application

import android.view.Window

@Suppress("unused")
internal class WindowWidthComparator : Comparator<Window> {
    override fun compare(o1: Window, o2: Window): Int = o2.decorView.width.compareTo(o1.decorView.width)
}
