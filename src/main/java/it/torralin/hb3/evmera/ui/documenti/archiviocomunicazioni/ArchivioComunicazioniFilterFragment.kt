/*
 * Lets the user edit the communications archive's date filter: three preset ranges, a reset, an
 * apply button, and start and end days picked from a calendar. Edits go into the view model's
 * `filterState`, which is shared with the list screen through the navigation graph. Apply closes
 * the screen and returns to the list.
 */
package it.torralin.hb3.evmera.ui.documenti.archiviocomunicazioni

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.data.repositories.DateUtils
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import java.util.Calendar
import java.util.Date
import unnamed.DateRangeClickListener

/**
 * The communications archive's filter: the last month, two or three months, or a period of chosen days; applied,
 * the list shows the communications of that period.
 */
class ArchivioComunicazioniFilterFragment : BaseFragment(R.layout.fragment_archivio_comunicazioni_filter) {

    companion object {
        const val COMPANION_ID = 0
    }

    /**
     * Scoped to the archive's navigation graph, so this is the same instance the list screen uses,
     * and its filter edits reach the list.
     */
    override val viewModel: ArchivioComunicazioniViewModel by navGraphViewModels(R.id.navigation_archivio_comunicazioni) {
        defaultViewModelProviderFactory
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar(viewModel.localize(getString(R.string.documenti_archiviocomunicazioni_filtri_title)))
        // The draft starts from the applied filter only on first creation; after a recreation the
        // draft already held in `filterState` survives.
        if (savedInstanceState == null) viewModel.filterState.value = viewModel.filter
        // The three presets get indices 0, 1 and 2 in this order; reset uses 4 and apply uses 3.
        listOf(R.id.filter_last_month, R.id.filter_last_two_months, R.id.filter_last_three_months).forEachIndexed { index, id ->
            view.requireViewById<View>(id).setOnClickListener(DateRangeClickListener(index, this))
        }
        view.requireViewById<View>(R.id.filter_reset).setOnClickListener(DateRangeClickListener(4, this))
        // The listener runs with index 3 before leaving, so its work happens before the list
        // screen is shown again.
        view.requireViewById<View>(R.id.filter_apply).setOnClickListener {
            DateRangeClickListener(3, this).onClick(it)
            findNavController().navigateUp()
        }
        val start = view.requireViewById<TextView>(R.id.filter_start_date)
        val end = view.requireViewById<TextView>(R.id.filter_end_date)
        start.setOnClickListener { pickDay(viewModel.filterState.value?.startDate, viewModel::setStartDate) }
        end.setOnClickListener { pickDay(viewModel.filterState.value?.endDate, viewModel::setEndDate) }
        // Both fields are redrawn from the draft whenever a preset, reset or picked day changes
        // it.
        viewModel.filterState.observe(viewLifecycleOwner) {
            start.text = DateUtils.formatDate(it.startDate)
            end.text = DateUtils.formatDate(it.endDate)
        }
    }

    /** A custom period's day, from the date picker. */
    private fun pickDay(day: Date?, set: (Date) -> Unit) {
        // With no day set yet, the picker opens on the current date.
        val calendar = Calendar.getInstance().apply { time = day ?: Date() }
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
            set(DateUtils.toFilterDate(calendar.time))
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
    }
}
