/*
 * Callbacks a view reports for its rendering lifecycle, its size and rotation changes, and
 * captured frames.
 */
package com.privator.core_av.view

import android.graphics.Bitmap

interface OnViewStatusObserver {

    fun onFirstFrameRendered()

    fun onViewSizeChanged(width: Int, height: Int, rotationDegree: Int)

    fun onFrameCaptured(bitmap: Bitmap?)

    fun onRenderingStarted()

    fun onRenderingPaused()

    fun onRenderingStopped()
}
