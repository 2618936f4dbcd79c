/*
 * Opens an alert dialog titled with a movement's description, listing its date, signed amount and
 * extra description.
 */
package app.bilancio.category

import androidx.lifecycle.Observer
import app.ui.fragment.util.format
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import it.torralin.hb3.domain.models.widgets.CDMovimento
import it.torralin.hb3.evmera.ui.bilancio.category.BilancioCategoryFragment

/** Shows the detail of the movement the bank gave: its description, day, amount with its sign and reason. */
class MovementsObserver(private val fragment: BilancioCategoryFragment) : Observer<CDMovimento> {
    override fun onChanged(value: CDMovimento) {
        // Only a segno of "D" gets a minus sign; any other value, null included, leaves the amount
        // unsigned.
        val sign = if (value.segno == "D") "-" else ""
        // A null date and a null or blank extra description are dropped; with segno "D" and no
        // divisa the amount line reads "-", the formatted total, then " EUR".
        val lines = listOfNotNull(
            value.dataContabile?.let { java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.ITALY).format(it) },
            "$sign${format(value.totale, fragment.getViewModel().locale)} ${value.divisa ?: "EUR"}",
            value.descrizioneAggiuntiva?.takeIf { it.isNotBlank() }
        )
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(value.descrizione)
            .setMessage(lines.joinToString("\n"))
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
