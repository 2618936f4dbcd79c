package core.util.extensions

import it.torralin.hb3.evmera.ui.riba.RibaViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The notices' selection changed: the counters and the next button are worked out again. */
fun reloadData(viewModel: RibaViewModel) {
    viewModel.refreshTrigger.value = Unit
}

/** A date shown as dd/MM/yyyy back to a date. */
fun String.toDate(): Date? = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).parse(this)
