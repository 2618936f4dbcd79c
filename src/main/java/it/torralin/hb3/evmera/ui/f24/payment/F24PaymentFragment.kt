/*
 * Lets the user edit the payment reasons of an F24 form and its operation id, and reaches search
 * screens to pick a tribute, province and agency. The reasons live in F24PaymentViewModel and the
 * form in F24ViewModel, both scoped to the f24_navigation graph, so they survive trips to the
 * search screens. Adapter callbacks turn each edit into an updateItems call that rebuilds the list
 * with only the item whose id matches changed. Search screens answer through fragment result keys,
 * and selectedId, set before leaving, tells the tribute listener which item to update. Toolbar
 * back and system back both wipe the draft before navigating up.
 */
package it.torralin.hb3.evmera.ui.f24.payment

import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import app.ui.binding.FragmentF24PaymentBinding
import app.core.shared.main.screens.forms.payment.BasePaymentFragment
import app.core.shared.main.screens.forms.payment.F24PaymentReasonAdapter
import app.core.shared.main.screens.forms.payment.ChannelSyncListenerWatcher
import app.core.shared.main.screens.forms.payment.F24ReasonItem
import app.core.shared.main.screens.forms.payment.F24Section
import app.core.shared.main.screens.forms.payment.PaymentDraft
import app.ui.list.InfoTooltip
import ca.cards.support.createDialogWithTwoButtons
import ca.cards.support.setupEndIconClick
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.f24.F24ViewModel
import it.torralin.hb3.evmera.ui.f24.search.F24SearchType
import it.torralin.hb3.evmera.ui.f24.copy
import app.main.modules.presentation.ui.f24.payment.copy
import app.main.modules.presentation.ui.f24.payment.isExpanded
import unnamed.F24PaymentClickListener

class F24PaymentFragment : BasePaymentFragment(R.layout.fragment_f24_payment), F24PaymentReasonAdapter.Callbacks {

    /**
     * Scoped to the navigation graph's back stack entry, so the same instance, and its modelloF24,
     * is shared by every screen in f24_navigation while that graph stays on the back stack.
     */
    val navViewModel: F24ViewModel by navGraphViewModels(R.id.f24_navigation) { defaultViewModelProviderFactory }
    override val viewModel: F24PaymentViewModel by navGraphViewModels(R.id.f24_navigation) { defaultViewModelProviderFactory }
    private val mainViewModel: MainViewModel by activityViewModels()

    lateinit var binding: FragmentF24PaymentBinding
    /**
     * Holds the last delete confirmation shown by onDeleteReason.
     */
    private var dialog: AlertDialog? = null
    private lateinit var listAdapter: F24PaymentReasonAdapter

    /**
     * The shared form is emptied and its total and validity recomputed before navigateUp, so the
     * previous screen shows no reasons or amount from this visit.
     */
    private fun resetAndGoBack() {
        viewModel.paymentDraft = PaymentDraft()
        viewModel.clearItems()

        navViewModel.modelloF24 = navViewModel.modelloF24.copy(
            paymentReasons = listOf(),
            paymentAmount = null
        )
        navViewModel.updateTotalAmount()
        navViewModel.refreshValidity()
        findNavController().navigateUp()
    }

