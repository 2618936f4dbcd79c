package app.payments.filter

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.navGraphViewModels
import app.ui.binding.PaymentsFilterBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.setSameSizeFilterButtons
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import com.google.android.material.textfield.TextInputEditText
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.common.multichoice.MultiChoiceItem
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilter
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterViewModel
import it.torralin.hb3.evmera.ui.payments.filter.PaymentsTypes
import it.torralin.hb3.domain.models.payments.request.PaymentState
import it.torralin.hb3.domain.models.payments.request.PaymentType
import app.payments.filter.OnFromAmountUpdateRef
import app.payments.filter.OnToAmountUpdateRef
import app.payments.filter.OnPaymentStateListUpdateRef
import unnamed.PaymentsFilterClickListener

/**
 * Abstract filter screen for the payments list, built on the fragment_payments_filter layout;
 * subclasses get the view wiring below and add the rest of the behaviour.
 */
abstract class AbstractPaymentsFilterFragment : BaseFragment(R.layout.fragment_payments_filter) {
    /**
     * Scoping to the payments_history_navigation graph gives every fragment in that graph the same
     * view model instance, so filter values outlive this fragment's view while the graph stays on
     * the back stack.
     */
    override val viewModel: PaymentsFilterViewModel by navGraphViewModels(R.id.payments_history_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Assigned only in onViewCreated, so touching it earlier, for example from updateMonthButtons,
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: PaymentsFilterBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		setFragmentResultListener("payment_type_chooser_request_key") { _, bundle ->
            viewModel.paymentTypes.value = bundle.getParcelableArray("multiChoiceFragmentResult")
                ?.mapNotNull { it as? MultiChoiceItem }
                ?.filter { it.selected }
                ?.mapNotNull { it.itemId?.let(PaymentType::valueOf) }
        }
	}
	

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

 		binding = PaymentsFilterBinding.bind(view)
			
        setupToolbarAndSystemBackWithDefaultAction(
            this, viewModel.localize(getString(R.string.pagamenti_effettuati_filter_nav_title))
        )

        // The default values are overwritten from "defaultPaymentsFilter" on every view creation,
        // and become null when there are no arguments or no such parcelable. The current values
        // further down work differently: they are only filled in when they are still empty.
        viewModel.defaultMinAmount.setValue(arguments?.getParcelable<PaymentsFilter>("defaultPaymentsFilter")?.fromAmount)
        viewModel.defaultMaxAmount.setValue(arguments?.getParcelable<PaymentsFilter>("defaultPaymentsFilter")?.toAmount)
        viewModel.defaultPaymentStates.setValue(arguments?.getParcelable<PaymentsFilter>("defaultPaymentsFilter")?.states)
        viewModel.defaultPaymentTypes.setValue(arguments?.getParcelable<PaymentsFilter>("defaultPaymentsFilter")?.types)
        viewModel.defaultFromDate.setValue(arguments?.getParcelable<PaymentsFilter>("defaultPaymentsFilter")?.fromDate)
        viewModel.defaultToDate.setValue(arguments?.getParcelable<PaymentsFilter>("defaultPaymentsFilter")?.toDate)
        viewModel.defaultSearchText.setValue(arguments?.getParcelable<PaymentsFilter>("defaultPaymentsFilter")?.keywords)
        
        binding.periodLabel.text = viewModel.localize(getString(R.string.pagamenti_effettuati_filter_periodo_label))
        binding.threeMonthsButton.text = viewModel.localize(getString(R.string.pagamenti_effettuati_filter_3mesi_label))
        binding.sixMonthsButton.text = viewModel.localize(getString(R.string.pagamenti_effettuati_filter_6mesi_label))
        binding.nineMonthsButton.text = viewModel.localize(getString(R.string.pagamenti_effettuati_filter_9mesi_label))
        binding.fromAmountLayout.hint = localizedText(R.string.pagamenti_effettuati_filter_importo_iniziale_label)
        binding.toAmountLayout.hint = localizedText(R.string.pagamenti_effettuati_filter_importo_finale_label)
        binding.paymentStatesLayout.hint = localizedText(R.string.pagamenti_effettuati_filter_stato_label)
        binding.paymentTypesLayout.hint = localizedText(R.string.pagamenti_effettuati_filter_movimenti_label)
        binding.paymentDescLayout.hint = localizedText(R.string.pagamenti_effettuati_filter_descrizione_label)
        binding.fromDateLayout.hint = localizedText(R.string.pagamenti_effettuati_filter_data_iniziale_label)
        binding.toDateLayout.hint = localizedText(R.string.pagamenti_effettuati_filter_data_finale_label)
        binding.clearFilter.text = localizedText(R.string.pagamenti_effettuati_filter_button_pulisci)
        binding.applyFilter.text = localizedText(R.string.pagamenti_effettuati_filter_buttton_applica)
        
