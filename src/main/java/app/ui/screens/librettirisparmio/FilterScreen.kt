package app.ui.screens.librettirisparmio

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.binding.FilterBinding
import it.torralin.hb3.evmera.ui.librettirisparmio.LibrettiRisparmioFilter
import it.torralin.hb3.evmera.ui.librettirisparmio.LibrettiRisparmioFilterFragment
import it.torralin.hb3.evmera.views.CDSDatePicker
import java.time.OffsetDateTime
import java.time.ZoneId
import java.util.Date

/* The savings books' filter: its observers and the dates' pickers. */

/** The filter being edited: its text in the description's field (the dates come through their own observers). */
class FilterObserver(private val fragment: LibrettiRisparmioFilterFragment) : Observer<LibrettiRisparmioFilter> {
    override fun onChanged(value: LibrettiRisparmioFilter) {
        fragment.binding.descriptionFilter.editText?.setText(value.description.orEmpty())
    }
}

/** The filter is applied: back to the movements, which load with it. */
class StateObserver(private val fragment: LibrettiRisparmioFilterFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().popBackStack()
    }
}

private fun OffsetDateTime.toDate(): Date = Date.from(toInstant())

private fun Date.toOffsetDateTime(): OffsetDateTime = toInstant().atZone(ZoneId.systemDefault()).toOffsetDateTime()

/** The day picker of the period's start, up to its end. */
class FromDateClickListener(private val fragment: LibrettiRisparmioFilterFragment, private val binding: FilterBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        val picker = CDSDatePicker()
        picker.setDateLimits(null, (fragment.viewModel.toDate.value ?: OffsetDateTime.now()).toDate(), fragment.viewModel.fromDate.value?.toDate())
        picker.setOnDateSelectedListener(object : CDSDatePicker.OnDateSelectedListener {
            override fun onDateSelected(date: Date) = fragment.viewModel.setFromDate(date.toOffsetDateTime())
        })
        picker.show(fragment.childFragmentManager)
    }
}

/** The day picker of the period's end, from its start to today. */
class ToDateClickListener(private val fragment: LibrettiRisparmioFilterFragment, private val binding: FilterBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        val picker = CDSDatePicker()
        picker.setDateLimits(fragment.viewModel.fromDate.value?.toDate(), Date(), fragment.viewModel.toDate.value?.toDate())
        picker.setOnDateSelectedListener(object : CDSDatePicker.OnDateSelectedListener {
            override fun onDateSelected(date: Date) = fragment.viewModel.setToDate(date.toOffsetDateTime())
        })
        picker.show(fragment.childFragmentManager)
    }
}
