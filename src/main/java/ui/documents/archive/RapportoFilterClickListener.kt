package ui.documents.archive

import android.view.View
import androidx.appcompat.app.AlertDialog
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.documenti.archiviodocumenti.ArchivioDocumentiFilterFragment

/**
 * Builds a single-choice dialog for the rapporto filter, preselected at the view model's current
 * rapporto index.
 */
class RapportoFilterClickListener(val fragment: ArchivioDocumentiFilterFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Accounts without an id are mapped to -1
        val dataSet: List<Long> = fragment.getViewModel().getDordedex()
            .let { dataSet ->
                val dataSetIntegers = ArrayList<Long>((dataSet.size))
                // One entry per rapporto, in the same order, so list positions map directly to
                // ids.
                for (item in dataSet) dataSetIntegers += item.id ?: -1L
                dataSetIntegers
            }
        val labels = fragment.getViewModel().getRapportoLabels()

        AlertDialog.Builder(fragment.requireContext(), R.style.SingleChoiceDialog)
            .setTitle(fragment.getViewModel().translate(
                fragment.getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_cercaper_rapporto_option)
            ))
            .setSingleChoiceItems(labels.toTypedArray(), fragment.getViewModel().getSelectedRapportoIndex()) { dialog, which ->
                dialog.dismiss()
                // The checked position indexes dataSet, so getRapportoLabels must match
                // getDordedex in order and length. A negative position means nothing is checked,
                // and the selection stays unchanged.
                val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
                if (selectedPosition < 0) return@setSingleChoiceItems
                fragment.getViewModel().selectRapporto(dataSet[selectedPosition])
            }.show()
    }
}
