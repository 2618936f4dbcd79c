/*
 * Holds the parts of the archive filter screen: a base fragment that returns to the list once a
 * filter is applied, date pickers for the period's ends, the unread-only switch, and two observers
 * that redraw the form from an ArchiveDocumentFilter. No listener writes to the form directly.
 * Each one calls a view model setter, and the observers then write the resulting filter back into
 * the fields. The archive view model is scoped to the navigation_archivio_documenti graph, so
 * every screen that fetches it from that graph gets the same instance.
 */
package ui.documents.archive

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.documents.dto.ArchiveDocumentFilter
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.documenti.archiviodocumenti.ArchivioDocumentiFilterFragment
import it.torralin.hb3.evmera.ui.documenti.archiviodocumenti.ArchivioDocumentiViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Base of the archive's filter screen: once the filter is applied, the list again. */
abstract class BaseFilterFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    /**
     * Every view model made through this fragment uses the app container's factory, including the
     * graph-scoped one below.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getViewModelStoreOwner throws IllegalArgumentException if the
        // navigation_archivio_documenti graph is not on the back stack.
        val archive = ViewModelProvider(findNavController().getViewModelStoreOwner(R.id.navigation_archivio_documenti), defaultViewModelProviderFactory)
            .get(ArchivioDocumentiViewModel::class.java)
        // A null value means no filter has been applied, so the screen stays open. Any non-null
        // value pops the screen off the back stack.
        archive.filterApplied.observe(viewLifecycleOwner) { if (it != null) findNavController().popBackStack() }
    }
}

/**
 * This is a getter, so each read builds a new SimpleDateFormat and no instance is shared between
 * calls. With this pattern, day 5 of month 3 prints as 05/03 followed by the four-digit year.
 */
private val dateFormat get() = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)

/** The date picker of a period's end, on the date the filter holds. */
private fun pickDate(fragment: ArchivioDocumentiFilterFragment, current: Date?, onPicked: (Date) -> Unit) {
    // With no date in the filter yet, the picker opens on today.
    val calendar = Calendar.getInstance().apply { time = current ?: Date() }
    // The dialog's month is zero-based, like Calendar's, so it passes through unchanged. clear()
    // zeroes the time fields, so the picked Date is midnight of that day in the default time zone.
    DatePickerDialog(fragment.requireContext(), { _, year, month, day ->
        onPicked(Calendar.getInstance().apply { clear(); set(year, month, day) }.time)
    }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show()
}

/** The period's start picked. */
class PeriodFromClickListener(private val fragment: ArchivioDocumentiFilterFragment) : View.OnClickListener {
    /**
     * The start date seeds the picker. The picked date goes only to setInitialDate, and
     * PeriodObserver then writes it into the field.
     */
    override fun onClick(v: View?) = pickDate(fragment, fragment.viewModel.filterEdit.value?.fromDate) { fragment.viewModel.setInitialDate(it) }
}

/** The period's end picked. */
class PeriodToClickListener(private val fragment: ArchivioDocumentiFilterFragment) : View.OnClickListener {
    /**
     * Works like the start picker, but reads and sets the period's end.
     */
    override fun onClick(v: View?) = pickDate(fragment, fragment.viewModel.filterEdit.value?.toDate) { fragment.viewModel.setFinalDate(it) }
}

/** Only the unread documents, or all. */
class CheckedChangeListener(private val fragment: ArchivioDocumentiFilterFragment) : CompoundButton.OnCheckedChangeListener {
    /**
     * Each change of the switch calls setOnlyUnread, including changes made in code.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) = fragment.viewModel.setOnlyUnread(isChecked)
}

/** The period's dates shown, and the 1, 2 or 3 months button that matches them. */
class PeriodObserver(private val fragment: ArchivioDocumentiFilterFragment) : Observer<ArchiveDocumentFilter> {
    /**
     * When the layout has no EditText, the set is skipped. A null date clears the field, because
     * setText(null) shows empty text.
     */
    override fun onChanged(value: ArchiveDocumentFilter) = with(fragment.binding) {
        periodFromArchivioDocumentiFilter.editText?.setText(value.fromDate?.let { dateFormat.format(it) })
        periodToArchivioDocumentiFilter.editText?.setText(value.toDate?.let { dateFormat.format(it) })
        // Each month button is checked on its own, so if the period matches none of them, no
        // button is selected.
        oneMonthButtonArchivioDocumentiFilter.isSelected = fragment.viewModel.isDefaultPeriod(1)
        twoMonthsButtonArchivioDocumentiFilter.isSelected = fragment.viewModel.isDefaultPeriod(2)
        threeMonthsButtonArchivioDocumentiFilter.isSelected = fragment.viewModel.isDefaultPeriod(3)
    }
}

/** The edited filter shown: its type, its account (or the "all" tab), the unread switch. */
class FilterStateObserver(private val fragment: ArchivioDocumentiFilterFragment) : Observer<ArchiveDocumentFilter> {
    override fun onChanged(value: ArchiveDocumentFilter) = with(fragment.binding) {
        val viewModel = fragment.viewModel
        // getOrNull turns an index outside the labels, such as -1, into null instead of throwing,
        // and null clears the field.
        textinputTipologiaDocumentoArchivioDocumentiFilter.setText(viewModel.getTipologiaLabels().getOrNull(viewModel.getSelectedTipologiaIndex()))
        textinputRapportoArchivioDocumentiFilter.setText(viewModel.getRapportoLabels().getOrNull(viewModel.getSelectedRapportoIndex()))
        // A null reportCode means all accounts. In that case the all tab is selected and the
        // account field is set to GONE, so it takes no space.
        tabAllSwitchSearchArchivioDocumentiFilter.isSelected = value.reportCode == null
        tabReportsSwitchSearchArchivioDocumentiFilter.isSelected = value.reportCode != null
        rapportoArchivioDocumentiFilter.visibility = if (value.reportCode != null) View.VISIBLE else View.GONE
        // Reset is enabled whenever the edited filter is unequal, by its equals, to the filter
        // buildDefaultFilter returns.
        viewModel.resetEnabled.value = value != viewModel.buildDefaultFilter()
    }
}

/** The filter screen's view model, as the type and account pickers call it. */
fun ArchivioDocumentiFilterFragment.getViewModel(): ArchivioDocumentiViewModel = viewModel
