/*
 * Hosts a whiteboard bottom sheet for an ongoing call and moves images from the device into it.
 * The outer class keeps at most one WhiteboardBottomSheet in `dialog`, creates it, opens it, binds
 * it to a call and session, forwards permission results to it and releases it. The sheet embeds a
 * WebView through WebViewController and shows itself when the web app reports it has opened. Its
 * upload button runs a fixed chain: a permission check, a single image pick, a CompressMediaTask
 * on the task service, then an UploadTaskImpl whose callbacks drive the progress card and finally
 * pass the uploaded URL to the web view. bindCall must run before any upload, because it creates
 * the web view controller and sets the host token.
 */
package com.privator.android_sdk.whiteboard.collaboration_center

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import androidx.appcompat.app.AlertDialog
import com.privator.android_sdk.PrivatorSDK
import com.privator.android_sdk.R
import com.privator.android_sdk.call.PrivatorCallActivity
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadTask
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadTaskImpl
import com.privator.android_sdk.file_sharing.file_sharing_center.network.upload.UploadType
import com.privator.android_sdk.media.compression.CompressMediaTask
import com.privator.android_sdk.tasks.taskservice.TaskListener
import com.privator.android_sdk.tasks.taskservice.TaskServiceRunner
import com.privator.android_sdk.whiteboard.collaboration_center.picker.ImageEngine
import com.privator.communication_center.call.Call
import com.privator.communication_center.call_client.CallClient
import com.privator.sdk_design.extensions.cancelPulse
import com.privator.sdk_design.extensions.pulse
import com.privator.sdk_design.extensions.replaceWith
import com.privator.sdk_design.whiteboard.dialog.BasePrivatorWhiteboardDialog
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.SelectionSpec
import com.zhihu.matisse.ui.MatisseActivity
import java.io.File
import java.lang.ref.WeakReference
import java.util.EnumSet

/**
 * Whiteboard Dialog
 */
internal class WhiteboardDialog : BasePrivatorWhiteboardDialog<WhiteboardDialog.WhiteboardBottomSheet>() {

    /**
     * Serves as the dialog id. It has the same value as the fragment tag that onAppOpened uses
     * when it shows the sheet.
     */
    private val tag = "privatorWhiteBoardDialog"

    /**
     * internal id
     */
    override val id: String
        get() = tag

    /**
     * Dialog instance
     */
    override var dialog: WhiteboardBottomSheet? = null

    /**
     * Creates a dialog instance
     * @param sessionId String?
     * @return WhiteboardBottomSheet
     */
    override fun createDialog(sessionId: String?): WhiteboardBottomSheet {
        // Builds a new sheet on each call. The session id goes into the arguments only when it is
        // non-null, so the openForCall path leaves the arguments unset and relies on bindCall to
        // store the id in a field.
        val dialog = WhiteboardBottomSheet()
        if (sessionId != null) {
            dialog.arguments = Bundle()
            dialog.arguments!!.putString(WhiteboardBottomSheet.SESSION_ID_KEY, sessionId)
        }
        return dialog
    }

    /**
     * Open the dialog
     * @param activity FragmentActivity
     * @param sessionId String
     * @return WhiteboardDialog
     */
    fun open(activity: FragmentActivity, sessionId: String): WhiteboardDialog {
        // When the sheet is already showing or attached, nothing is changed and the same instance
        // is returned so calls can be chained.
        if (dialog?.isVisible == true || dialog?.isAdded == true) return this

        if (dialog == null) dialog = createDialog(sessionId)
        // The arguments are replaced even when an existing sheet is reused, so onViewCreated reads
        // the session id from the latest open call.
        dialog!!.arguments = Bundle()
        dialog!!.arguments!!.putString(WhiteboardBottomSheet.SESSION_ID_KEY, sessionId)

        show(activity)
        return this
    }

    /**
     * Closes the dialog
     */
    fun close() {
        // releaseResources unbinds the web view, dismisses the sheet and cancels any upload.
        // Dropping the reference afterwards makes the next open or openForCall build a fresh
        // sheet.
        dialog?.releaseResources()
        dialog = null
    }

    /**
     * Dispatches permission results to the bottom sheet
     * @param requestCode Int
     * @param permissions Array<String>
     * @param grantResults IntArray
     */
    fun dispatchPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The sheet makes its permission requests with PICK_REQUEST_CODE, and the results arrive
        // here for forwarding. The call does nothing while no sheet exists.
        dialog?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Binds the dialog to the given call and session, creating the dialog if needed.
     * @param activity FragmentActivity
     * @param call Call
     * @param sessionId String
     */
    fun openForCall(activity: FragmentActivity, call: Call, sessionId: String) {
        // The sheet is created without a session id and is not shown here. It appears later, when
        // the web app reports through onAppOpened that it has opened.
        if (dialog == null) dialog = createDialog(null)
        dialog!!.bindCall(activity, call, sessionId)
    }