		binding.periodLabel.visibility = View.GONE
		binding.monthsContainer.visibility = View.GONE
        // The states dropdown gets its click listener directly, while the other pickers attach
        // theirs to the layout's editText, which may be null; in that case no listener is set.
        binding.paymentStatesDropDown.setOnClickListener(PaymentStateDialogClickListener(this))
        binding.paymentTypesLayout.editText?.setOnClickListener(PaymentTypeDialogClickListener(this))
        binding.fromDateLayout.editText?.setOnClickListener(FromDateClickListener(this))
        binding.toDateLayout.editText?.setOnClickListener(ToDateClickListener(this))
        // Both amount fields share the view model's currency formatter, so the text typed in them
        // follows its format.
        AppUiHelpers.addCurrencyFormatterTextWatcher(binding.fromAmount, viewModel.currencyFormatter())
        AppUiHelpers.addCurrencyFormatterTextWatcher(binding.toAmount, viewModel.currencyFormatter())
        // The clear, apply and month buttons share one listener class, told apart only by the
        // integer passed with this fragment.
        binding.clearFilter.setOnClickListener(PaymentsFilterClickListener(0, this))
        binding.applyFilter.setOnClickListener(PaymentsFilterClickListener(1, this))
        this.setSameSizeFilterButtons(binding.clearFilter, binding.applyFilter)
        binding.toAmountLayout.editText?.setOnEditorActionListener(AmountFocusListener2)
        binding.threeMonthsButton.setOnClickListener(PaymentsFilterClickListener(2, this))
        binding.sixMonthsButton.setOnClickListener(PaymentsFilterClickListener(3, this))
        binding.nineMonthsButton.setOnClickListener(PaymentsFilterClickListener(4, this))
        // Both amount fields share one focus listener class, distinguished by the index and given
        // the binding.
        binding.fromAmount.setOnFocusChangeListener(PaymentsFilterAmountFocusListener(0, binding, this))
        binding.toAmount.setOnFocusChangeListener(PaymentsFilterAmountFocusListener(1, binding, this))
        binding.paymentDescLayout.editText?.addTextChangedListener(SearchTextWatcher(this))
        binding.paymentDescLayout.editText?.setOnFocusChangeListener(DescriptionFocusListener(binding))
        // Each view model stream is paired with a callback object built around this fragment.
        // These observers are registered before the values below are filled in.
        observeLiveData(viewModel.minAmountLiveData, OnFromAmountUpdateRef(this))
        observeLiveData(viewModel.maxAmountLiveData, OnToAmountUpdateRef(this))
        observeLiveData(viewModel.paymentStatesLiveData, OnPaymentStateListUpdateRef(this))
        observeLiveData(viewModel.paymentTypesLiveData, PaymentTypeListUpdateFunction(this))
        observeLiveData(viewModel.fromDateLiveData, OnFromDateUpdateRef(this))
        observeLiveData(viewModel.toDateLiveData, OnToDateUpdateRef(this))
        observeLiveData(viewModel.searchTextLiveData, OnToDescriptionUpdateRef(this))
        // Values already set in the view model are kept; only missing ones come from the arguments
        if (viewModel.minAmount.value == null) {
            viewModel.minAmount.setValue(arguments?.getParcelable<PaymentsFilter>("paymentsFilter")?.fromAmount)
        }
        if (viewModel.maxAmount.value == null) {
            viewModel.maxAmount.setValue(arguments?.getParcelable<PaymentsFilter>("paymentsFilter")?.toAmount)
        }
        if (viewModel.paymentStates.value == null) {
            viewModel.paymentStates.setValue(arguments?.getParcelable<PaymentsFilter>("paymentsFilter")?.states)
        }
        viewModel.paymentTypes.setValue(viewModel.paymentTypeFilter ?: arguments?.getParcelable<PaymentsFilter>("paymentsFilter")?.types)
        if (viewModel.fromDate.value == null) {
            viewModel.fromDate.setValue(arguments?.getParcelable<PaymentsFilter>("paymentsFilter")?.fromDate)
        }
        if (viewModel.toDate.value == null) {
            viewModel.toDate.setValue(arguments?.getParcelable<PaymentsFilter>("paymentsFilter")?.toDate)
        }
		// filterId is replaced each time with the argument's reportCode, so it becomes null
		// whenever "paymentsFilter" is absent.
		viewModel.filterId = arguments?.getParcelable<PaymentsFilter>("paymentsFilter")?.reportCode
        // The search text is taken from the arguments only when none is set, so text typed before
        // the view was recreated is kept.
        if (viewModel.searchText.value == null) {
            viewModel.searchText.setValue(arguments?.getParcelable<PaymentsFilter>("paymentsFilter")?.keywords)
        }
        // Clearing paymentTypeFilter here means that override is consumed by a single view
        // creation.
        viewModel.paymentTypeFilter = null
		// allPaymentTypes is only replaced when a "paymentsTypes" argument with a non-null list is
		// present; otherwise whatever array the view model already holds stays.
		arguments?.getParcelable<PaymentsTypes>("paymentsTypes")?.types?.let {
            viewModel.allPaymentTypes = it.toTypedArray()
        }
    }
	
	/**
	 * The field text is handed to AppUiHelpers, and its nullable Double is returned unchanged, so
	 * callers must handle null.
	 */
	fun TextInputEditText.parseAmount(): Double? =
		AppUiHelpers.toFormattedDoubleWithReplaceOrNull(text.toString())
	
	/**
	 * Builds a localization key from the state's value, for example value v gives
	 * "paymentState.v.label", and asks the view model to translate it.
	 */
	fun paymentStateLabel(paymentState: PaymentState) =
        viewModel.localize("paymentState.${(paymentState.value)}.label")
	
	/**
	 * Uses the same key pattern as paymentStateLabel, but with the "paymentType." prefix.
	 */
	fun paymentTypeLabel(paymentType: PaymentType) =
        viewModel.localize("paymentType.${(paymentType.value)}.label")

    /**
     * Each month button is marked selected exactly when viewModel.isLastMonths returns true for
     * its count of 3, 6 or 9. The three checks run independently, so their results are not forced
     * to exclude each other. The method needs binding to be set already.
     */
    fun updateMonthButtons() {
        binding.threeMonthsButton.isSelected = viewModel.isLastMonths(3)
        binding.sixMonthsButton.isSelected = viewModel.isLastMonths(6)
        binding.nineMonthsButton.isSelected = viewModel.isLastMonths(9)
    }

    companion object {
        const val defaultIndex = 0
        const val REQUEST_CODE = 0
    }
}
