package com.privator.core_av.capturer.video

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.graphics.YuvImage
import android.os.HandlerThread
import com.badoo.mobile.util.WeakHandler
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer

/**
 * A YuvImage that is also a VideoFrame, so get() returns itself. Frame data comes from byteArray.
 */
class YuvFrame(
        override val byteArray: ByteArray,
        @VideoFrame.Format.FormatType format: Int,
        val frameWidth: Int,
        val frameHeight: Int,
        override val rotation: Int = 0,
        override val timestamp: Long = 0,
        strides: IntArray?) : YuvImage(byteArray, format, frameWidth, frameHeight, strides), VideoFrame {

    /**
     * From a bitmap, the YUV array is empty, the format is NV21 and the rotation is 0. The bitmap
     * is kept in the bitmap field.
     */
    constructor(bitmap: Bitmap, timestamp: Long = 0) : this(byteArray = byteArrayOf(), format = VideoFrame.Format.NV21, frameWidth = bitmap.width, frameHeight = bitmap.height, timestamp = timestamp, strides = null) {
        this.bitmap = bitmap
    }

    /**
     * Copies the buffer's remaining bytes into a new array. Reading moves the buffer's position to
     * its limit before it is stored in byteBuffer.
     */
    constructor(byteBuffer: ByteBuffer, format: Int, width: Int, height: Int, rotation: Int = 0, timestamp: Long = 0, strides: IntArray?) : this(ByteArray(byteBuffer.remaining()).apply { byteBuffer.get(this) }, format, width, height, rotation, timestamp, strides) {
        this.byteBuffer = byteBuffer
    }

    internal var bitmap: Bitmap? = null
    internal var byteBuffer: ByteBuffer? = null

    // width and height: YuvImage's (the frame's size).

    /**
     * Created on the first write. All frames share one HandlerThread, so writes on one frame run
     * in posting order.
     */
    private val handler by lazy {
        WeakHandler(sharedThread.looper)
    }

    private companion object {
        private val sharedThread: HandlerThread by lazy {
            val handler: HandlerThread = HandlerThread("YuvImageThread")
            handler.start()
            handler
        }
    }

    override fun writeToBitmap(cutRegion: Rect, quality: Int, onSuccess: (Bitmap) -> Unit, onError: (String) -> Unit) {
        // Both callbacks run on the frame's background thread, not the caller's.
        handler.post {
            try {
                val out = ByteArrayOutputStream()
                // The cut region (of the bitmap the frame was made from, if any) is compressed to
                // JPEG, then decoded back to a Bitmap, sampled against the full frame size.
                this.bitmap?.let { Bitmap.createBitmap(it, cutRegion.left, cutRegion.top, cutRegion.width(), cutRegion.height()).compress(Bitmap.CompressFormat.JPEG, quality, out) } ?: compressToJpeg(cutRegion, quality, out)
                val imageBytes = out.toByteArray()
                val bitmap = decodeSampledBitmapFromResource(imageBytes, frameWidth, frameHeight)
                out.flush()
                out.close()
                onSuccess(bitmap)
            } catch (t: Throwable) {
                // Any Throwable, including OutOfMemoryError, goes to onError, with a fallback text
                // when it has no message.
                onError(t.message ?: "Error converting YUV to bitmap")
            }
        }
    }

    override fun writeToFile(path: String, cutRegion: Rect, quality: Int, onSuccess: (File) -> Unit, onError: (String) -> Unit) {
        handler.post {
            try {
                var file = File(path)
                // Missing parent directories are created. An existing file is kept by
                // createNewFile and then truncated by FileOutputStream.
                file.parentFile?.mkdirs()
                file.createNewFile()
                var fileOutputStream = FileOutputStream(file)
                fileOutputStream.use {
                    bitmap?.let { Bitmap.createBitmap(it, cutRegion.left, cutRegion.top, cutRegion.width(), cutRegion.height()).compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream) } ?: compressToJpeg(cutRegion, quality, fileOutputStream)
                    fileOutputStream.flush()
                    fileOutputStream.close()
                }
                onSuccess(file)
            } catch (t: Throwable) {
                onError(t.message ?: "Error converting YUV to bitmap")
            }
        }
    }

    override fun get(): YuvImage = this

    /**
     * Returns the largest power of two that keeps both half dimensions above the request. Example:
     * 4000x3000 with request 1000x750 gives halves 2000x1500. At 1 both exceed, giving 2; at 2 the
     * height is 750, not above 750, so the result is 2.
     */
    private fun calculateInSampleSize(options: BitmapFactory.Options, reqWidth: Int, reqHeight: Int): Int {
        // Raw height and width of image
        val height = options.outHeight
        val width = options.outWidth
        var inSampleSize = 1

        // An image already within the requested size is decoded at full scale (1).
        if (height > reqHeight || width > reqWidth) {

            val halfHeight = height / 2
            val halfWidth = width / 2

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while (halfHeight / inSampleSize > reqHeight && halfWidth / inSampleSize > reqWidth) {
                inSampleSize *= 2
            }
        }

        return inSampleSize
    }

    private fun decodeSampledBitmapFromResource(data: ByteArray, reqWidth: Int, reqHeight: Int): Bitmap {
        // First decode with inJustDecodeBounds=true to check dimensions
        val options = BitmapFactory.Options().apply {
            // The bounds-only pass fills outWidth and outHeight without allocating pixels.
            inJustDecodeBounds = true
        }
        BitmapFactory.decodeByteArray(data, 0, data.size, options)

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight)

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        // The second pass decodes the pixels at the computed sample size.
        return BitmapFactory.decodeByteArray(data, 0, data.size, options)
    }
}
