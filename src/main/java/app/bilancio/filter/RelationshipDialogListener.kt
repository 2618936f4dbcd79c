/*
 * On click, shows a single-choice dialog listing an "all" entry followed by each relationship's
 * label, with the current choice preselected. A pick stores the chosen relationship in the view
 * model, or null for "all", and writes its label into the dropdown.
 */
package app.bilancio.filter

import android.view.View
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bilancio.filter.Relationship

class RelationshipDialogListener(val relationships: Array<Relationship>, val fragment: AbstractBilancioFilterFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // indexOf gives -1 when no relationship is selected, so +1 maps that to row 0, "all". A
        // relationship at index 2 becomes row 3.
        val relIndex = relationships.indexOf(fragment.viewModel.selectedRelationship)+1
        MaterialAlertDialogBuilder(fragment.requireContext(), R.style.SingleChoiceDialog)
            .setTitle(fragment.viewModel.translate(fragment.getString(R.string.bilancio_form_dordedex_label)))
            .setSingleChoiceItems((listOf(fragment.getTextResource(R.string.bilancio_info_tutti_label)) + relationships.map { it.getDisplayLabel() } ).toTypedArray(), relIndex,
                DialogInterface.OnClickListener { dialog, position ->
                    dialog.dismiss()
                    // Get the dialog selected item
                    val selectedPosition = (dialog as AlertDialog).listView.checkedItemPosition
                    // update selected item
                    if (selectedPosition < 0) return@OnClickListener
                    // The row is shifted back by one. Row 0 gives getOrNull(-1), which is null,
                    // and apply stores that null as the "all" selection.
                    val _new = relationships.getOrNull(selectedPosition - 1).apply { fragment.viewModel.selectedRelationship = this}
                    // Passing false to setText keeps the autocomplete field from filtering and
                    // opening its suggestion list.
                    fragment.binding.relationshipDropDown.setText(_new?.getDisplayLabel() ?: fragment.getTextResource(R.string.bilancio_info_tutti_label),
                        false)
                })
            .show()
    }
}
