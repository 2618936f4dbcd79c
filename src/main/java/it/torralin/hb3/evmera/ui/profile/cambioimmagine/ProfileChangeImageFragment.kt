/*
 * Lets the user replace the profile picture, either by choosing an image through a content picker
 * or by taking a camera preview, then shows it and saves it through the profile view model shared
 * across the navigation graph. Each permission launcher starts its matching picker only once
 * access is granted. A gallery result is resolved to a file path so its EXIF orientation can
 * correct the rotation. Both routes end in updateProfileImage, which JPEG-compresses and
 * Base64-encodes the bitmap and saves a copy of the profile kept in this screen's own view model.
 * That copy is refreshed by observing the shared profile, so a save made before the first update
 * copies a default UiProfileData.
 */
package it.torralin.hb3.evmera.ui.profile.cambioimmagine

import android.content.ContentUris
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Matrix
import android.media.ExifInterface
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.util.Base64
import android.util.TypedValue
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.ui.binding.FragmentProfileChangeImageBinding
import app.ui.binding.ProfileAvatarBinding
import app.ui.fragment.util.setupToolbar
import app.ui.screens.authorization.ActivationResultListener
import app.ui.screens.common.fragment.BaseProfileImageFragment
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.profile.ProfileViewModel
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import java.io.ByteArrayOutputStream
import unnamed.ContentUtils
import unnamed.ProfileImagePermissionListener

class ProfileChangeImageFragment: BaseProfileImageFragment(R.layout.fragment_profile_change_image), ActivationResultListener {
    lateinit var binding: FragmentProfileChangeImageBinding
    lateinit var profileAvatarBinding: ProfileAvatarBinding
    /**
     * Scoped to the profile_navigation graph, so other destinations in that graph see the same
     * instance and the saved profile.
     */
    val profileViewModel: ProfileViewModel by navGraphViewModels(R.id.profile_navigation) { defaultViewModelProviderFactory }
    val viewModel: ProfileChangeImageViewModel by viewModels()

