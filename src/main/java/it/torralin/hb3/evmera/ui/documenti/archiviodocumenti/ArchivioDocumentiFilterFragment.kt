/*
 * Builds the filter screen for the document archive and links its controls to an
 * ArchivioDocumentiViewModel shared across the navigation_archivio_documenti graph. onViewCreated
 * first binds the layout, then fills every label and hint by passing a string resource through
 * viewModel.translate, then attaches listeners. Most buttons share
 * ArchivioDocumentiFilterClickListener and are told apart by the integer codes in the companion
 * object. The rest of the state comes from the view model: the unread switch is seeded from
 * filterEdit, and the period, filterEdit and uiState streams are observed for the life of the
 * view.
 */
package it.torralin.hb3.evmera.ui.documenti.archiviodocumenti

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.client.mobile.ui.databinding.FragmentArchivioDocumentiFilterBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setSameSizeFilterButtons
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import ui.documents.archive.BaseFilterFragment
import ui.documents.archive.CheckedChangeListener
import ui.documents.archive.FilterStateObserver
import ui.documents.archive.PeriodFromClickListener
import ui.documents.archive.PeriodObserver
import ui.documents.archive.PeriodToClickListener
import ui.documents.archive.RapportoFilterClickListener
import ui.documents.archive.TipologiaFilterClickListener
import unnamed.ArchivioDocumentiFilterClickListener

class ArchivioDocumentiFilterFragment : BaseFilterFragment(R.layout.fragment_archivio_documenti_filter) {

    /**
     * Resolved lazily against the back stack entry of the navigation_archivio_documenti graph, so
     * every fragment in that graph that asks the same way gets one shared instance while the graph
     * stays on the back stack.
     */
    val viewModel: ArchivioDocumentiViewModel by navGraphViewModels(R.id.navigation_archivio_documenti) {
        defaultViewModelProviderFactory
    }

