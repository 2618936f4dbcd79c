package it.torralin.hb3.evmera.ui.card.details.filter

import android.app.DatePickerDialog
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import app.cards.support.toFormattedDoubleWithReplaceOrNull
import app.ui.binding.TransactionsFilterBinding
import it.torralin.evmera.desio.brianza.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Currency
import java.util.Locale

/** A label of the screen, through the dictionary. */
fun TransactionsFilterFragment.getStringRes(@StringRes id: Int): String = viewModel.translate(getString(id)).toString()

/** The message [message] on the field [field] (amounts formatted for the language [args]). */
@Suppress("UNUSED_PARAMETER")
fun TransactionsFilterFragment.handleError(@StringRes message: Int, @IdRes field: Int, args: Array<String>) {
    view?.findViewById<TextView>(field)?.error = getStringRes(message)
}

/** Digits with the thousands' dots and the decimal comma only. */
fun String.isValidDigitOrDots(): Boolean = isNotEmpty() && all { it.isDigit() || it == '.' || it == ',' }

/** The amount as the fields show it in the language [language] ("1.234,56"). */
fun Double.formatCurrency(language: String): String = DecimalFormat("#,##0.00", DecimalFormatSymbols(Locale(language))).format(this)

fun OffsetDateTime.display(): String = format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))

/** The symbol of the movements' currency for the amount fields. */
fun TransactionsFilterViewModel.getCurrencySymbol(): String = Currency.getInstance("EUR").getSymbol(Locale.ITALY)

/**
 * The filter with the text and amounts as typed: a minimum over the maximum or a start after the end is shown on
 * its field; else the filter goes back to the movements ("transactions_filter_request_key") and the screen closes.
 */
@Suppress("UNUSED_PARAMETER")
fun TransactionsFilterFragment.validateInputAndGoToResult(parent: ScrollView, binding: TransactionsFilterBinding, filter: TransactionsFilter) {
    if (view == null) return
    val typed = TransactionsFilter(
        filter.codiceRapporto, filter.fromDate, filter.toDate,
        binding.fromAmount.text.toString().toFormattedDoubleWithReplaceOrNull(),
        binding.toAmount.text.toString().toFormattedDoubleWithReplaceOrNull(),
        binding.cercaLayout.editText?.text?.toString()?.takeIf { it.isNotBlank() }
    )
    if (typed.fromAmount != null && typed.toAmount != null && typed.fromAmount > typed.toAmount)
        return handleError(R.string.saldoemoviment_filtra_errore_importo, R.id.toAmount, arrayOf("it"))
    if (typed.fromDate != null && typed.toDate != null && typed.fromDate.isAfter(typed.toDate))
        return handleError(R.string.carta_conto_filtra_movimenti_errore_periodo, R.id.toDate, arrayOf("it"))
    setFragmentResult("transactions_filter_request_key", bundleOf("transactionsFilter" to typed))
    findNavController().popBackStack()
}

/** The day picker of the period's start or end ([title]), from [date]. */
class TransactionsFilterFragmentDirections private constructor() {
    private class ActionTransactionFilterToTime(val title: String, val date: OffsetDateTime?) : NavDirections {
        override val actionId: Int get() = R.id.action_transactionFilter_to_time
        override val arguments: Bundle get() = bundleOf("title" to title, "date" to date)
    }

    companion object {
        fun actionTransactionFilterToTime(title: String, date: OffsetDateTime?): NavDirections = ActionTransactionFilterToTime(title, date)
    }
}

/** The day picker of the filter's period: the day chosen goes back to the filter ("transactions_filter_date_key"). */
class TransactionsFilterDateFragment : androidx.fragment.app.DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): android.app.Dialog {
        val title = requireArguments().getString("title")
        @Suppress("DEPRECATION")
        val day = (requireArguments().getSerializable("date") as? OffsetDateTime)?.toLocalDate() ?: LocalDate.now()
        return DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            val chosen = LocalDate.of(year, month + 1, dayOfMonth).atStartOfDay(ZoneId.systemDefault()).toOffsetDateTime()
            setFragmentResult("transactions_filter_date_key", bundleOf("title" to title, "date" to chosen))
        }, day.year, day.monthValue - 1, day.dayOfMonth).apply { setTitle(title) }
    }
}
