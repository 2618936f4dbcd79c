/*
 * Fans out view status events to every registered observer. It implements OnViewStatusObserver
 * itself, so one instance can be passed wherever a single observer is expected. Each callback is
 * re-posted through execute onto coreAV.executor, and observers are then called in turn. The
 * lambdas capture their arguments, so observers receive the values passed at call time.
 */
package com.privator.core_av.view

import android.graphics.Bitmap
import com.privator.core_av.utils.CoreAVObservable
import com.privator.core_av.utils.extensions.execute

internal class OnViewStatusObservable : CoreAVObservable<OnViewStatusObserver>(), OnViewStatusObserver {

    override fun onFirstFrameRendered() {
        execute(coreAV.executor) {
            observers.forEach { it.onFirstFrameRendered() }
        }
    }

    override fun onViewSizeChanged(width: Int, height: Int, rotationDegree: Int) {
        execute(coreAV.executor) {
            observers.forEach { it.onViewSizeChanged(width, height, rotationDegree) }
        }
    }

    /**
     * The bitmap is handed on as given, null included.
     */
    override fun onFrameCaptured(bitmap: Bitmap?) {
        execute(coreAV.executor) {
            observers.forEach { it.onFrameCaptured(bitmap) }
        }
    }

    override fun onRenderingPaused() {
        execute(coreAV.executor) {
            observers.forEach { it.onRenderingPaused() }
        }
    }

    override fun onRenderingStarted() {
        execute(coreAV.executor) {
            observers.forEach { it.onRenderingStarted() }
        }
    }

    override fun onRenderingStopped() {
        execute(coreAV.executor) {
            observers.forEach { it.onRenderingStopped() }
        }
    }
}
