package com.privator.sdk_design.whiteboard.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.privator.sdk_design.R

/**
 * Holder of the whiteboard's bottom sheet: the sheet it shows ([dialog], made by [createDialog])
 * under its [id].
 */
abstract class BasePrivatorWhiteboardDialog<T : BasePrivatorWhiteboardDialog.BaseWhiteboardBottomSheetDialog> {

    abstract val id: String

    abstract var dialog: T?

    abstract fun createDialog(sessionId: String?): T

    /** Shows the sheet over [activity]. */
    fun show(activity: FragmentActivity) {
        dialog?.show(activity.supportFragmentManager, id)
    }

    /**
     * The whiteboard's sheet: a toolbar with the upload action, the place of the whiteboard's
     * page, its loading progress, its loading error with a reload button and the upload's card.
     */
    abstract class BaseWhiteboardBottomSheetDialog : BottomSheetDialogFragment() {

        protected var dialogLayout: View? = null
        protected var webViewStub: View? = null
        protected var uploadButton: MenuItem? = null
        protected var uploadProgressCard: UploadProgressCard? = null
        protected var loadingErrorLayout: View? = null
        protected var progressBar: View? = null

        /** The reload button of the loading error was pressed. */
        abstract fun onReload()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val layout = inflater.inflate(R.layout.privator_whiteboard_sheet, container, false)
            dialogLayout = layout
            webViewStub = layout.findViewById(R.id.privator_whiteboard_web_view)
            uploadProgressCard = layout.findViewById(R.id.privator_whiteboard_upload_card)
            loadingErrorLayout = layout.findViewById(R.id.privator_whiteboard_loading_error)
            progressBar = layout.findViewById(R.id.privator_whiteboard_progress)
            layout.findViewById<View>(R.id.privator_whiteboard_reload)!!.setOnClickListener { onReload() }
            val toolbar = layout.findViewById<Toolbar>(R.id.privator_whiteboard_toolbar)!!
            toolbar.inflateMenu(R.menu.privator_whiteboard_menu)
            uploadButton = toolbar.menu.findItem(R.id.privator_whiteboard_upload)
            return layout
        }
    }
}
