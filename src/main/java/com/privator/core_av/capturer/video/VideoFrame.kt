package com.privator.core_av.capturer.video

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.SystemClock
import androidx.annotation.IntDef
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

/**
 * A raw frame with size, rotation and timestamp. The write methods report through callbacks rather
 * than return values.
 */
interface VideoFrame {

    /**
     * Frame format values, taken from ImageFormat class
     */
    object Format {
        const val NV21 = 17
        const val I420 = 35
        /**
         * Lint restricts annotated parameters to NV21 or I420. Source retention only, with no
         * runtime check.
         */
        @IntDef(NV21, I420)
        @Retention(AnnotationRetention.SOURCE)
        internal annotation class FormatType
    }

    /**
     * Default timestamps are elapsedRealtime in nanoseconds, e.g. 1500 ms becomes 1,500,000,000
     * ns.
     */
    companion object {
        /**
         * Default jpeg compression rate
         */
        const val DEFAULT_COMPRESSION_RATE: Int = 80

        /**
         * Builds a camera frame from [bitmap]
         */
        fun create(bitmap: Bitmap, timestamp: Long = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime())): YuvFrame = YuvFrame(bitmap, timestamp)

        /**
         * Builds a camera frame with the params
         */
        fun create(buffer: ByteBuffer, width: Int, height: Int, @Format.FormatType format: Int = Format.NV21, rotation: Int = 0, timestamp: Long = TimeUnit.MILLISECONDS.toNanos(SystemClock.elapsedRealtime())): YuvFrame = YuvFrame(buffer, format, width, height, rotation, timestamp, null)
    }

    /**
     * Frame width [Int]
     */
    fun getWidth(): Int

    /**
     * Frame height [Int]
     */
    fun getHeight(): Int

    /**
     * Frame timestamp [Long]
     */
    val timestamp: Long

    /**
     * Frame rotation [Int] in degrees
     * one of 0, 90, 180, 270
     */
    val rotation: Int

    /**
     * Returns the byteArray
     */
    val byteArray: ByteArray

    /**
     * Returns a YuvImage
     */
    fun get(): YuvImage

    /**
     * Writes frame to a bitmap with [cutRegion] applied and compression rate [quality]
     */
    fun writeToBitmap(cutRegion: Rect, quality: Int, onSuccess: (Bitmap) -> Unit, onError: (String) -> Unit)

    /**
     * Writes frame to a bitmap
     */
    fun writeToBitmap(onSuccess: (Bitmap) -> Unit, onError: (String) -> Unit) = writeToBitmap(Rect(0, 0, getWidth(), getHeight()), DEFAULT_COMPRESSION_RATE, onSuccess, onError)

    /**
     * Writes frame to a new Jpeg file at [path] with compression rate [quality] and the specified [cutRegion]
     */
    fun writeToFile(path: String, cutRegion: Rect, quality: Int, onSuccess: (File) -> Unit, onError: (String) -> Unit)

    /**
     * Writes the whole frame to a new Jpeg file at [path] with the default compression rate
     */
    fun writeToFile(path: String, onSuccess: (File) -> Unit, onError: (String) -> Unit) = writeToFile(path, Rect(0, 0, getWidth(), getHeight()), DEFAULT_COMPRESSION_RATE, onSuccess, onError)
}
