/*
 * Scans a QR code with the back camera and hands each QR result to QrResultRunnable on the UI
 * thread. The field cameraProviderFuture is set in onCreate, and the permission check runs after
 * the view's first layout. That check either starts the camera or launches permission requests
 * whose callbacks start it. Frames are decoded by ResultAnalyzer on a single background thread.
 * navigateToDuration, from ScanActions, opens the duration screen with the OTP data. Any failure
 * in navigation, camera binding or the call step is passed to viewModel.handleException.
 */
package it.torralin.hb3.evmera.ui.desktopdispositive.offlineotp

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Parcelable
import android.view.View

import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import app.client.mobile.core.analysis.ResultAnalyzer
import app.client.mobile.core.databinding.FragmentBarcodeBinding

import com.google.common.util.concurrent.ListenableFuture
import com.google.zxing.BarcodeFormat

import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.UIOtp

import java.io.Serializable
import java.util.concurrent.Executors

import app.client.mobile.core.ui.actions.ScanActions
import app.ui.fragment.BaseFragment
import app.client.mobile.core.ui.common.scan.CameraTouchListener
import app.client.mobile.core.ui.common.scan.QrResultRunnable

class OtpQrCodeScanFragment : BaseFragment(R.layout.fragment_barcode), ScanActions {
    private lateinit var binding: FragmentBarcodeBinding
    private lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * Read only by callAlbeLiaNumber, which returns at once while this is null and leaves the
     * camera bound.
     */
    private var pendingIntent: Intent?= null

    private val viewModel: OfflineOtpViewModel by viewModels()
    /**
     * With one thread, frames are analyzed one at a time off the main thread. onDestroy shuts this
     * executor down.
     */
    private val analysisExecutor = Executors.newSingleThreadExecutor()

    /**
     * Only a grant starts the camera; after a denial this screen asks again only when
     * onViewCreated runs again.
     */
    private val cameraPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()
    ) { isGranted -> if (isGranted) startCamera() }

    private val callPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()
    ) { isGranted -> if (isGranted) callAlbeLiaNumber(this) }

    /**
     * Only the CAMERA entry is acted on, so a CALL_PHONE answer from this batch changes nothing
     * here.
     */
    private val multiplePermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions ->
        permissions.entries.forEach {
            when (it.key) {
                Manifest.permission.CAMERA -> {
                    if (it.value) startCamera()
                }
            }
        }
    }

    /**
     * The bundle carries the keys "otp" and "dispositiveDescription". Any exception thrown while
     * building it or navigating is caught and passed to the view model.
     */
    override fun navigateToDuration(otp: String?, timeRemaining: Int?, timeMax: Int?, pin: String, hasBiometrics: Boolean, dispositiveDescription: String?) {
        try {
            findNavController().navigate(R.id.action_navigate_to_offline_duration,
                Bundle().apply {
                    val uiOtp = UIOtp(otp, timeRemaining, pin = pin, hasBiometrics = hasBiometrics)
                    // The argument is stored as Parcelable or Serializable, whichever UIOtp implements
                    if (Parcelable::class.java.isAssignableFrom(UIOtp::class.java)) {
                        putParcelable("otp", uiOtp as Parcelable)
                    } else {
                        if (!Serializable::class.java.isAssignableFrom(UIOtp::class.java)) {
                            // This is thrown inside the surrounding try, so it is reported through
                            // handleException rather than crashing.
                            throw UnsupportedOperationException(UIOtp::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                        putSerializable("otp", uiOtp as Serializable)
                    }
                    putString("dispositiveDescription", dispositiveDescription)
                }
            )
        } catch (e: java.lang.Exception) { viewModel.handleException(e) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBarcodeBinding.bind(view)
        binding.buttonForm.visibility = View.GONE
        binding.cameraHelp.text = viewModel.translate(getString(R.string.login_offline_auth_scan_qr_hint_label))

        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // Removing the listener first makes the permission flow run once, on the first
                // layout pass.
                v.removeOnLayoutChangeListener(this)

                requireActivity()

                val writeCameraPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

                val callPermission = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED

                // With neither permission granted, both are requested together. With camera only,
                // the camera starts and the call permission is requested. Otherwise the call
                // permission is granted, so the camera starts if allowed, or the camera permission
                // is requested.
                if (!writeCameraPermission && !callPermission) {
                    multiplePermissionsLauncher.launch(arrayOf(Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE))
                } else {
                    if (writeCameraPermission && !callPermission) {
                        startCamera()

                        callPermissionLauncher.launch(Manifest.permission.CALL_PHONE)
                    } else {
                        if (writeCameraPermission) startCamera() else cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                    }
                }
            }
        })
    }

    private fun startCamera() {
        // The listener runs on the main executor after the future completes, so get() below
        // returns without blocking.
        cameraProviderFuture.addListener({
            val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get() as ProcessCameraProvider
            val preview: Preview = Preview.Builder().build()

            preview.setSurfaceProvider(binding.viewfinderView.surfaceProvider)
            val imageCapture: ImageCapture = ImageCapture.Builder().build()
            // STRATEGY_KEEP_ONLY_LATEST drops frames that arrive while the analyzer is still busy,
            // so the queue never grows.
            val imageAnalysis: ImageAnalysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()

            imageAnalysis.setAnalyzer(analysisExecutor, ResultAnalyzer { result ->
                val barcodeFormat = result.barcodeFormat
                // Results in other barcode formats are ignored. When the fragment has no activity,
                // the result is dropped.
                if (barcodeFormat == BarcodeFormat.QR_CODE) activity?.run { this.runOnUiThread(QrResultRunnable(this@OtpQrCodeScanFragment, result)) }
            })
            try {
                // Unbinding first means a second startCamera call, from a launcher callback and a
                // direct call, replaces the use cases instead of adding to them.
                cameraProvider.unbindAll()
                // Binding to this fragment's lifecycle stops the camera when the fragment stops.
                val camera = cameraProvider.bindToLifecycle(this, CameraSelector.DEFAULT_BACK_CAMERA, preview, imageCapture, imageAnalysis)
                binding.viewfinderView.setOnTouchListener(CameraTouchListener(this, camera.cameraControl))
            } catch (e: Exception) { viewModel.handleException(e) }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before onViewCreated, because startCamera and callAlbeLiaNumber read
        // this lateinit field.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
    }

    override fun onDestroy() {
        super.onDestroy()
        // shutdown accepts no new frames but lets an analysis already queued finish.
        analysisExecutor.shutdown()
    }

    private companion object {
        private const val requestCode = 0
        private fun callAlbeLiaNumber(fragment: OtpQrCodeScanFragment) {
            try {
                val intent = fragment.pendingIntent ?: return
                // get() blocks until the provider is ready. Unbinding stops the preview and
                // analysis before another activity starts.
                fragment.cameraProviderFuture.get().unbindAll()
                // The loaded flag lets the pending intent start only once; with no pending intent
                // the camera stays bound and nothing starts.
                if (!fragment.viewModel.loaded) {
                    fragment.viewModel.loaded = true
                    fragment.startActivity(intent)
                    // Finishing the host activity leaves the started intent in front.
                    fragment.requireActivity().finish()
                }
            } catch (e: Exception) { fragment.viewModel.handleException(e) }
        }
    }
}
