/*
 * Scans QR codes with the back camera for a cardless withdrawal and passes accepted codes to the
 * view model. When the view is created, observers are attached for errors, results, status and
 * permission. After a short delay the fragment either starts the camera or requests the camera
 * permission, and a granted permission also starts it. startCamera waits for the camera provider,
 * then binds a preview, a capture use case and an analyzer to the fragment's lifecycle. The
 * analyzer checks each decoded string on a background thread and calls either scanCode or
 * reportError, gated by the view model's scanAllowed, scanningPaused, dialog and currentError.
 */
package it.torralin.hb3.evmera.ui.prelievocardless

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.navigation.navGraphViewModels
import app.core.base.domain.error.CardlessException
import app.core.base.ui.binding.FragmentBarcodeBinding
import app.core.base.ui.fragment.cardless.CardlessBaseFragment
import app.core.base.ui.fragment.cardless.ResultObserver
import app.core.base.ui.fragment.cardless.StatusObserver
import app.core.base.ui.util.BarcodeAnalyzer
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import com.google.common.util.concurrent.ListenableFuture
import common.cards.support.status.cardlessStatus
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.prelievocardless.CDPrelievoCardless
import unnamed.PrelievoCardlessCamObserver
import java.util.Calendar
import java.util.Date
import java.util.concurrent.Executors

class PrelievoCardlessCamFragment : CardlessBaseFragment(R.layout.fragment_barcode) {
    /**
     * Scoped to the navigation graph, so this state outlives the fragment's view while the graph
     * is on the back stack.
     */
    override val viewModel: PrelievoCardlessViewModel by navGraphViewModels(R.id.prelievo_cardless_navigation) {
        defaultViewModelProviderFactory
    }
    lateinit var binding: FragmentBarcodeBinding
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    /**
     * The analyzer runs here, one frame at a time, so the Thread.sleep in the analyzer blocks this
     * thread and not the UI thread.
     */
    val cameraExecutor = Executors.newSingleThreadExecutor()

    override fun onDestroy() {
        super.onDestroy()
        // The executor belongs to this fragment instance, so it is stopped together with the
        // fragment.
        cameraExecutor.shutdown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBarcodeBinding.bind(view)

        setupToolbarAndSystemBackWithDefaultAction(viewModel.resolveText(getString(R.string.prelievocardless_nav_inquadraqrcode)))
        viewModel.errorLiveData.observe(viewLifecycleOwner, requireActivity().handleError(onErrorShown = { error, dialog ->
            viewModel.currentError = error
            viewModel.dialog = dialog
        }))

        viewModel.resultState.observe(viewLifecycleOwner, ResultObserver(this))
        viewModel.statusState.observe(viewLifecycleOwner, PrelievoCardlessCamObserver<Unit>(0, this))
        viewModel.permissionState.observe(viewLifecycleOwner, PrelievoCardlessCamObserver<Unit>(1, this))

        // startCamera reads this lateinit future, so it must be assigned before the delayed start
        // or the permission callback runs.
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        // The block runs 300 ms later on the main looper and is skipped when no activity is
        // attached by then.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.runOnUiThread {
                // fails fast if the fragment is no longer attached to an activity
                requireActivity()
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    startCamera()
                } else {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
        }, 300)

        binding.cameraHelp.text = viewModel.resolveText(getString(R.string.prelievocardless_info_inquadraqrcode_label))
        binding.buttonForm.isGone = true

        cardlessStatus(viewModel).observe(viewLifecycleOwner, StatusObserver(this))
        // The view model outlives the view, so this is reset to let a recreated view accept scans
        // again.
        viewModel.scanningPaused = false
    }

    /**
     * Registered as a field initializer because launchers must be registered before the fragment
     * starts; a denied permission leaves the camera off.
     */
    val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        if (it) {
            startCamera()
        }
    }

    fun startCamera() {
        // The listener runs on the main executor after the future completes, so get() returns
        // without blocking.
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()

            val preview = Preview.Builder().build()
            preview.setSurfaceProvider(binding.viewfinderView.surfaceProvider)

            val imageCapture = ImageCapture.Builder().build()
            val imageAnalyzer = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
                .also {
                    it.setAnalyzer(cameraExecutor, BarcodeAnalyzer { result ->
                        val code = result.text
                        // Only when the view model neither sets scanAllowed nor has scanning
                        // paused is a code checked at all.
                        if (!viewModel.scanAllowed && !viewModel.scanningPaused) {
                            // a code is accepted when it is 55 characters long, its first 5 characters
                            // match the expected prefix and the timestamp at 9..23 lies in the future
                            var valid = false
                            try {
                                val prefix = code.substring(0, 5)
                                // Fields are fixed positions, e.g. characters 9 to 22 reading
                                // 20300115103000 give 2030, month index 0 (January), day 15,
                                // 10:30:00.
                                val year = code.substring(9, 13).toInt()
                                val month = code.substring(13, 15).toInt() - 1
                                val day = code.substring(15, 17).toInt()
                                val hour = code.substring(17, 19).toInt()
                                val minute = code.substring(19, 21).toInt()
                                val second = code.substring(21, 23).toInt()
                                // This throws for codes shorter than 55 characters, sending them
                                // to the catch with valid still false.
                                code.substring(23, 55)
                                val calendar = Calendar.getInstance()
                                // Calendar is lenient by default, so an out-of-range field rolls
                                // over, e.g. month 13 becomes January of the next year, instead of
                                // throwing.
                                calendar.set(year, month, day, hour, minute, second)
                                if (prefix == viewModel.codeValidator.source.getCodePrefix()) {
                                    // The timestamp must be strictly later than now, and the
                                    // length check rejects codes longer than 55.
                                    if (calendar.time > Date() && code.length == 55) {
                                        valid = true
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            if (valid) {
                                viewModel.scanCode(code, CDPrelievoCardless.StatoPrelievo.DA_AUTORIZZARE)
                            } else {
                                val message = viewModel.resolveText("prelievocardless.error.messaggio.label").toString()
                                val dialog = viewModel.dialog
                                // The check compares against the error text currently on screen,
                                // so repeated invalid frames do not stack identical dialogs.
                                if (dialog != null && dialog.isShowing && viewModel.currentError.message == message) {
                                    // the same error is already on screen
                                    Thread.sleep(1500)
                                } else {
                                    viewModel.reportError(CardlessException())
                                }
                            }
                        }
                    })
                }

            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            try {
                // Clearing earlier bindings keeps repeated startCamera calls from stacking use
                // cases.
                cameraProvider.unbindAll()

                cameraProvider.bindToLifecycle(
                    this, cameraSelector, preview, imageCapture, imageAnalyzer
                )
            } catch (exception: Exception) {
                // A binding failure goes to errorLiveData, whose observer shows it through
                // handleError.
                viewModel.reportError(exception)
            }

        }, ContextCompat.getMainExecutor(requireContext()))
    }

}
