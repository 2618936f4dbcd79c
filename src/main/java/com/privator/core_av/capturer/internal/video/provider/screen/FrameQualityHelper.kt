package com.privator.core_av.capturer.internal.video.provider.screen

import android.content.res.Resources
import com.privator.core_av.capturer.video.provider.FrameQuality

/** Keeps a screen capture's frames in the screen's orientation when the device turns. */
internal object FrameQualityHelper {

    private val isScreenLandscape: Boolean
        get() = Resources.getSystem().displayMetrics.let { it.widthPixels > it.heightPixels }

    /** [quality] turned to the screen's orientation, when [shouldAdjust] says so. */
    fun adjustFrameQuality(quality: FrameQuality, shouldAdjust: () -> Boolean): FrameQuality =
        if (!shouldAdjust() || (quality.width > quality.height) == isScreenLandscape || quality.width == quality.height) quality
        else quality.copy(width = quality.height, height = quality.width)

    /** A frame size (width, height) turned to the screen's orientation, when [shouldAdjust] says so. */
    fun adjustFrameSize(size: Pair<Int, Int>, shouldAdjust: () -> Boolean): Pair<Int, Int> =
        if (!shouldAdjust() || (size.first > size.second) == isScreenLandscape || size.first == size.second) size
        else size.second to size.first
}
