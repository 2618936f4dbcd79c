package com.privator.android_sdk.utils.texture

import android.graphics.Matrix

/**
 * Callback used by [ZoomController] to notify when the matrix is updated.
 */
interface MatrixUpdateListener {
    /**
     * Triggered when the matrix item is updated.
     */
    fun onMatrixUpdate(matrix: Matrix)
}
