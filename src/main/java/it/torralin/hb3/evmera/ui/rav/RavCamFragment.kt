/*
 * Runs the barcode-scanning screen of the rav flow. After the view is created, it waits briefly,
 * asks for the camera permission if needed, and then binds preview, capture and analysis use cases
 * to the back camera. Each decoded barcode is checked by FormRavViewModel and reported through its
 * messageEvent or navigationEvent, which the observers registered in onViewCreated consume. In
 * onCreate, if lastRav is set, an indefinite snackbar offers to restore it. Every path to the form
 * goes through navigateToForm, which clears lastRav, the toast and the snackbar before navigating.
 */
package it.torralin.hb3.evmera.ui.rav

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.core.base.ui.binding.FragmentBarcodeBinding
import app.ui.fragment.BaseFragment
import app.ui.common.core.fragment.base.MessageObserver
import app.ui.common.core.fragment.base.NavigationObserver
import app.core.base.ui.util.BarcodeAnalyzer
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import com.google.common.util.concurrent.ListenableFuture
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class RavCamFragment : BaseFragment(R.layout.fragment_barcode) {

    /**
     * Bound in onViewCreated, so reading it before the view exists throws because it is lateinit.
     */
    lateinit var binding: FragmentBarcodeBinding
    /**
     * Assigned in onViewCreated; startCamera reads it, so startCamera can only run after that
     * assignment.
     */
    lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
    var toast: Toast? = null

    /**
     * Single background thread on which BarcodeAnalyzer processes frames; it is shut down in
     * onDestroy.
     */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Scoped to the R.id.rav navigation graph, so other destinations in that graph share the same
     * rav and lastRav.
     */
    override val viewModel: FormRavViewModel by navGraphViewModels(R.id.rav) { defaultViewModelProviderFactory }
    private val mainViewModel: MainViewModel by activityViewModels()

    /**
     * Registered as a property initializer because registerForActivityResult must be called before
     * the fragment is created. A denied permission leaves the camera unstarted, with no further
     * prompt from this code.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) startCamera()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The snackbar is offered only when a saved rav exists.
        viewModel.lastRav?.also {
            mainViewModel.showMessage(
                message = SnackbarMessage(
                    type = R.drawable.ic_resume,
                    textLabel = viewModel.getLabel(getString(R.string.bonifico_autosave_message_label)),
                    actionLabel = viewModel.getLabel(getString(R.string.bonifico_autosave_action_label)),
                    closeIcon = R.drawable.ic_close_edit,
                    fademillis = CDSFadingSnackbarDuration.INDEFINITE_DURATION,
                    action = {
                        viewModel.lastRav?.let { lastFido ->
                            viewModel.rav = lastFido
                            // The saved rav is copied into rav first, so loadingEvent and
                            // refreshTrigger fire after the value is in place.
                            viewModel.loadingEvent.setValue(Unit)
                            viewModel.refreshTrigger.setValue(Unit)
                        }
                        navigateToForm(null)
                    },
                    onSwipe = { mainViewModel.snackbarHandler.dismiss() })
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBarcodeBinding.bind(view)

        (viewModel.getLabel(getString(R.string.rav_camera_titolo_nav))).also {
            setupToolbarAndSystemBackWithAction(it) {
                goBackToNavigationRoot()
            }
        }

        // The messageEvent and navigationEvent values posted by the analyzer reach the UI through
        // these observers. They are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed.
        viewModel.messageEventLive.observe(viewLifecycleOwner, MessageObserver(this@RavCamFragment))
        viewModel.navigationEventLive.observe(
            viewLifecycleOwner,
            NavigationObserver(this@RavCamFragment)
        )
        cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())

        binding.cameraHelp.text = viewModel.getLabel(getString(R.string.rav_scan_barcode))

        binding.buttonForm.setOnClickListener {
            navigateToForm(null)
        }

        // Waits 300 ms on the main looper before the permission check. The posted block already
        // runs on the main thread.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.runOnUiThread {
                if (requireActivity() != null) {
                    val permission = Manifest.permission.CAMERA

                    if (ContextCompat.checkSelfPermission(
                            requireContext(),
                            permission
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        // When the permission is already granted, the camera is bound directly.
                        // Otherwise the launcher callback calls startCamera once the user grants
                        // it.
                        startCamera()
                    } else {
                        permissionLauncher.launch(
                            Manifest.permission.CAMERA
                        )
                    }
                }
            }
        }, 300)

        toast =
            Toast.makeText(
                requireContext(),
                viewModel.getLabel(
                    getString(
                        R.string.rav_camera_barcode_non_valido_messaggio
                    )
                ),
                Toast.LENGTH_SHORT
            )
    }

    /**
     * The code argument is stored under "code" in the destination arguments; both callers here
     * pass null. navType is always RavNavType.NEW.
     */
    fun navigateToForm(code: String?) {
        // Cancello lo stato precedente ed eventuale Toast
        viewModel.lastRav = null
        // Cancelling the pending toast stops it from showing over the form after navigation.
        toast?.cancel()

        mainViewModel.snackbarHandler.dismiss()

        // Navigo alla maschera di ravoca
        findNavController().navigate(
            R.id.action_navigation_rav_cam_to_navigation_rav_form,
            Bundle().apply {
                putString("code", code)
                putSerializable("navType", RavNavType.NEW)
            }
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops only the analyzer thread. The camera use cases were bound to this fragment's
        // lifecycle through bindToLifecycle.
        cameraExecutor.shutdown()
    }

    private fun startCamera() {
        // The listener runs on the main executor once the provider future has completed, so get()
        // inside it returns without blocking.
        cameraProviderFuture.addListener(
            {
                val cameraProvider = cameraProviderFuture.get()

                // Preview per l'inquadramento del QR / Barcode
                val preview = Preview.Builder().build().also {
                    it.setSurfaceProvider(binding.viewfinderView.surfaceProvider)
                }

                // Use case per acquisizione immagini
                val imageCapture = ImageCapture.Builder().build()

                // Analizzatore immagini
                val imageAnalyzer = ImageAnalysis.Builder()
                    .setTargetRotation(0)
                    .build()
                    .also {
                        // This callback runs on cameraExecutor, not the main thread, which is why
                        // results go out with postValue instead of setValue.
                        it.setAnalyzer(cameraExecutor, BarcodeAnalyzer { result ->
                            val code = result.text

                            if (viewModel.isValidCode(code)) {
                                viewModel.messageEvent.postValue(code)
                            } else {
                                viewModel.navigationEvent.postValue(Unit)
                            }
                        })
                    }

                // Seleziono la camera posteriore
                val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

                // unbindAll removes use cases left from an earlier startCamera call before
                // rebinding. Binding failures, such as no usable back camera, are passed to
                // handleError.
                try {
                    // Scollego qualsiasi altro use case
                    cameraProvider.unbindAll()

                    // Associazione al lifecycle
                    cameraProvider.bindToLifecycle(
                        this,
                        cameraSelector,
                        preview,
                        imageCapture,
                        imageAnalyzer
                    )

                } catch (exc: Exception) {
                    viewModel.handleError(exc)
                }
            }, ContextCompat.getMainExecutor(requireContext())
        )
    }
}
