/*
 * Shows a back-camera preview that scans barcodes and hands each result to the form view model
 * shared across the mav navigation graph. onCreate offers to resume an autosaved MAV through an
 * indefinite snackbar. onViewCreated binds the layout, wires observers and obtains the camera
 * provider future, then after 300 ms either starts the camera or asks for the permission first.
 * startCamera binds preview, capture and analysis use cases to this fragment's lifecycle once the
 * provider is ready, while frames are analysed on a background thread. Every exit to the form goes
 * through navigateToForm, which clears the autosave and transient UI before navigating.
 */
package it.torralin.hb3.evmera.ui.mav

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Surface
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.core.base.ui.binding.FragmentBarcodeBinding
import app.core.base.ui.util.BarcodeAnalyzer
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.mav.coroutines.BaseMavFragment
import app.core.shared.ui.feature.mav.MessageObserver
import app.core.shared.ui.feature.mav.SuccessObserver
import com.google.common.util.concurrent.ListenableFuture
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import java.util.concurrent.Executors

class MavCamFragment : BaseMavFragment(R.layout.fragment_barcode) {

  companion object {
    const val DEFAULT_VALUE = 0
    /**
     * Clears the autosaved MAV, cancels any pending toast and resets the snackbar before opening
     * the form in NEW mode, passing code through unchanged (null from the button and the resume
     * action).
     */
    fun navigateToForm(fragment: MavCamFragment, code: String?) {
      fragment.formViewModel.previousMav = null
      fragment.toast?.cancel()
      fragment.mainViewModel.snackbarHandler.onUiReset()
      fragment
          .findNavController()
          .navigate(
              R.id.action_navigation_mav_cam_to_navigation_mav_form,
              bundleOf("code" to code, "navType" to MavNavType.NEW),
              null
          )
    }
  }

  /**
   * Assigned in onViewCreated, along with cameraProviderFuture, and read by startCamera, so the
   * camera must not start before the view exists.
   */
  lateinit var binding: FragmentBarcodeBinding
  lateinit var cameraProviderFuture: ListenableFuture<ProcessCameraProvider>
  /**
   * A single thread per fragment instance keeps frame analysis in order and off the main thread;
   * it is shut down in onDestroy.
   */
  val analysisExecutor = Executors.newSingleThreadExecutor()
  /**
   * Nullable because it is built only in onViewCreated, so navigateToForm cancels it through a
   * safe call.
   */
  var toast: Toast? = null

  /**
   * Scoped to the mav navigation graph, so the form reached through navigateToForm sees this same
   * instance and its autosave state.
   */
  val formViewModel: FormMavViewModel by navGraphViewModels(R.id.mav) {
    defaultViewModelProviderFactory
  }

  val mainViewModel: MainViewModel by activityViewModels()