    /**
     * Assigned by binding(view) as the first step after super.onViewCreated; any use before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentArchivioDocumentiFilterBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding(view)
        setupToolbar(this, viewModel.translate(getString(R.string.documenti_nav_filtradocumenti)))
        binding.lblNotReadArchivioDocumentiFilter.text = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_solononletti_label))
        binding.lblPeriodArchivioDocumentFilter.text = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_periodo_label))
        binding.oneMonthButtonArchivioDocumentiFilter.apply {
            // The button text is the digit plus a space plus a translated word; the one-month
            // button uses its own resource, while the two- and three-month buttons share one.
            text = "1 " +
                viewModel.translate(
                    getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_periodo_mese_label)
                )
        }
        binding.twoMonthsButtonArchivioDocumentiFilter.apply {
            text = "2 " +
                viewModel.translate(
                    getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_periodo_mesi_label)
                )
        }
        binding.threeMonthsButtonArchivioDocumentiFilter.apply {
            text = "3 " +
                viewModel.translate(
                    getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_periodo_mesi_label)
                )
        }
        binding.periodFromArchivioDocumentiFilter.hint = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_datada_label))
        binding.periodToArchivioDocumentiFilter.hint = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_dataa_label))
        binding.lblSearchArchivioDocumentiFilter.text = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_cercaper_label))
        binding.tabAllSwitchSearchArchivioDocumentiFilter.text =  viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_cercaper_tutti_option))
        binding.tabReportsSwitchSearchArchivioDocumentiFilter.text = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_cercaper_rapporto_option))
        // Only the reports tab is marked selected at start; the all tab's selection is not set
        // here.
        binding.tabReportsSwitchSearchArchivioDocumentiFilter.isSelected = true
        binding.tipologiaDocumentoArchivioDocumentiFilter.hint = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_tipologia_label))
        binding.rapportoArchivioDocumentiFilter.hint = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_rapporto_label))
        binding.clearFilterArchivioDocumentiFilter.text = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_pulisci_btn))
        binding.applyFilterArchivioDocumentiFilter.text = viewModel.translate(getString(R.string.documenti_archiviodocumenti_form_filtradocumenti_applica_btn))

        // The code passed is an action id, not a month count: the one-month button sends
        // DEFAULT_MONTHS, which is 2. The seven private codes run 0 to 6 with no repeats, so the
        // shared listener can tell each button apart.
        binding.oneMonthButtonArchivioDocumentiFilter.setOnClickListener(ArchivioDocumentiFilterClickListener(DEFAULT_MONTHS, this))
        binding.twoMonthsButtonArchivioDocumentiFilter.setOnClickListener(ArchivioDocumentiFilterClickListener(DEFAULT_MONTHS_1, this))
        binding.threeMonthsButtonArchivioDocumentiFilter.setOnClickListener(ArchivioDocumentiFilterClickListener(DEFAULT_MONTHS_2, this))

        // The click goes on the inner EditText of each period field; if a field has no EditText,
        // the safe call leaves it without a listener.
        binding.periodFromArchivioDocumentiFilter.editText?.setOnClickListener(PeriodFromClickListener(this))
        binding.periodToArchivioDocumentiFilter.editText?.setOnClickListener(PeriodToClickListener(this))
        binding.tabAllSwitchSearchArchivioDocumentiFilter.setOnClickListener(ArchivioDocumentiFilterClickListener(DEFAULT_TAB_ALL, this))
        binding.tabReportsSwitchSearchArchivioDocumentiFilter.setOnClickListener(ArchivioDocumentiFilterClickListener(DEFAULT_TAB_REPORTS, this))
        binding.textinputTipologiaDocumentoArchivioDocumentiFilter.setOnClickListener(TipologiaFilterClickListener(this))
        binding.textinputRapportoArchivioDocumentiFilter.setOnClickListener(RapportoFilterClickListener(this))
        binding.applyFilterArchivioDocumentiFilter.setOnClickListener(ArchivioDocumentiFilterClickListener(DEFAULT_CONFIRM, this))
        binding.clearFilterArchivioDocumentiFilter.setOnClickListener(ArchivioDocumentiFilterClickListener(DEFAULT_CANCEL, this))
        // Called after both buttons have their translated text, so the sizing sees the final
        // labels.
        setSameSizeFilterButtons(this, binding.clearFilterArchivioDocumentiFilter, binding.applyFilterArchivioDocumentiFilter)

        // The switch is checked only when filterEdit holds a value whose onlyUnRead is true; a
        // null value leaves it unchecked. It is set before the listener is attached on the next
        // line, so this first assignment does not fire CheckedChangeListener.
        binding.switchNotReadArchiviodDocumentiFilter.isChecked = viewModel.filterEdit.value?.onlyUnRead == true
        binding.switchNotReadArchiviodDocumentiFilter.setOnCheckedChangeListener(CheckedChangeListener(this))
        // The observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and do not pile up when the view is created again.
        viewModel.period.observe(viewLifecycleOwner, PeriodObserver(this))
        viewModel.filterEdit.observe(viewLifecycleOwner, FilterStateObserver(this))
        // requireActivity is safe to call here because the fragment is attached during
        // onViewCreated.
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
    }

    // Throws NullPointerException if a required view of the layout is missing
    private fun binding(view: View) {
        // bind only wraps the hierarchy it is given, so view must be the root built from
        // fragment_archivio_documenti_filter.
        binding = FragmentArchivioDocumentiFilterBinding.bind(view)
    }

    companion object {
        const val DEFAULT_INDEX = 0
        const val STATE_NONE = 0
        /**
         * These are the action ids for ArchivioDocumentiFilterClickListener: 2 to 4 for the period
         * buttons and 5 to 6 for the search tabs.
         */
        private const val DEFAULT_MONTHS = 2
        private const val DEFAULT_MONTHS_1 = 3
        private const val DEFAULT_MONTHS_2 = 4
        private const val DEFAULT_TAB_ALL = 5
        private const val DEFAULT_TAB_REPORTS = 6
        /**
         * Apply sends 0 and clear sends 1; these share values with DEFAULT_INDEX and STATE_NONE,
         * but only the listener reads them.
         */
        private const val DEFAULT_CONFIRM = 0
        private const val DEFAULT_CANCEL = 1
    }
}
