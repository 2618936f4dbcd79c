/*
 * Handles two clicks on the archive list screen. The type picker shows a single-choice dialog
 * whose labels and codes are parallel lists matched by index. The chosen code is applied through
 * the view model in the view's lifecycle scope. The type field, the list and the placeholder are
 * refreshed only when that call succeeds. The filter button asks the view model to start editing
 * the filter, then navigates to the filter screen.
 */
package ui.documents.archive

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.binding.ArchivioDocumentiBinding
import it.torralin.evmera.desio.brianza.R
import kotlinx.coroutines.launch
import ui.documents.archive.adapter.DocumentsAdapter

/** The type picker of the archive: the documents of the type chosen replace the list. */
class TipologiaClickListener(
    private val binding: ArchivioDocumentiBinding,
    private val adapter: DocumentsAdapter,
    private val fragment: ArchiveDocumentsFragment,
    private val labels: List<CharSequence>,
    private val codes: List<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val viewModel = fragment.viewModel
        // The checked row is the index of the current communicationId in codes. If that id is not
        // in codes, indexOf gives -1 and the dialog opens with no row checked.
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(binding.tipologiaDocumento.hint)
            .setSingleChoiceItems(labels.toTypedArray(), codes.indexOf(viewModel.filter.communicationId)) { dialog, which ->
                dialog.dismiss()
                // The work runs in the view's lifecycle scope, so it is cancelled if the view is
                // destroyed before selectDocumentType returns.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    try {
                        viewModel.selectDocumentType(codes[which])
                    } catch (e: Exception) {
                        // On failure the error is handed to the view model and the coroutine
                        // returns, so the field, the list and the placeholder keep their previous
                        // state.
                        viewModel.handleError(e)
                        return@launch
                    }
                    // labels[which] and codes[which] must describe the same type, so both lists
                    // need the same size and order.
                    binding.textinputTipologiaDocumento.setText(labels[which])
                    val documents = viewModel.documents
                    // The footer is appended only after a non-empty list. For example, 3 documents
                    // submit 4 items, while 0 documents submit an empty list and the placeholder
                    // is shown.
                    adapter.differ.submitList(documents.map { DocumentsAdapter.Item.DocumentItem(it) }.let {
                        if (documents.isEmpty()) it
                        else it + DocumentsAdapter.Item.DocumentFooterItem(viewModel.translate(fragment.getString(R.string.documenti_archiviocomunicazioni_footer)).toString())
                    })
                    fragment.setPlaceholderVisible(binding, documents.isEmpty())
                }
            }
            .show()
    }
}

/** The archive's filter button: the filter screen (period, type, account, unread only) on the filter shown. */
class FilterButtonClickListener(
    private val fragment: ArchiveDocumentsFragment,
    @Suppress("unused") private val labels: List<CharSequence>,
    @Suppress("unused") private val codes: List<String>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // editFilter is called before navigating, so the edit has already started when the filter
        // screen appears.
        fragment.viewModel.editFilter()
        fragment.findNavController().navigate(R.id.navigation_archivio_documenti_filter)
    }
}
