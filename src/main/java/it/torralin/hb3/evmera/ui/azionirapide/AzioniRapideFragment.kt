/*
 * Shows the quick actions for one operation type as up to three lists: One-Click operations,
 * drafts and last payments. onViewCreated takes the type from the navigation arguments, starts the
 * loads and wires each list's adapter to its view-model LiveData. Every list update and every tab
 * switch goes through showList for the tab in selectedIndex, which shows either the list or an
 * empty-list placeholder. Taps record the position and send openOperationEvent, which the view
 * model then opens. Deletes run only after a confirmation dialog.
 */
package it.torralin.hb3.evmera.ui.azionirapide

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import base.mobile.app.domain.models.quickactions.BozzaAzioniRapide
import app.banking.core.domain.models.quickactions.AzioneRapidaItem
import app.ui.fragment.util.SnackbarMessage
import app.core.main.databinding.FragmentAzionirapideBinding
import app.core.main.ui.features.azionirapide.AzioniRapideFragmentArgs
import app.ui.fragment.BaseFragment
import app.core.main.ui.features.azionirapide.bozze.adapter.OnBozzaItemListener
import app.core.main.ui.features.azionirapide.oneclick.adapter.OnOneClickItemListener
import app.payments.list.PaymentItem
import app.payments.list.PaymentsListAdapter
import app.core.main.ui.features.azionirapide.bozze.adapter.BozzeAdapter
import app.core.main.ui.features.azionirapide.oneclick.adapter.OneClickAdapter
import com.google.android.material.tabs.TabLayout
import app.payments.list.PaymentsListAdapter.OnPaymentActionListener
import app.payments.list.PaymentsListAdapter.PaymentAction
import androidx.appcompat.app.AlertDialog
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import shared.ui.util.contextSetting
import app.ui.fragment.util.sendEvent
import shared.ui.util.showConfirmDialog

