package it.torralin.hb3.evmera.ui.bollettino

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.core.base.ui.binding.FragmentBarcodeBinding
import app.core.base.ui.util.BarcodeAnalyzer
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import it.torralin.evmera.desio.brianza.R
import java.util.concurrent.Executors

/**
 * The pre-marked postal slip's scanner (`navigation_bollettino_cam`, opened by the start when the post-login setting
 * asks for the camera, and by the form's camera button): CameraX hands each frame to ZXing ([analyzer]); a code in
 * the slip's layout (each field preceded by its length: postal code 18, account 12, amount in cents 10, slip type 3)
 * opens the form with it as `barcode`, where the form splits it; another code shows "Codice a barre non valido".
 */
class BollettinoCamFragment : BaseFragment(R.layout.fragment_barcode) {

    companion object {
        val PREMARCATO_CODE = Regex("18\\d{18}12\\d{12}10\\d{10}3\\d{3}")
    }

    override val viewModel: BollettinoViewModel by navGraphViewModels(R.id.bollettino) { defaultViewModelProviderFactory }

    private lateinit var binding: FragmentBarcodeBinding
    private val analysisExecutor = Executors.newSingleThreadExecutor()
    private val mainHandler = Handler(Looper.getMainLooper())
    private var toast: Toast? = null

    /** The camera's frames go here, off the main thread; what ZXing reads is handed on on the main thread. */
    val analyzer = BarcodeAnalyzer { result -> mainHandler.post { onCode(result.text) } }

    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted -> if (granted) startCamera() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBarcodeBinding.bind(view)
        setToolbarTitle(localizedText(R.string.bollettino_camera_titolo_nav))
        binding.cameraHelp.text = localizedText(R.string.bollettino_scan_barcode)
        binding.buttonForm.setOnClickListener { openForm(null) }
        viewModel.dataState.observe(viewLifecycleOwner, requireActivity().handleError())
        toast = Toast.makeText(requireContext(), localizedText(R.string.bollettino_camera_barcode_non_valido_messaggio), Toast.LENGTH_SHORT)
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            startCamera()
        } else {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun onCode(code: String) {
        if (view == null) return
        if (findNavController().currentDestination?.getAction(R.id.action_navigation_bollettino_cam_to_navigation_bollettino_form) == null) return
        if (PREMARCATO_CODE.matches(code)) openForm(code) else toast?.show()
    }

    private fun openForm(code: String?) {
        toast?.cancel()
        findNavController().navigate(R.id.action_navigation_bollettino_cam_to_navigation_bollettino_form, bundleOf("barcode" to code))
    }

    private fun startCamera() {
        val future = ProcessCameraProvider.getInstance(requireContext())
        future.addListener({
            if (view == null) return@addListener
            val analysis = ImageAnalysis.Builder().build().also { it.setAnalyzer(analysisExecutor, analyzer) }
            val preview = Preview.Builder().build().also { it.setSurfaceProvider(binding.viewfinderView.surfaceProvider) }
            try {
                future.get().run {
                    unbindAll()
                    bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
                }
            } catch (e: Exception) {
                viewModel.handleError(e)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    override fun onDestroy() {
        analysisExecutor.shutdown()
        super.onDestroy()
    }
}