    /**
     * The result launchers are field initialisers because the Activity Result API requires
     * registration before the fragment is started.
     */
    val galleryPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                galleryLauncher.launch("image/*")
            }
        }

    val cameraPermissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
                grants ->
            if(grants.all { it.value }) {
                // TakePicturePreview takes no input and returns a small Bitmap, or null if
                // cancelled.
                cameraLauncher.launch(null)
            }
        }

    val galleryLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.GetContent()) {
                contentUri ->
            contentUri?.let { uri ->
                val selectedImage = MediaStore.Images.Media.getBitmap(profileAvatarBinding.profileImg.context.contentResolver, uri)

                var imageBitmap: Bitmap? = selectedImage
                val context = requireContext()
                var selectedImagePath: String? = null

                // The content URI is turned into a filesystem path because ExifInterface is built
                // here from a path string.
                when {
                    // DocumentProvider
                    DocumentsContract.isDocumentUri(context, uri) -> {
                        when {
                            // ExternalStorageProvider
                            "com.android.externalstorage.documents" == uri.authority -> {
                                val docId = DocumentsContract.getDocumentId(uri)
                                // For example, "primary:DCIM/a.jpg" gives type "primary" and
                                // split[1] "DCIM/a.jpg", so the path becomes the external storage
                                // root plus "/DCIM/a.jpg"; other volumes leave the path null.
                                val split = docId.split(":".toRegex()).toTypedArray()
                                val type = split[0]

                                if (type.equals("primary", ignoreCase = true)) {
                                    selectedImagePath = Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                                }
                            }
                            // DownloadsProvider
                            "com.android.providers.downloads.documents" == uri.authority -> {
                                val uri2: Uri

                                val id = DocumentsContract.getDocumentId(uri)
                                // Download ids that are not numeric give null, so no path is found
                                // and no rotation is applied.
                                val rowId = id.toLongOrNull()
                                if (rowId != null) {
                                    uri2 = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), rowId)
                                    selectedImagePath = ContentUtils.getDataColumn(context, uri2, null, null)
                                }
                            }
                            // MediaProvider
                            "com.android.providers.media.documents" == uri.authority -> {
                                var uri2: Uri? = null
                                val docId = DocumentsContract.getDocumentId(uri)
                                val split = docId.split(":".toRegex()).toTypedArray()
                                val type = split[0]

                                // Any other type leaves uri2 null before it is passed to the
                                // query.
                                when (type) {
                                    "image" -> uri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                    "video" -> uri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                                    "audio" -> uri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                                }

                                val selection = "_id=?"
                                // For example, "image:42" queries the images collection for the
                                // row whose _id is 42.
                                val selectionArgs = arrayOf(split[1])
                                selectedImagePath = ContentUtils.getDataColumn(context, uri2, selection, selectionArgs)
                            }
                        }
                    }
                    // MediaStore (and general)
                    "content".equals(uri.scheme, ignoreCase = true) -> {
                        selectedImagePath = ContentUtils.getDataColumn(context, uri, null, null)
                    }
                    // File
                    "file".equals(uri.scheme, ignoreCase = true) -> {
                        selectedImagePath = uri.path
                    }
                }


                // With no path, the bitmap keeps the orientation it was decoded with.
                selectedImagePath?.let { path ->
                    try {
                        val ei = ExifInterface(path)
                        val orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                            ExifInterface.ORIENTATION_UNDEFINED)

                        // Only the three pure rotations are corrected; flips, transposes and
                        // undefined orientation fall through unchanged.
                        imageBitmap = when (orientation) {
                            ExifInterface.ORIENTATION_ROTATE_90 -> rotateBitmap(selectedImage, 90f)
                            ExifInterface.ORIENTATION_ROTATE_180 -> rotateBitmap(selectedImage, 180f)
                            ExifInterface.ORIENTATION_ROTATE_270 -> rotateBitmap(selectedImage, 270f)
                            else -> selectedImage
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                updateProfileImage(imageBitmap)
            }
        }

    val cameraLauncher: ActivityResultLauncher<Void?> =
        registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap -> updateProfileImage(bitmap) }

    /**
     * True only when the permission is currently granted to this app.
     */
    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentProfileChangeImageBinding.bind(view)
        // The avatar views live inside the same layout, so they are bound from the same root view.
        profileAvatarBinding = ProfileAvatarBinding.bind(binding.root)
        setupToolbar(this, profileViewModel.translate(getString(R.string.profilo_cambio_immagine_nav_title)))
        binding.instructionsLabel.text = profileViewModel.translate(getString(R.string.profilo_cambio_immagine_istruzioni_label))
        binding.caricaFotoText.text = profileViewModel.translate(getString(R.string.profilo_cambio_immagine_carica_foto_button))
        binding.scattaFotoText.text = profileViewModel.translate(getString(R.string.profilo_cambio_immagine_scatta_foto_button))
        // Keeps this screen's profile copy and name label current; every later save copies this
        // snapshot.
        profileViewModel.uiProfile.observe(viewLifecycleOwner) {
            profile ->
            viewModel.uiProfile = profile
            binding.nameLabel.text = profile.nomeCompleto
        }

        // Both buttons share one listener type, given this fragment and an index telling the two
        // buttons apart.
        binding.caricaFotoButton.setOnClickListener(ProfileImagePermissionListener(0, this))
        binding.scattaFotoButton.setOnClickListener(ProfileImagePermissionListener(1, this))

        profileAvatarBinding.initials.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.font48))


        // Makes sure the view model is created
        viewModel
    }

    /**
     * Displays the bitmap and saves it as JPEG at quality 70 encoded in Base64; a null bitmap
     * changes nothing.
     */
    fun updateProfileImage(bitmap: Bitmap?) {
        bitmap?.let { bitmap ->
            profileAvatarBinding.profileImg.setImageBitmap(bitmap)
            val outputStream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, outputStream)
            val encodedImage = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
            profileViewModel.saveProfile(
                viewModel.uiProfile.copy(
                    immaginePersonale = "data:image/png;base64," + encodedImage,
                    immaginePersonaleNome = binding.nameLabel.text.toString()
                )
            )
        }
    }

    /**
     * Rotates around the origin and lets createBitmap resize the canvas, so a 400x300 image turned
     * by 90 becomes 300x400; filtering smooths the resampled pixels.
     */
    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }



    override fun onError(e: java.lang.Exception) {
    }

    override fun onSuccess(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
    }

    companion object {
        const val defaultIndex = 0
    }

}