class AzioniRapideFragment: BaseFragment(R.layout.fragment_azionirapide),
                            OnPaymentActionListener,
                            OnBozzaItemListener,
                            OnOneClickItemListener
{
    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val mainViewModel: MainViewModel by activityViewModels()
    // Scoped to the azioni_rapide navigation graph, so every destination in that graph shares this
    // instance while the graph is on the back stack.
    override val viewModel: AzioniRapideViewModel by navGraphViewModels(R.id.azioni_rapide) {
        defaultViewModelProviderFactory
    }
    private val args: AzioniRapideFragmentArgs by navArgs()

    // Set by setupUltimiList to the view model's loadUltimiList; nothing in this class calls it.
    var onUltimiClick: ((Long, TipologiaAzioneRapida) -> Unit)? = null
    var onPaymentClick: ((Long, TipologiaAzioneRapida) -> Unit)? = null

    private var detailTitle: CharSequence? = null
    private var statusTitle: CharSequence? = null
    private var dateTitle: CharSequence? = null
    private var emptyTitle: CharSequence? = null
    private var emptyDescription: CharSequence? = null
    private var aliasPlaceholder: CharSequence? = null

    private lateinit var binding: FragmentAzionirapideBinding
    // Holds the last confirmation dialog shown; each delete request replaces it.
    private var dialog: AlertDialog? = null
    // Tab index 0..2 (One-Click, drafts, last payments) that the list observers re-show, so data
    // arriving later refreshes whichever tab is current.
    private var selectedIndex: Int = 0

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentAzionirapideBinding.bind(view)

        setToolbarTitle(viewModel.getLabel("azionirapide.nav.azionirapide"))
        viewModel.apply {
            deleteMessage.observe(viewLifecycleOwner) {
                showDeleteSnackbarOrNothing(it)
            }
            successMessage.observe(viewLifecycleOwner) {
                showSuccessSnackbarOrNothing(it)
            }
            // Must be set before the loads and before setupLists, whose hasNoDrafts check reads
            // viewModel.tipologia.
            tipologia = args.tipologia
            doLoadBonifici()
            doLoadUltimiPerTipologia(requireContext().contextSetting())
        }
        setupLists()

        // Posted so it runs after the switch view is laid out. It shows the selected list, or its
        // placeholder when that list is empty.
        binding.azioniRapideSwitch.post {
            showList(selectedIndex)
        }
    }


    // A null message shows nothing and returns null. An indefinite snackbar stays until its close
    // icon is tapped.
    private fun showDeleteSnackbarOrNothing(value: String?) = value
        ?.let {
            mainViewModel.showSnackbar(
                SnackbarMessage(
                    icon = R.drawable.ic_delete_disabled,
                    message = it,
                    closeIcon = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION))
        }

    // Same as the delete snackbar, but with the success icon.
    private fun showSuccessSnackbarOrNothing(value: String?) = value
        ?.let {
            mainViewModel.showSnackbar(
                SnackbarMessage(
                    icon = R.drawable.ic_result_success_16,
                    message = it,
                    closeIcon = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION))
        }


    // observing_component is true when the list at position is empty. That list stays visible even
    // when empty, and the placeholder and its matching icon are shown over it. For example,
    // position 1 with no drafts shows the placeholder with the drafts icon and only the drafts
    // list. A position outside 0..2 hides all three lists.
    private fun updatePlaceholderVisibility(
        observing_component: Boolean,
        position: Int)
    {
        binding.azioniRapideEmptylistPlaceholder.isVisible = observing_component
        binding.azioniRapidePlaceholderIcon1click.isVisible = position == 0 && observing_component
        binding.azioniRapidePlaceholderIconBozze.isVisible = position == 1 && observing_component
        binding.azioniRapidePlaceholderIconUltimi.isVisible = position == 2 && observing_component

        binding.azioniRapideListView1click.isVisible = position == 0
        binding.azioniRapideListViewBozze.isVisible = position == 1
        binding.azioniRapideListViewUltimi.isVisible = position == 2
    }

    /**
     * The lists: the type's One-Click operations, its drafts and its last payments, one tab each (a type
     * with neither One-Click nor drafts shows only its last payments); a tapped item opens its operation.
     */
    private fun setupLists() {
        // Must run first: it creates the PaymentsListAdapter that is cast back below.
        setupUltimiList(binding)
        val oneClick = OneClickAdapter(this, viewModel.getLabel("azionirapide.info.oneclick.aliasplaceholder.label"))
        val bozze = BozzeAdapter(this)
        binding.azioniRapideListView1click.adapter = oneClick
        binding.azioniRapideListViewBozze.adapter = bozze
        val ultimi = binding.azioniRapideListViewUltimi.adapter as PaymentsListAdapter
        // Each update re-runs showList so the placeholder follows the list's emptiness. Last
        // payments do this in submitList's commit callback, because the adapter's item count
        // changes only after the asynchronous diff finishes.
        viewModel.preferitiList.observe(viewLifecycleOwner) { oneClick.items = it; showList(selectedIndex) }
        viewModel.bozzeList.observe(viewLifecycleOwner) { bozze.items = it; showList(selectedIndex) }
        viewModel.ultimiList.observe(viewLifecycleOwner) { items ->
            ultimi.submitList(items.map { PaymentsListAdapter.PaymentListItem.PaymentsItemRecyclerItem(it) }) { showList(selectedIndex) }
        }
        // Null events are ignored; any other event is passed to openOperation.
        viewModel.openOperationEvent.observe(viewLifecycleOwner) { it?.let(viewModel::openOperation) }
        // With no One-Click and no drafts, the tabs stay hidden as setupUltimiList left them. The
        // posted showList(2) then shows only the last payments.
        if (!viewModel.isOneClickEnabled && viewModel.tipologia.hasNoDrafts()) {
            selectedIndex = 2
            return
        }
        binding.azioniRapideSwitch.isVisible = true
        binding.azioniRapideSwitchLay.isVisible = true
        binding.azioniRapideSwitchIndicator.isVisible = true
        // Tab order must match the list indexes 0, 1, 2 that showList and
        // updatePlaceholderVisibility use.
        listOf(R.string.azionirapide_tab_oneclick, R.string.azionirapide_tab_bozze, R.string.azionirapide_tab_ultimi).forEach {
            binding.azioniRapideSwitch.addTab(binding.azioniRapideSwitch.newTab().setText(localizedText(it)))
        }
        binding.azioniRapideSwitch.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // The tab position is used directly as the list index.
            override fun onTabSelected(tab: TabLayout.Tab) = showList(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) = Unit
            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
    }

    /** The list of tab [position], or its placeholder when it is empty. */
    private fun showList(position: Int) {
        selectedIndex = position
        // position must be 0..2 or the lookup throws.
        val list = listOf(binding.azioniRapideListView1click, binding.azioniRapideListViewBozze, binding.azioniRapideListViewUltimi)[position]
        // A list with no adapter counts as empty.
        updatePlaceholderVisibility((list.adapter?.itemCount ?: 0) == 0, position)
        // For example, position 1 reads "azionirapide.info.bozze.placeholder.title.label" and the
        // matching description label.
        val placeholder = listOf("oneclick", "bozze", "ultimi")[position]
        binding.azioniRapidePlaceholderTitle.text = viewModel.getLabel("azionirapide.info.$placeholder.placeholder.title.label")
        binding.azioniRapidePlaceholderText.text = viewModel.getLabel("azionirapide.info.$placeholder.placeholder.description.label")
    }

    /** A type whose forms keep no drafts at the bank (loadBozzeList loads none for it). */
    private fun TipologiaAzioneRapida.hasNoDrafts() = this !in listOf(
        TipologiaAzioneRapida.BONIFICO_AG_FISCALE, TipologiaAzioneRapida.BONIFICO_ESTERO, TipologiaAzioneRapida.BOLLETTINO_BIANCO,
        TipologiaAzioneRapida.BOLLETTINO_PREMARCATO, TipologiaAzioneRapida.BOLLETTINO_FRECCIA, TipologiaAzioneRapida.F_24,
        TipologiaAzioneRapida.CYTENIX
    )

    private fun setupUltimiList(binding: FragmentAzionirapideBinding) {
        onUltimiClick = viewModel::loadUltimiList

        // noShowReadyOptions is passed as true. Row actions come back through onPaymentAction.
        binding.azioniRapideListViewUltimi.adapter = PaymentsListAdapter(
            adapterListener = this,
            detailTitle = localizedString(R.string.pagamenti_effettuati_row_detail_title),
            statusTitle = localizedString(R.string.elencobonificiripetitivi_info_stato_label),
            dateTitle = localizedString(R.string.pagamenti_effettuati_data_inserimento_label),
            noShowReadyOptions = true)

        // The query reaches filterUltimi only when the search field loses focus; see
        // setupSearchField.
        binding.setupSearchField { viewModel.filterUltimi(it) }

        // Default texts for the single-list case; showList overwrites them for whichever tab is
        // shown.
        binding.azioniRapidePlaceholderTitle.text = viewModel.getLabel("azionirapide.info.ultimi.placeholder.title.label")
        binding.azioniRapidePlaceholderText.text = viewModel.getLabel("azionirapide.info.ultimi.placeholder.description.label")

        binding.azioniRapideListTitle.text = viewModel.getLabel("azionirapide.info.ultimipagamenti.title.label")
        // Tabs start hidden; setupLists reveals them when the type has One-Click or drafts.
        binding.azioniRapideSwitch.isVisible = false
        binding.azioniRapideSwitchLay.isVisible = false
        binding.azioniRapideSwitchIndicator.isVisible = false
        binding.azioniRapideListLay.setBackgroundColor(ContextCompat.getColor(
            requireContext(),
            R.color.bgSection))
        binding.azioniRapidePlaceholderIcon1click.isVisible = false
        binding.azioniRapidePlaceholderIconBozze.isVisible = false
        binding.azioniRapidePlaceholderIconUltimi.isVisible = true
    }

    fun FragmentAzionirapideBinding.setupSearchField(
        block: (q: String) -> Unit)
    {

        // Returns false so the keyboard's default handling still runs. Clearing focus on the
        // search action fires the focus listener below, which runs the search.
        azioniRapideRicerca.editText    // Search button actions.
          ?.setOnEditorActionListener { v, i, _ ->
            // Search message "IME_ACTION_SEARCH" (3).
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                v.clearFocus()
            }

            return@setOnEditorActionListener false
        }

        // Tapping the end icon also clears focus, so it too triggers the search.
        azioniRapideRicerca.setEndIconOnClickListener {
            azioniRapideRicerca.editText?.clearFocus()
        }

        // The search runs only when focus is lost, with "" when there is no text. The end icon is
        // hidden while the field is being edited.
        azioniRapideRicerca.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Update search list.
                this@AzioniRapideFragment.hideKeyboard()
                block(azioniRapideRicerca.editText?.text?.toString() ?: "")
            }

            // The End Icon opposite case.
            this@AzioniRapideFragment.binding.azioniRapideRicerca.setEndIconVisible(!hasFocus)
        }
    }

    // Does nothing and returns null.
    override fun onOneClickItemAction(item: AzioneRapidaItem, position: Int): Unit? = null

    // The position is recorded before the event is sent. An item without a dataModel only records
    // its position and opens nothing.
    override fun onOneClickItemClick(item: AzioneRapidaItem, position: Int): Unit? {
        viewModel.selectedPosition = position
        item.dataModel?.let { viewModel.openOperationEvent.sendEvent(it) }

        return Unit
    }

    // Drafts always send their operation, and openOperationEvent's observer opens it.
    override fun onBozzaItemClick(item: BozzaAzioniRapide, _position: Int) {
        viewModel.selectedPosition = _position
        viewModel.openOperationEvent.sendEvent(item.operation)
    }

    // deleteBozza runs only from the confirm button's listener. The title is the label followed by
    // " ?".
    override fun onBozzaItemDelete(item: BozzaAzioniRapide, position: Int) {
        dialog = requireActivity().showConfirmDialog(
            title = "${viewModel.getLabel("azionirapide.info.dialog.vuoieliminare.label")} ?",
            leftButton = viewModel.getLabel("azionirapide.info.dialog.annulla.btn"),
            rightButton = viewModel.getLabel("azionirapide.info.dialog.vuoieliminare.btn"),
            listener = { viewModel.deleteBozza(item) }).show()
    }

    // When the alias is null, the title uses the same placeholder label the One-Click adapter
    // shows. An example title is: label: "alias" ?
    override fun onOneClickItemDelete(item: AzioneRapidaItem, _position: Int): Unit? {
        dialog = requireActivity().showConfirmDialog(
            title = "${viewModel.getLabel("azionirapide.info.dialog.vuoieliminare.label")}: " +
                    "\"${item.data.alias ?: viewModel.getLabel("azionirapide.info.oneclick.aliasplaceholder.label")}" +
                    "\" ?",
            leftButton = viewModel.getLabel("azionirapide.info.dialog.annulla.btn"),
            rightButton = viewModel.getLabel("azionirapide.info.dialog.vuoieliminare.btn"),
            listener = { viewModel.deleteOneClick(item) }).show()

        return Unit
    }

    /**
     * Send action item to viewmodel
     *
     */
    override fun onPaymentAction(item: PaymentItem, action: PaymentAction) {
        // indexOf gives -1 when the item is not in ultimiList; 0 is used only when the list value
        // is null.
        viewModel.selectedPosition =
            viewModel.ultimiList.value?.indexOf(item) ?: 0
        viewModel.runAction(action, item)
    }
}
