/*
 * Edits the movements filter held in a view model shared across the saldo_e_movimenti_navigation
 * graph, and sends each field change straight to it. On creation the edited filter starts from the
 * applied one or a new default. The amount and text fields are filled once, while the date fields
 * follow the filter through an observer. All six buttons share one listener class, told apart by
 * an index from 0 to 5, and filterAppliedEvent pops this screen once the filter is applied.
 */
package app.core.banking.ui.feature.saldo.filter.movimenti

import android.os.Bundle
import android.view.View
import androidx.core.widget.doAfterTextChanged
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.data.repositories.DateUtils
import app.ui.binding.FragmentSaldoEMovimentiFiltraMovimentiBinding
import app.ui.fragment.util.ActivationBaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import ca.cards.support.parseAmount
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.saldomovimenti.SaldoEMovimentiViewModel
import unnamed.SaldoDateFilterClickListener

/**
 * The filter of the movements list: the last 1, 2 or 3 months or a period from/to, the amounts,
 * a text, the tags; Applica checks it and shows the movements of the account that match.
 */
abstract class SaldoEMovimentiFragment : ActivationBaseFragment(R.layout.fragment_saldo_e_movimenti_filtra_movimenti) {

    /**
     * Scoped to the navigation graph, so every screen of saldo_e_movimenti_navigation sees the
     * same filter, and edits survive moving between those screens.
     */
    override val viewModel: SaldoEMovimentiViewModel by navGraphViewModels(R.id.saldo_e_movimenti_navigation) { defaultViewModelProviderFactory }

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentSaldoEMovimentiFiltraMovimentiBinding

    /** The account whose movements are filtered (none: the one in view). */
    class FilterArgs(@JvmField val accountId: Long?)

    /** Where the filter does not offer tags. */
    open fun hideTagContainer() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentSaldoEMovimentiFiltraMovimentiBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate(getString(R.string.saldoemovimenti_filtro_nav_title)))
        viewModel.uiState.observe(viewLifecycleOwner, requireActivity().handleError())

        // The filter applied so far is the one edited.
        if (viewModel.currentFilter.value == null) viewModel.currentFilter.value = viewModel.appliedFilter ?: viewModel.createDefaultFilter()
        // These fields are filled before their text listeners are attached below, so the initial
        // text does not echo back into setAmounts or setDescription.
        viewModel.currentFilter.value?.let { filter ->
            binding.fromAmount.editText?.setText(filter.minimalAmount?.toString().orEmpty())
            binding.toAmount.editText?.setText(filter.maximalAmount?.toString().orEmpty())
            binding.searchText.editText?.setText(filter.description.orEmpty())
        }
        // Setting the date text fires the date listeners, which call setDateFrom or setDateTo and
        // change the filter again; show writes only when the text differs, which ends that cycle
        // on the second pass.
        viewModel.currentFilter.observe(viewLifecycleOwner) { filter ->
            binding.fromDate.show(filter.startDate?.let { DateUtils.formatDate(it) })
            binding.toDate.show(filter.endDate?.let { DateUtils.formatDate(it) })
        }

        // The index passed, 0 to 5, is what tells the buttons apart; the fragment is handed over
        // with it.
        binding.filterOneMonth.setOnClickListener(SaldoDateFilterClickListener(0, this))
        binding.filterTwoMonths.setOnClickListener(SaldoDateFilterClickListener(1, this))
        binding.filterThreeMonths.setOnClickListener(SaldoDateFilterClickListener(2, this))
        binding.applyFilter.setOnClickListener(SaldoDateFilterClickListener(3, this))
        binding.filterTags.setOnClickListener(SaldoDateFilterClickListener(4, this))
        binding.filterTypes.setOnClickListener(SaldoDateFilterClickListener(5, this))

        // Only text that DateUtils.parseDate accepts reaches the view model, so a half-typed date
        // leaves the last valid one in the filter.
        binding.fromDate.editText?.doAfterTextChanged { text ->
            if (DateUtils.parseDate(text.toString()) != null) viewModel.setDateFrom(text.toString())
        }
        binding.toDate.editText?.doAfterTextChanged { text ->
            if (DateUtils.parseDate(text.toString()) != null) viewModel.setDateTo(text.toString())
        }
        // Takes Any? so the same lambda fits both fields' doAfterTextChanged. Either change
        // resends both amounts: typing 50 in the first field while the second holds 100 sends
        // (50.0, 100.0).
        val amounts = { _: Any? -> viewModel.setAmounts(binding.fromAmount.amount(), binding.toAmount.amount()) }
        binding.fromAmount.editText?.doAfterTextChanged(amounts)
        binding.toAmount.editText?.doAfterTextChanged(amounts)
        binding.searchText.editText?.doAfterTextChanged { viewModel.setDescription(it?.toString()) }

        // Once applied, back to the movements.
        viewModel.filterAppliedEvent.observe(viewLifecycleOwner) { findNavController().popBackStack() }
        // Runs after every listener is set; the default does nothing, and subclasses override it.
        hideTagContainer()
    }

    /**
     * Both sides go through orEmpty, so a null date and an empty field count as equal and leave
     * the field untouched.
     */
    private fun TextInputLayout.show(text: String?) {
        if (editText?.text?.toString() != text.orEmpty()) editText?.setText(text.orEmpty())
    }

    /**
     * Blank text gives null. A comma becomes a dot first, so "12,50" parses as 12.5; text that
     * still fails, such as "1.234,56" turned into "1.234.56", falls back to parseAmount on the
     * text as typed.
     */
    private fun TextInputLayout.amount(): Double? = editText?.text?.toString()?.takeIf { it.isNotBlank() }?.let {
        it.replace(',', '.').toDoubleOrNull() ?: it.parseAmount()
    }

    /**
     * getFilterArgs checks containsKey first because Bundle.getLong returns 0 for a missing key,
     * so an absent accountId becomes null, not account 0.
     */
    companion object {
        const val requestCode = 0

        /** The account of the filter: the fragment's argument accountId, when given. */
        @JvmStatic
        fun getFilterArgs(fragment: SaldoEMovimentiFragment): FilterArgs =
            FilterArgs(fragment.arguments?.takeIf { it.containsKey("accountId") }?.getLong("accountId"))
    }
}