    /**
     * Whiteboard bottom sheet
     * Internal dialog used to host whiteboard UX Android UI
     */
    internal class WhiteboardBottomSheet : BasePrivatorWhiteboardDialog.BaseWhiteboardBottomSheetDialog(), TaskListener, UploadTask.Listener {

        /**
         * Weak, so the sheet does not keep the activity alive. It is needed by onAppOpened to show
         * the sheet and by onViewCreated to rebind.
         */
        private var activityRef: WeakReference<FragmentActivity>? = null
        private var sessionId: String? = null
        private var webViewController: WebViewController? = null
        private var uploadTask: UploadTask? = null
        private var uploadId: String? = null
        /**
         * Holds the last upload percentage. It goes back to 0 when an upload is canceled, fails or
         * completes.
         */
        private var progress: Float = 0f
        /**
         * Set when the picker returns a result, so that the onResume that follows does not hide
         * the "compressing" card that was just shown.
         */
        private var pickerResultPending = false
        private var permissionDialog: AlertDialog? = null

        /**
         * The view that currently carries the focus highlight, kept so the highlight can be
         * removed when focus moves elsewhere.
         */
        var focusedView: View? = null

        private fun startPicker() {
            val weakSelf = WeakReference(activity)
            val weakFragment = WeakReference(this)

            val mimeTypes = EnumSet.of(MimeType.PNG, MimeType.BMP, MimeType.GIF, MimeType.JPEG, MimeType.WEBP)

            // Reset the picker selection spec to its defaults, then apply the image only configuration
            val spec = SelectionSpec.getCleanInstance()
            spec.mimeTypes = mimeTypes
            spec.mediaTypeExclusive = false
            spec.orientation = -1
            spec.countable = false
            // Only one image can be selected, which is why onActivityResult reads only element 0
            // of the result list.
            spec.maxSelectable = 1
            spec.imageEngine = ImageEngine()
            spec.themeId = R.style.Matisse_Dracula
            spec.gridExpectedSize = resources.getDimensionPixelSize(R.dimen.privator_picker_grid_size)
            spec.thumbnailScale = 0.5f

            weakSelf.get()?.let { activity ->
                val intent = Intent(activity, MatisseActivity::class.java)
                val fragment = weakFragment.get()
                // Launching from the fragment delivers the result to this sheet's
                // onActivityResult. If the fragment has already been collected, the activity
                // launches the picker instead.
                if (fragment != null) fragment.startActivityForResult(intent, PICK_REQUEST_CODE) else activity.startActivityForResult(intent, PICK_REQUEST_CODE)
            }
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            // Ignores results from other requests and a canceled picker. After this check, data
            // and the selection list are assumed to be non-null.
            if (requestCode != PICK_REQUEST_CODE || resultCode != Activity.RESULT_OK) return
            val selected = data!!.getParcelableArrayListExtra<Uri>("extra_result_selection")
            // The outcome of the compression comes back through onTaskCompleted or onTaskError. It
            // arrives only while taskService is registered, and it is matched by TASK_ID.
            CompressMediaTask(TASK_ID, selected!![0].toString()).start(context!!)
            // onActivityResult runs before onResume, so the flag is already set when onResume
            // decides whether to hide the card.
            pickerResultPending = true
            uploadProgressCard?.showUploading(
                getString(R.string.privator_file_compress_ongoing_title),
                getString(R.string.privator_file_compress_ongoing_subtitle), 0f)
        }

        private val webViewListener = object : WebViewController.WebViewControllerListener {
            override fun onAppOpened() {
                // The sheet is shown only once. The `!!` requires bindCall to have set activityRef
                // earlier.
                if (isVisible || dialog?.isShowing == true) return
                show(activityRef?.get()?.supportFragmentManager!!, "privatorWhiteBoardDialog")
            }

            override fun onStateChanged(state: WebViewController.LoadState?) {
                applyState(state)
            }

        }

        private val focusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, _ ->
            val callActivity = PrivatorCallActivity.currentActivity()

            // While the call activity has touch handling turned off, focus changes leave the
            // highlight untouched.
            if (callActivity != null && !callActivity.isTouchHandlingEnabled) return@OnGlobalFocusChangeListener

            clearHighlight(oldFocus)
            updateFocusHighlight()
        }

        /**
         * Finds the view that now has focus inside the dialog layout and moves the highlight from
         * the previous view to it.
         */
        private fun updateFocusHighlight() {
            val focus = dialogLayout!!.findFocus()

            // View.foreground exists only from API 23. Older devices use the pulse animation
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                focusedView?.foreground = null
                focus?.foreground = requireContext().getDrawable(R.drawable.privator_highlight_foreground)
            } else {
                focusedView?.cancelPulse()
                focus?.pulse()
            }

