/*
 * Opens a document's PDF for every archive screen that extends this class. Each subclass supplies
 * the archive view model. Once the view exists, each byte array published by anteprima is passed
 * to writeBytesAsPdf under the name "documento", and the result is handed to the activity's
 * showFile with the PDF mime type.
 */
package ui.documents.archive

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.showFile
import app.ui.fragment.util.writeBytesAsPdf
import it.torralin.hb3.evmera.ui.documenti.archiviodocumenti.ArchivioDocumentiViewModel

/** Base of the archive's screens: a document's PDF, once read, opens in the device's viewer. */
abstract class ArchiveBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {

    abstract override val viewModel: ArchivioDocumentiViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed
        // and is registered again when onViewCreated runs for a new view.
        viewModel.anteprima.observe(viewLifecycleOwner) { pdf ->
            requireActivity().showFile(writeBytesAsPdf(pdf, "documento"), "application/pdf")
        }
    }
}
