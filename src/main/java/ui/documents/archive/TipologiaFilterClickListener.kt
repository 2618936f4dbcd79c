/*
 * Opens a single-choice dialog of the view model's type labels, with the current type index
 * preselected. After a choice it dismisses the dialog and passes the value at the same position in
 * getTipologiaValues to selectTipologia.
 */
package ui.documents.archive

import android.view.View
import androidx.appcompat.app.AlertDialog
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.documenti.archiviodocumenti.ArchivioDocumentiFilterFragment

class TipologiaFilterClickListener(val fragment: ArchivioDocumentiFilterFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val dataSet = fragment.getViewModel().getTipologiaValues()
        val labels = fragment.getViewModel().getTipologiaLabels()

        AlertDialog.Builder(fragment.requireContext(), R.style.SingleChoiceDialog)
            .setTitle(fragment.getViewModel().translate(
                fragment.getString(R.string.documenti_archiviodocumenti_form_tipologia_label)
            ))
            .setSingleChoiceItems(labels.toTypedArray(), fragment.getViewModel().getSelectedTipologiaIndex()) { dialog, which ->
                dialog.dismiss()
                // The position indexes the value list, so the labels and values must match in
                // order and length. If nothing is checked, the position is negative and the
                // selection is left as it was.
                val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
                if (selectedPosition < 0) return@setSingleChoiceItems
                fragment.getViewModel().selectTipologia(dataSet[selectedPosition])
            }.show()
    }
}