            focusedView = focus
        }

        private fun clearHighlight(view: View?) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                view?.foreground = null
            else
                view?.cancelPulse()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val view = super.onCreateView(inflater, container, savedInstanceState)
            // The listener is removed again in dismiss, so it does not outlive the sheet's layout.
            view!!.viewTreeObserver.addOnGlobalFocusChangeListener(focusListener)
            return view
        }

        private fun requestOrStart() {
            // Permission results come back to onRequestPermissionsResult under the same request
            // code. They may be routed there through dispatchPermissionsResult.
            if (hasPermissions()) startPicker()
            else requestPermissions(PERMISSIONS, PICK_REQUEST_CODE)
        }

        private fun hasPermissions(): Boolean {
            // Returns false as soon as any permission in the list is not granted, so every
            // permission must be granted for the result to be true.
            PERMISSIONS.forEach {
                if (androidx.core.content.ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED) return false
            }
            return true
        }

        private fun showPermissionDialog() {
            val builder = AlertDialog.Builder(context!!)
            builder.setTitle(R.string.privator_read_media_permissions)
            builder.setMessage(R.string.privator_image_permission_required_message)
            builder.setCancelable(true)
            builder.setPositiveButton(R.string.button_ok) { di, _ -> di.dismiss() }
            // The reference is kept so that onDismiss can close this dialog along with the sheet.
            permissionDialog = builder.show()
        }

        override fun onDismiss(dialog: DialogInterface) {
            permissionDialog?.dismiss()
            webViewController?.dismiss()
            super.onDismiss(dialog)
        }

        @SuppressLint("NeedOnRequestPermissionsResult")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
            // The permissions are checked again instead of reading grantResults. A denial shows an
            // explanation dialog and does not ask a second time.
            when (requestCode) {
                PICK_REQUEST_CODE -> {
                    when {
                        hasPermissions() -> startPicker()
                        else -> showPermissionDialog()
                    }
                }
            }
        }

        override fun onTaskCompleted(context: Context, taskClass: String, data: Bundle) {

            // Ignores tasks from any other class, and compression tasks whose task_id is not this
            // sheet's TASK_ID.
            if (CompressMediaTask::class.java.name != taskClass || data.getString("task_id") != TASK_ID) return

            val compressedFile = data.getString("media_path")
            // Uses the hostToken that bindCall stored. The progress card then starts at 10 to show
            // that compression has finished and the upload has begun.
            uploadTask = UploadTaskImpl(hostToken, UploadType.WHITEBOARD, (PrivatorSDK.getInstance() as PrivatorSDK).environment)
            uploadTask!!.upload(File(compressedFile!!), false, this)

            uploadProgressCard?.showUploading(
                getString(R.string.privator_file_upload_ongoing_title),
                getString(R.string.privator_file_upload_ongoing_subtitle),
                10f)
        }

        override fun onTaskError(context: Context, taskClass: String, data: Bundle, exc: Throwable) {
            if (CompressMediaTask::class.java.name != taskClass || data.getString("task_id") != TASK_ID) return
            uploadProgressCard?.showError(
                getString(R.string.privator_file_upload_compress_error_title),
                getString(R.string.privator_file_upload_compress_error_subtitle))
        }

        /**
         * Binds the dialog to the call and session
         * @param activity FragmentActivity
         * @param call Call
         * @param sessionId String
         */
        fun bindCall(activity: FragmentActivity, call: Call, sessionId: String) {
            activityRef = WeakReference(activity)
            // Stored in the field so onViewCreated can fall back on it when no session id was
            // passed in the arguments.
            this.sessionId = sessionId

            // Init web view
            if (webViewController == null) webViewController = WebViewController(WebView(activity)).also {
                it.webViewControllerListener = webViewListener
            }

            // Puts the controller's WebView into the layout in place of the stub.
            webViewStub?.apply { replaceWith(webViewController!!.webView) }
            hostToken = call.hostToken!!
            // Bind to the current session id
            if (!webViewController!!.isBound) {
                webViewController!!.bind(call, sessionId)
            }
        }

        /**
         * Invoked when the upload task has been canceled
         *
         * @param id of the current running task
         * @param uploadType @see [UploadType]
         */
        override fun onUploadCanceled(id: String, uploadType: UploadType) {
            // Upload callbacks are handled on the UI thread. When the sheet has no activity, the
            // block is skipped and the upload fields keep their values.
            activity?.runOnUiThread {

                uploadProgressCard?.showError(
                    getString(R.string.privator_file_upload_canceled_title),
                    getString(R.string.privator_file_upload_canceled_subtitle))
                uploadTask = null
                uploadId = null
                progress = 0f
            }
        }

        override fun onUploadProgress(id: String, uploadType: UploadType, value: Float) {
            activity?.runOnUiThread {
                progress = value
                uploadProgressCard?.updateUploadingProgress(value.toInt())
            }
        }

        override fun onUploadError(id: String, uploadType: UploadType, reason: String) {
            activity?.runOnUiThread {

                uploadProgressCard?.showError(
                    getString(R.string.privator_file_upload_error_title),
                    getString(R.string.privator_file_upload_error_subtitle))

                uploadTask = null
                uploadId = null
                progress = 0f
            }
        }

        override fun onUploadCompleted(id: String, uploadType: UploadType, url: String, userUploadId: String) {
            activity?.runOnUiThread {
                uploadTask = null
                uploadId = null
                // The URL from the finished upload is handed to the web page, and then the
                // progress card is hidden.
                webViewController?.uploadFile(url, false)
                progress = 0f

                uploadProgressCard?.hide()
            }
        }

        override fun onReload() {
            // Reloading depends on bindCall having created the controller first.
            webViewController!!.initWebView()
        }

        /**
         * Applies the right state to the screen (internal use only)
         * @param state LoadState?
         */
        private fun applyState(state: WebViewController.LoadState?) {
            // LOADING and a null or unknown state show the spinner and hide the web view. ERROR
            // leaves the web view's visibility as it is and disables upload, and only LOADED
            // enables upload again.
            when (state) {
                WebViewController.LoadState.LOADED -> {
                    uploadButton?.isEnabled = true
                    webViewController?.webView?.visibility = View.VISIBLE
                    loadingErrorLayout?.visibility = View.GONE
                    progressBar?.visibility = View.GONE
                }
                WebViewController.LoadState.LOADING -> {
                    webViewController?.webView?.visibility = View.GONE
                    loadingErrorLayout?.visibility = View.GONE
                    progressBar?.visibility = View.VISIBLE
                }
                WebViewController.LoadState.ERROR -> {
                    uploadButton?.isEnabled = false
                    loadingErrorLayout?.visibility = View.VISIBLE
                    progressBar?.visibility = View.GONE
                }
                else -> {
                    webViewController?.webView?.visibility = View.GONE
                    loadingErrorLayout?.visibility = View.GONE
                    progressBar?.visibility = View.VISIBLE
                }
            }
        }

        /**
         * Release dialog resources
         */
        fun releaseResources() {
            // The web view is unbound and destroyed before the controller reference is dropped.
            // The sheet is dismissed only while it is attached, and any running upload is canceled
            // last.
            webViewController?.unbind()
            webViewController?.destroy()
            if (isAdded) dismiss()
            webViewController = null
            uploadTask?.cancel()
        }

        override fun dismiss() {
            // Forgets the highlighted view and detaches the focus listener before the base dismiss
            // runs.
            focusedView = null
            dialogLayout?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusListener)
            super.dismiss()
        }

        /**
         * Remove the dialog from task service register, when it's paused
         */
        override fun onPause() {
            // Unregisters so that task results are not delivered while the sheet is paused. A
            // failure, for example when the runner is not registered, is only printed.
            super.onPause()
            try {
                //Remove TaskService listener when the app is paused
                taskService.unregister(context!!)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

        override fun onResume() {
            super.onResume()
            // Any progress card left from before the pause is hidden, unless a picker result
            // has just shown it.
            if (!pickerResultPending) uploadProgressCard?.hide()
            pickerResultPending = false
            // Registers again on every resume, which pairs with the unregister in onPause.
            taskService.register(context!!)
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            // Retrieve session id
            sessionId = arguments?.getString(SESSION_ID_KEY) ?: sessionId
            val call = CallClient.getInstance().ongoingCall
            // Without an ongoing call there is nothing to show the whiteboard for, so the sheet
            // dismisses itself.
            if (call == null)
                dismiss()
            else {
                // Rebinds to the current call so the WebView is placed into the newly inflated
                // stub.
                activityRef?.get()?.let {
                    bindCall(it, CallClient.getInstance().ongoingCall!!, sessionId!!)
                }

                uploadButton!!.setOnMenuItemClickListener {
                    requestOrStart()
                    true
                }

                // Set the right state to the UI based on the webview loading
                webViewController?.let {
                    // Brings the new views in line with whatever load state the controller has
                    // already reached.
                    applyState(it.state)
                }
            }
        }

        companion object {
            const val SESSION_ID_KEY = "session_id"
            /**
             * The same code is used for the permission request and for the picker's activity
             * result.
             */
            const val PICK_REQUEST_CODE = 123
            const val TASK_ID = "Whiteboard"
            /**
             * Only this read permission is checked before the picker is opened.
             */
            val PERMISSIONS = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        /**
         * Task Service which listens for completed tasks
         */
        private val taskService = TaskServiceRunner(this)
        /**
         * Set by bindCall from the call's host token and read when the upload task is created.
         */
        private var hostToken: String = ""
    }
}
