package com.privator.android_sdk.utils.texture

import android.view.TextureView
import java.lang.ref.WeakReference

/**
 * Cache of [ZoomController]s, each one holding a reference to a [TextureView] item.
 * Each [TextureView] is associated with just one [ZoomController].
 */
object TextureViewCache {

    /**
     * Weak references let controllers be collected. A cleared entry never matches, so a new
     * controller gets created. An existing controller is returned unchanged, and the passed
     * updateListener is ignored.
     */
    private val holders = ArrayList<WeakReference<ZoomController>>()

    /**
     * Gets or creates an instance of [ZoomController] for the specified [TextureView] and [MatrixUpdateListener] items.
     * @param textureView retrieve the [ZoomController] related to the [TextureView] item
     * @param updateListener the [MatrixUpdateListener] related to the [ZoomController]
     * @return the [ZoomController] instance
     */
    fun getOrCreate(textureView: TextureView, updateListener: MatrixUpdateListener? = null) =
        (
                (holders.find { it.get()?.textureView == textureView }
                    ?: WeakReference<ZoomController>(null)
                    ).get()
                    ?: ZoomController(textureView, matrixUpdateListener = updateListener)
                    .apply { holders.add(WeakReference(this)) }
                )


}
