package app.core.base.ui.util

import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import com.google.zxing.BinaryBitmap
import com.google.zxing.NotFoundException
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.MultiFormatReader

/** Reads a QR code or a barcode (the MAV's, the RAV's) in each camera frame (its luminance plane) and hands [onCode] what it decodes. */
class BarcodeAnalyzer(private val onCode: (Result) -> Unit) : ImageAnalysis.Analyzer {

    private val reader = MultiFormatReader()

    override fun analyze(image: ImageProxy) {
        image.use {
            val plane = it.planes[0]
            val bytes = ByteArray(plane.buffer.remaining()).also { b -> plane.buffer.get(b) }
            val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, it.height, 0, 0, it.width, it.height, false)
            try {
                onCode(reader.decode(BinaryBitmap(HybridBinarizer(source))))
            } catch (e: NotFoundException) {
                // no code in this frame
            } catch (e: com.google.zxing.ReaderException) {
                // a code that could not be read
            } finally {
                reader.reset()
            }
        }
    }
}