  /**
   * Registered at construction because the Activity Result API requires registration before the
   * fragment is created; a denial leaves the camera off with no further prompt here.
   */
  val cameraPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      if (isGranted) {
        startCamera()
      }
    }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Offer to resume an autosaved MAV.
    if (formViewModel.previousMav != null) {
      mainViewModel.showMessage(
        SnackbarMessage(
          textRes = formViewModel.translate(
            getString(R.string.bonifico_autosave_message_label)
          ),
          drawableAlignedWithLineOneRes = R.drawable.ic_close_edit,
          drawableCenteredInTextRes = R.drawable.ic_resume,
          duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION,
          actionLabel = formViewModel.translate(getString(R.string.bonifico_autosave_action_label)),
          action = {
            // Resume the stored payment
            formViewModel.previousMav?.let {
              // The draft is copied into uiMav before navigateToForm runs, because that call sets
              // previousMav to null.
              formViewModel.uiMav = it
              formViewModel.refreshTrigger.postValue(Unit)
              formViewModel.mavUpdateTrigger.postValue(Unit)
            }
            navigateToForm(this, null)
          },
          dismissAction = {
            mainViewModel.snackbarHandler.onUiReset()
          }
        )
      )
    }
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    binding =
        FragmentBarcodeBinding.bind(
            view
        )

    setupToolbarAndSystemBackWithAction(formViewModel.translate(getString(R.string.mav_camera_titolo_nav))) {
      goBackToNavigationRoot()
    }

    formViewModel.uiState.observe(
        viewLifecycleOwner,
        handleError(
            requireActivity()
        )
    )

    formViewModel.message.observe(
        viewLifecycleOwner,
        MessageObserver(
            this
        )
    )
    formViewModel.success.observe(
        viewLifecycleOwner,
        SuccessObserver(
            this
        )
    )

    // Requested before the delayed start so that startCamera can attach its listener to an
    // existing future.
    cameraProviderFuture =
        ProcessCameraProvider.getInstance(
            requireContext()
        )

    binding.cameraHelp.text = formViewModel.translate(getString(R.string.mav_scan_barcode))

    binding.buttonForm.setOnClickListener { navigateToForm(this, null) }

    // Start the camera after a short delay, asking for the permission if needed.
    Handler(Looper.getMainLooper()).postDelayed(
        {
          // If the fragment has been detached when the delay ends, activity is null and nothing
          // runs.
          activity?.runOnUiThread {
            requireActivity()

            if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.CAMERA
              ) == PackageManager.PERMISSION_GRANTED
            ) {

              startCamera()
            } else {
              cameraPermissionLauncher.launch(
                  Manifest.permission.CAMERA
              )
            }
          }
        }, 300
    )

    toast =
        Toast.makeText(
          requireContext(), formViewModel.translate(
            getString(R.string.mav_camera_barcode_non_valido_messaggio)
        ), Toast.LENGTH_SHORT
        )
  }

  fun startCamera() {
    // The listener runs on the main executor once the provider is ready, so get() returns without
    // blocking and the surface provider is read on the main thread.
    cameraProviderFuture.addListener(
        {

          // Used to bind the lifecycle of cameras to the lifecycle owner.
          // This eliminates the task of opening and closing the camera since
          // camerax is lifecycle aware.
          val cameraProvider: ProcessCameraProvider = cameraProviderFuture.get()

          // Preview.
          val preview =
            Preview.Builder()
                .build()
                .also {
                  it.setSurfaceProvider(binding.viewfinderView.surfaceProvider)
                }

          val analysisUseCase =
            ImageCapture.Builder()
                .build()

          val imageAnalysis =
            ImageAnalysis.Builder()
                .setTargetRotation(
                    Surface.ROTATION_0
                )
                .build()

          // Results come in on analysisExecutor, which is why the triggers are updated with
          // postValue rather than setValue.
          imageAnalysis.setAnalyzer(
              analysisExecutor,
              BarcodeAnalyzer {
                with(
                    formViewModel
                ) {
                  if (isValidNumericCode(
                      it.text
                  )) {
                    messageTrigger
                        .postValue(
                            it.text
                        )
                  } else
                      successTrigger
                          .postValue(
                              Unit
                          )
                }
              }
          )

          // Select back camera.
          val cameraSelector =
            CameraSelector.DEFAULT_BACK_CAMERA

          // unbindAll drops use cases bound by an earlier call, so a repeated call starts from
          // nothing bound; a binding failure goes to the view model's handleError instead of
          // crashing.
          try {
            // Unbind use cases before rebinding.
            cameraProvider.unbindAll()

            // Bind use cases to camera.
            cameraProvider.bindToLifecycle(
                this,
                cameraSelector,
                preview,
                analysisUseCase,
                imageAnalysis
            )
          } catch (exc: Exception) {
            formViewModel.handleError(
                exc
            )
          }
        },
        ContextCompat.getMainExecutor(
            requireContext()
        )
    )
  }

  override fun onDestroy() {
    super.onDestroy()
    // The executor stops with the fragment itself, not its view; tasks already queued still
    // finish.
    analysisExecutor.shutdown()
  }
}