    /**
     * Each case maps over all items and copies each, replacing the field only where it.id equals
     * id, so a null id matches only items whose id is also null. Agency is the exception: it goes
     * through setAgencyOnSelected and ignores id. Fields not listed are dropped.
     */
    override fun onFieldTextChanged(id: Long?, field: F24PaymentReasonField, text: String) {
        when (field) {
            F24PaymentReasonField.Agency -> viewModel.setAgencyOnSelected(text)
            F24PaymentReasonField.TaxType -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(taxType = if (it.id == id) text else it.taxType)
                    }
                }
            }
            F24PaymentReasonField.TaxDate -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(taxDate = if (it.id == id) text else it.taxDate)
                    }
                }
            }
            F24PaymentReasonField.DebitAmount -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(debitAmount = if (it.id == id) text else it.debitAmount)
                    }
                }
            }
            F24PaymentReasonField.CreditAmount -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(creditAmount = if (it.id == id) text else it.creditAmount)
                    }
                }
            }
            F24PaymentReasonField.TaxYear -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(taxYear = if (it.id == id) text else it.taxYear)
                    }
                }
            }
            F24PaymentReasonField.Progressive -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(progressive = if (it.id == id) text else it.progressive)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * A new section clears tribute and tributeDescription, so a tribute picked under the old
     * section is not kept. isTributeSection is true only for the treasury and region keys; for
     * example codiciTributiEntiLocali gives false, although onReasonAction still opens a tribute
     * search for it. A null section changes nothing.
     */
    override fun onSectionSelected(id: Long?, section: F24Section?) {
        if (section == null) return

        viewModel.updateItems { items ->
            items.map {
                if (it.id == id) it.copy(
                    section = section,
                    tribute = null,
                    tributeDescription = null,
                    isTributeSection = section.key == "codiciTributiErario" || section.key == "codiciTributiRegioni"
                ) else it.copy()
            }
        }
    }

    /**
     * Same per-id copy pattern as onFieldTextChanged, for the boolean flags. Other fields are
     * ignored.
     */
    override fun onFieldCheckedChanged(
        id: Long?,
        field: F24PaymentReasonField,
        isChecked: Boolean
    ) {
        when (field) {
            F24PaymentReasonField.TaxCredit -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(taxCredit = if (it.id == id) isChecked else it.taxCredit)
                    }
                }
            }
            F24PaymentReasonField.TaxRate -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(taxRate = if (it.id == id) isChecked else it.taxRate)
                    }
                }
            }
            F24PaymentReasonField.StampDuty -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(stampDuty = if (it.id == id) isChecked else it.stampDuty)
                    }
                }
            }
            F24PaymentReasonField.Subventions -> {
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(subventions = if (it.id == id) isChecked else it.subventions)
                    }
                }
            }
            else -> {}
        }
    }

    /**
     * Uses updateItemsSilently, unlike the field edits. A null id does nothing.
     */
    override fun onExpandChanged(id: Long?, isExpanded: Boolean) {
        id?.let {
            viewModel.updateItemsSilently { items ->
                items.map { if (it.id != id) it.copy() else it.copy(isExpanded = isExpanded) }
            }
        }
    }

    /**
     * A reason counts as untouched when, after its id, number and isExpanded are copied from a
     * freshly created empty item, it equals that empty item with ==. Untouched reasons are removed
     * at once, others only after the user confirms. A null id leaves isClean true and calls
     * removeItem(null) directly. An id with no matching item gives a null cleanedItem, which is
     * not equal, so the dialog is shown.
     */
    override fun onDeleteReason(id: Long?) {
        var isClean = true
        if (id != null) {
            val newItem = viewModel.createEmptyItem().copy()
            val item = viewModel.items?.find { it.id == id }
            val cleanedItem = item?.copy(
                id = newItem.id,
                number = newItem.number,
                isExpanded = newItem.isExpanded,
            )
            isClean = cleanedItem == newItem
        }

        if (isClean) viewModel.removeItem(id)
        else {
            dialog = requireActivity().createDialogWithTwoButtons(
                title = "",
                message = viewModel.getTextFromDictionary(
                    getString(R.string.f24_modal_eliminamotivo)
                ),
                noButtonTitle = viewModel.getTextFromDictionary(
                    getString(R.string.f24_modal_eliminamotivo_no)
                ),
                yesButtonTitle = viewModel.getTextFromDictionary(
                    getString(R.string.f24_modal_eliminamotivo_yes)
                ),
                onConfirm = { viewModel.removeItem(id) }
            ).show()
        }
    }

    /**
     * selectedId is stored before anything else so the tribute result listener in onViewCreated
     * can find the item to update when the search screen returns.
     */
    override fun onReasonAction(id: Long?, field: F24PaymentReasonField) {
        viewModel.selectedId = id
        when (field) {
            F24PaymentReasonField.Tribute -> {
                val predicate = { item: F24ReasonItem -> item.id == id }
                val selectedTributeType = viewModel.items?.find(predicate)?.section?.key
                // The item's section key picks the search type. With no section, or any other key,
                // searchEnum is null and nothing opens, though selectedId stays set.
                val searchEnum = when (selectedTributeType) {
                    "codiciTributiErario" -> F24SearchType.TRIBUTE_TREASURY
                    "codiciTributiRegioni" -> F24SearchType.TRIBUTE_REGION
                    "codiciTributiEntiLocali" -> F24SearchType.TRIBUTE_LOCAL_AGENCIES
                    else -> null
                }
                searchEnum?.let { enum ->
                    viewModel.clearItems()
                    findNavController().navigate(
                        F24PaymentFragmentDirections.actionNavigateToF24SearchFragment(enum)
                    )
                }
            }
            // Agency selection is two steps: the province search opens first, and its result
            // starts the agency search (see the province_request_key listener).
            F24PaymentReasonField.Agency -> {
                viewModel.clearItems()
                findNavController().navigate(
                    F24PaymentFragmentDirections.actionNavigateToF24SearchFragment(F24SearchType.PROVINCE)
                )
            }
            else -> {}
        }
    }

    //region Lifecycle methods

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)

        binding = FragmentF24PaymentBinding.bind(view)
        setupToolbarBackWithAction(
            viewModel.getTextFromDictionary(
                getString(R.string.f24_nav_motivodelpagamento)
            )
        ) { resetAndGoBack() }

        // Tied to viewLifecycleOwner, so the callback is dropped with the view. System back does
        // the same reset as the toolbar arrow.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            resetAndGoBack()
        }

        val sections = viewModel.getSections()
        listAdapter = F24PaymentReasonAdapter(this, sections)

        // A null operationId shows an empty field.
        binding.operationIdInput.editText?.setText(navViewModel.modelloF24.operationId ?: "")

        // Results from the search screens
        setFragmentResultListener("tribute_request_key") { _, result ->
            val tributeSearched = result.getString("search_result_key", "")
            viewModel.selectedId?.let { idSelected ->
                viewModel.updateItems { items ->
                    items.map {
                        it.copy(tribute = if (it.id == idSelected) tributeSearched else it.tribute)
                    }
                }
            }
        }

        setFragmentResultListener("agency_request_key") { _, result ->
            val agencySearched = result.getString("search_result_key", "")
            viewModel.setAgencyOnSelected(agencySearched)
        }

        // Only the first two characters of the trimmed province result go to the agency search,
        // for example "  AB xyz" becomes "AB".
        setFragmentResultListener("province_request_key") { _, result ->
            val provinceSearched = result.getString("search_result_key", "")
            findNavController().navigate(
                F24PaymentFragmentDirections.actionNavigateToF24SearchFragment(
                    type = F24SearchType.AGENCY,
                    provincia = provinceSearched.trim().take(2)
                )
            )
        }

        binding.operationIdLabel.text = viewModel.getTextFromDictionary(
            getString(R.string.f24_info_codiceidentificativooperazione_sectiontitle)
        )
        binding.operationIdInput.hint = viewModel.getTextFromDictionary(
            getString(R.string.f24_form_codiceidentificativooperazione_label)
        )
        binding.addPaymentReasonButton.text = viewModel.getTextFromDictionary(
            getString(R.string.f24_form_aggiunginuovomotivo_btn)
        )
        binding.confirmButton.text = viewModel.getTextFromDictionary(
            getString(R.string.f24_form_conferma_btn)
        )
        binding.operationIdInput.editText?.addTextChangedListener(
            ChannelSyncListenerWatcher(this)
        )
        val tooltip = InfoTooltip(
            requireContext(),
            viewModel.getTextFromDictionary(
                getString(R.string.f24_motivoPagamento_codiceIdentificativoOperazione_tooltip)
            )
        )
        setupEndIconClick(tooltip, binding.operationIdInput)
        binding.addPaymentReasonButton.setOnClickListener { viewModel.addItem() }
        // processItems runs before the click listener is built and invoked with 1 and this
        // fragment.
        binding.confirmButton.setOnClickListener { viewModel.processItems(); F24PaymentClickListener(1, this).onClick(it) }
        binding.paymentReasonList.adapter = listAdapter


        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.title.observe(viewLifecycleOwner) { }
        // The confirm button is enabled only while formValid is true.
        viewModel.formValid.observe(viewLifecycleOwner) { isValid ->
            binding.confirmButton.isEnabled = isValid
        }
        // Each change pushes the current list to the adapter and renumbers the items. When the
        // list becomes empty in screen flow, a new item is added, so deleting the last reason
        // there leaves one blank reason.
        viewModel.itemsChanged.observe(viewLifecycleOwner) { itemsChanged ->
            if (itemsChanged) {
                listAdapter.updateData(viewModel.items ?: emptyList())
                viewModel.numberItems(viewModel.items!!)
                if ((viewModel.items ?: emptyList()).isEmpty() && viewModel.isScreenFlow) {
                    viewModel.addItem()
                }
            }
        }

        navViewModel.refreshEventLiveData.observe(viewLifecycleOwner) { }

        // Runs after the observers are set up. A null or empty draft starts the screen with one
        // new item built with includeRegex = true. Otherwise copies of the draft items are loaded
        // silently and numbered.
        viewModel.paymentDraft.items.let { draftItems ->
            if (draftItems.isNullOrEmpty()) {
                viewModel.addItem(includeRegex = true)
            } else {
                val items = draftItems.map { it.copy() }
                viewModel.updateItemsSilently { items }
                viewModel.numberItems(items)
            }
        }
    }

    //endregion


}
