package app.ui.base

import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.data.repositories.DateUtils
import app.ui.fragment.util.UiState
import com.google.android.material.datepicker.MaterialDatePicker
import it.torralin.hb3.evmera.ui.titoliinscadenza.TitoliInScadenzaFiltraTitoliFragment
import lib.bank.app.domain.models.titoli.TitoliFilter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The end of the period picked on a calendar: the pending filter of the expiring securities. */
class PeriodClickListener(private val fragment: TitoliInScadenzaFiltraTitoliFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setTitleText(fragment.titoliViewModel.getLabel("titoliinscadenza.info.periodto.label")).build()
        picker.addOnPositiveButtonClickListener { millis ->
            val date = DateUtils.normalize(Date(millis))
            fragment.titoliViewModel.onDateFilterSelected()
            fragment.titoliViewModel.pendingFilter.value = TitoliFilter(date)
            fragment.binding.periodTo.editText?.setText(SimpleDateFormat("dd/MM/yyyy", Locale.ITALY).format(date))
        }
        picker.show(fragment.childFragmentManager, "titoli_period_to")
    }
}

/** The filter applied: back to the list, which loads its rows with it. */
class StateObserver(private val fragment: TitoliInScadenzaFiltraTitoliFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().navigateUp()
    }
}

/** The filter's buttons wait while a request runs. */
class UiStateObserver(private val fragment: TitoliInScadenzaFiltraTitoliFragment) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        fragment.binding.applyFilterButton.isEnabled = value !is UiState.Loading
    }
}
