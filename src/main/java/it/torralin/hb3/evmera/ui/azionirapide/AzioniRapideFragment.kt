package it.torralin.hb3.evmera.ui.azionirapide

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.core.domain.model.azionirapide.BozzaItem
import app.core.domain.model.azionirapide.OneClickItem
import app.ui.fragment.util.SnackbarMessage
import app.core.main.common.hideKeyboard
import app.core.main.common.setToolbarTitle
import app.core.main.databinding.FragmentAzionirapideBinding
import app.core.main.ui.features.azionirapide.AzioniRapideFragmentArgs
import app.core.main.ui.features.azionirapide.BaseFragment
import app.core.main.ui.features.azionirapide.bozze.adapter.OnBozzaItemListener
import app.core.main.ui.features.azionirapide.oneclick.adapter.OnOneClickItemListener
import app.payments.list.PaymentItem
import app.payments.list.PaymentsListAdapter
import app.payments.list.OnPaymentActionListener
import app.payments.list.PaymentAction
import androidx.appcompat.app.AlertDialog as h
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import shared.ui.util.contextSetting
import shared.ui.util.sendEvent
import shared.ui.util.showConfirmDialog

class AzioniRapideFragment: BaseFragment(R.layout.fragment_azionirapide),
                            OnPaymentActionListener,
                            OnBozzaItemListener,
                            OnOneClickItemListener
{
    companion object {
        const val DEFAULT_POSITION = 0
    }

    // Activity-scoped, so snackbars are shown by the host activity and not by this fragment's
    // view.
    private val mainViewModel: MainViewModel by activityViewModels()
    // Scoped to the azioni_rapide navigation graph, so destinations in that graph share this
    // instance while the graph is on the back stack.
    override val viewModel: AzioniRapideViewModel by navGraphViewModels(R.id.azioni_rapide) {
        defaultViewModelProviderFactory
    }
    private val args: AzioniRapideFragmentArgs by navArgs()

    var onUltimiClick: ((Long, TipologiaAzioneRapida) -> Unit)? = null
    var onPaymentClick: ((Long, TipologiaAzioneRapida) -> Unit)? = null

    private var detailTitle: CharSequence? = null
    private var statusTitle: CharSequence? = null
    private var dateTitle: CharSequence? = null
    private var emptyTitle: CharSequence? = null
    private var emptyDescription: CharSequence? = null
    private var aliasPlaceholder: CharSequence? = null

    private lateinit var binding: FragmentAzionirapideBinding
    private var dialog: h? = null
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
            doLoadBonifici()
            doLoadUltimiPerTipologia(requireContext().contextSetting())
        }

        // Posted so it runs after the switch view is laid out. It starts on the first tab with its
        // placeholder shown.
        binding.azioniRapideSwitch.post {
            updatePlaceholderVisibility(true, DEFAULT_POSITION)
        }
    }


    // Null means nothing to show. The snackbar has indefinite duration, so it stays until the user
    // dismisses it.
    private fun showDeleteSnackbarOrNothing(value: String?) = value
        ?.let {
            mainViewModel.showSnackbar(
                SnackbarMessage(
                    iconResId = R.drawable.ic_delete_disabled,
                    text = it,
                    dismissIconResId = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION))
        }

    private fun showSuccessSnackbarOrNothing(value: String?) = value
        ?.let {
            mainViewModel.showSnackbar(
                SnackbarMessage(
                    iconResId = R.drawable.ic_result_success_16,
                    text = it,
                    dismissIconResId = R.drawable.ic_close_edit,
                    duration = CDSFadingSnackbarDuration.INDEFINITE_DURATION))
        }


    // Tab positions are 0 = one-click, 1 = drafts, 2 = recent. The flag only governs the
    // placeholder and its icon; the list for the position shows either way. A position outside
    // 0..2 hides every list.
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

    private fun setupUltimiList(binding: FragmentAzionirapideBinding) {
        // Routes recent-payment clicks to the view model's per-type loader.
        onUltimiClick = viewModel::getUltimiList

        binding.azioniRapideListViewUltimi.adapter = PaymentsListAdapter(
            adapterListener = this,
            detailTitle = localizedString(R.string.pagamenti_effettuati_row_detail_title),
            statusTitle = localizedString(R.string.elencobonificiripetitivi_info_stato_label),
            dateTitle = localizedString(R.string.pagamenti_effettuati_data_inserimento_label),
            noShowReadyOptions = true)

        binding.setupSearchField { viewModel.searchUltimi(it) }

        binding.azioniRapidePlaceholderTitle.text = viewModel.getLabel("azionirapide.info.ultimi.placeholder.title.label")
        binding.azioniRapidePlaceholderText.text = viewModel.getLabel("azionirapide.info.ultimi.placeholder.description.label")

        binding.azioniRapideListTitle.text = viewModel.getLabel("azionirapide.info.ultimipagamenti.title.label")
        // The recent list has no tab switch, so the switch, its layout and its indicator are
        // hidden.
        binding.azioniRapideSwitch.isVisible = false
        binding.azioniRapideSwitchLay.isVisible = false
        binding.azioniRapideSwitchIndicator.isVisible = false
        binding.azioniRapideListLay.setBackgroundColor(ContextCompat.getColor(
            requireContext(),
            R.color.bgSection))
        // Only the recent placeholder icon applies to this list.
        binding.azioniRapidePlaceholderIcon1click.isVisible = false
        binding.azioniRapidePlaceholderIconBozze.isVisible = false
        binding.azioniRapidePlaceholderIconUltimi.isVisible = true
    }

    // Extension on the binding so the listeners can reach the search field directly. Each list
    // passes its own search callback.
    fun FragmentAzionirapideBinding.setupSearchField(
        block: (q: String) -> Unit)
    {

        azioniRapideRicerca.editText    // Search button actions.
          ?.setOnEditorActionListener { v, i, _ ->
            // Search message "IME_ACTION_SEARCH" (3).
            if (i == EditorInfo.IME_ACTION_SEARCH) {
                v.clearFocus()
            }

            // Returning false lets the default editor action handling run after the focus is
            // cleared.
            return@setOnEditorActionListener false
        }

        azioniRapideRicerca.setEndIconOnClickListener {
            azioniRapideRicerca.editText?.clearFocus()
        }

        // The search runs only when the field loses focus. The IME search action and the end icon
        // both trigger it by clearing focus.
        azioniRapideRicerca.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                // Update search list.
                this@AzioniRapideFragment.hideKeyboard()
                // Null text is sent as an empty query.
                block(azioniRapideRicerca.editText?.text?.toString() ?: "")
            }

            // The End Icon opposite case.
            this@AzioniRapideFragment.binding.azioniRapideRicerca.setEndIconVisible(!hasFocus)
        }
    }

    // Returns null: one-click items have no secondary action here.
    override fun onOneClickItemAction(item: OneClickItem, position: Int): Unit? = null

    override fun onOneClickItemClick(item: OneClickItem, position: Int): Unit? {
        viewModel.selectedPosition = position
        // An item with no operation sends no event but still updates the selected position.
        item.operation?.let { viewModel.openOperationEvent.sendEvent(it) }

        return Unit
    }

    override fun onBozzaItemClick(item: BozzaItem, _position: Int) {
        viewModel.selectedPosition = _position
        viewModel.openOperationEvent.sendEvent(item.operation)
    }

    override fun onBozzaItemDelete(item: BozzaItem, position: Int) {
        // The dialog is kept in a field so it is still referenced after this call returns.
        dialog = requireActivity().showConfirmDialog(
            title = "${viewModel.getLabel("azionirapide.info.dialog.vuoieliminare.label")} ?",
            leftButton = viewModel.getLabel("azionirapide.info.dialog.annulla.btn"),
            rightButton = viewModel.getLabel("azionirapide.info.dialog.vuoieliminare.btn"),
            listener = { viewModel.deleteBozza(item) }).h()
    }

    // A null alias falls back to the placeholder label, e.g. title "<label>: "<alias>" ?".
    override fun onOneClickItemDelete(item: OneClickItem, _position: Int): Unit? {
        dialog = requireActivity().showConfirmDialog(
            title = "${viewModel.getLabel("azionirapide.info.dialog.vuoieliminare.label")}: " +
                    "\"${item.details.alias ?: viewModel.getLabel("azionirapide.info.oneclick.aliasplaceholder.label")}" +
                    "\" ?",
            leftButton = viewModel.getLabel("azionirapide.info.dialog.annulla.btn"),
            rightButton = viewModel.getLabel("azionirapide.info.dialog.vuoieliminare.btn"),
            listener = { viewModel.deleteOneClick(item) }).h()

        return Unit
    }

    /**
     * Send action item to viewmodel
     *
     */
    override fun onPaymentAction(item: PaymentItem, action: PaymentAction) {
        // A null list gives position 0. An item missing from the list gives -1 from indexOf.
        viewModel.selectedPosition =
            viewModel.ultimiItems.value?.indexOf(item) ?: 0
        viewModel.runAction(action, item)
    }
}
