/*
 * Handles one window's PixelCopy result. On success it draws the copied bitmap into the shared
 * frame canvas at the window's screen position. In every case it frees the bitmap and counts down
 * the latch once, which lets captureBitmap stop waiting.
 */
package com.privator.core_av.capturer.internal.video.provider.application

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.PixelCopy
import android.view.Window
import java.util.concurrent.CountDownLatch

@Suppress("unused")
internal class WindowPixelCopyListener(private val window: Window, private val bitmap: Bitmap, private val provider: ActivityFrameProvider, private val canvas: Canvas, private val drawn: CountDownLatch) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(copyResult: Int) {
        val finalResult = if (copyResult == PixelCopy.SUCCESS) runCatching {
            val location = IntArray(2)
            window.decorView.getLocationOnScreen(location)
            canvas.drawBitmap(bitmap, location[0].toFloat(), location[1].toFloat(), null)
            bitmap.recycle()
        }.isSuccess
        else false
        // A failed copy, or an exception while drawing, leaves the bitmap to be recycled here; on
        // success it was already recycled inside the block.
        if (!finalResult) bitmap.recycle()
        drawn.countDown()
    }
}
