package it.torralin.hb3.evmera.ui

import android.Manifest
import android.app.Application
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Looper
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.robolectric.Shadows.shadowOf
import stubs.camera.StandInCamera
import java.time.Duration

/** The scanners' tests: the phone's camera is the stand-in, the code is printed before its lens. */
object Scanning {

    /** CameraX set up on the stand-in camera and the camera allowed, before the program's camera start. */
    fun useStandInCamera(app: Application) {
        ProcessCameraProvider.shutdown().get()
        ProcessCameraProvider.configureInstance(StandInCamera.config)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    /** The scanner starts its camera 300 ms after its view. */
    fun letTheScannerStartItsCamera() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))

    /** [text] printed as a barcode (Code 128, or the [format] given), held before the stand-in camera. */
    fun showBarcode(text: String, format: BarcodeFormat = BarcodeFormat.CODE_128) {
        val bars = MultiFormatWriter().encode(text, format, 400, if (format == BarcodeFormat.CODE_128) 120 else 400)
        val pixels = IntArray(bars.width * bars.height) { if (bars[it % bars.width, it / bars.width]) Color.BLACK else Color.WHITE }
        StandInCamera.show(Bitmap.createBitmap(pixels, bars.width, bars.height, Bitmap.Config.ARGB_8888))
    }
}
