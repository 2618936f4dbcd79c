/*
 * Lets the user ask for a BIC from a destination country and a bank name, or confirm a BIC already
 * chosen. The country is picked on a separate screen reached from the country field's end icon and
 * is read back from the shared view model's country. Two text watchers keep query, selectedBic and
 * the stored country in line with the fields, and each edit re-checks whether the apply button is
 * enabled. The button either confirms selectedBic or asks the view model to calculate, and a
 * success event closes the screen.
 */
package it.torralin.hb3.evmera.ui.talbelor

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.bank.transfer.params.TransferParams
import app.talbelor.ui.BaseTalbeLorFragment
import app.ui.binding.FragmentTalbelorBicCalcolaBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R

internal class TalbeLorCalcolaBicFragment : BaseTalbeLorFragment(R.layout.fragment_talbelor_bic_calcola) {

    lateinit var binding: FragmentTalbelorBicCalcolaBinding

    /**
     * When not null, the apply button confirms this BIC through bicSelected instead of starting a
     * calculation; any bank-name edit that no longer matches it clears it.
     */
    var selectedBic: String? = null

    var filterModel: TransferParams? = null

    /**
     * Mirrors the bank-name field and is sent as denominazioneBanca when a calculation is
     * requested.
     */
    var query: String = ""

    /**
     * Scoped to the talbelor navigation graph, so the country picked on the country screen
     * and the transfer being built are shared with the other screens of this flow.
     */
    val viewModel by navGraphViewModels<TalbeLorViewModel>(R.id.talbelor) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTalbelorBicCalcolaBinding.bind(view)

        setupToolbar(title = viewModel.getLabel("talbelor.nav.calcolabic"))

        viewModel.getErrorState().observe(viewLifecycleOwner, handleError(requireActivity()))

        binding.talbelorTitleLabel.text = viewModel.getLabel("talbelor.form.calcolabic.label")

        binding.talbelorPaeseDestinazione.hint = viewModel.getLabel("talbelor.form.paesedestinazione.label")
        binding.talbelorDenominazione.hint = viewModel.getLabel("talbelor.form.istitutobancario.label")

        binding.applyFilterButton.text = viewModel.getLabel("talbelor.form.calcolabic.btn")

        // The chosen country is not passed back through navigation; it arrives through
        // viewModel.country on the shared graph-scoped view model.
        binding.talbelorPaeseDestinazione.setEndIconOnClickListener {
            findNavController().navigate(TalbeLorCalcolaBicDirections.actionTalbeLorCalcolaBicFragmentToTalbeLorSelezionaPaeseFragment())
        }

        binding.talbelorPaeseDestinazioneText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                // Clearing the country field drops the stored country, so a later calculation
                // cannot use a country the field no longer shows; for example, with country "IT",
                // emptying the field sets it to null.
                viewModel.country?.let {
                    if (it.isNotEmpty() && s.toString().isEmpty()) {
                        viewModel.country = null
                    }
                }
                updateApplyButtonState()
            }
        })

        // Only the in-memory query is cleared here; the bank-name field keeps its text.
        viewModel.resetEvent.observe(viewLifecycleOwner) {
            query = ""
        }
        viewModel.success.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
        // Copies the beneficiary's bank name into the creditor data of the transfer being built; a
        // null beneficiary sets denominazione to null.
        viewModel.beneficiario.observe(viewLifecycleOwner) {
            viewModel.run {
                bonifico = bonifico.copy(datiCreditore = bonifico.datiCreditore.copy(denominazione = it?.denominazione))
            }
        }

        binding.applyFilterButton.setOnClickListener {
            val bic = selectedBic
            if (bic != null) {
                viewModel.bicSelected(bic)
            } else {
                // Country may be null here if the field was never filled or was cleared.
                viewModel.calculateBic(denominazioneBanca = query, countryCode = viewModel.country)
            }
        }

        binding.talbelorDenominazione.editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable) {
                query = s.toString()
                // If selectedBic is "X" and the text becomes anything else, selectedBic becomes
                // null and the button falls back to calculating.
                if (query != selectedBic) selectedBic = null // reset flag if user changes text
                updateApplyButtonState()
            }
        })

        binding.talbelorDenominazione.editText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) positionedScrollTo(binding.saldoEMovimentiFiltraMovimentiNestedScrollView, binding.talbelorDenominazione)
        }

        // Run once at start so the button reflects the fields before any edit.
        updateApplyButtonState()
    }

    /**
     * A country with a blank bank name leaves the button disabled, unless a BIC is selected.
     */
    fun updateApplyButtonState() {
        // enabled with a selected BIC, or with a country and a bank name
        val isCountryEmpty = binding.talbelorPaeseDestinazione.editText?.text.isNullOrBlank()

        binding.applyFilterButton.isEnabled = !selectedBic.isNullOrBlank() || (!isCountryEmpty &&
                !binding.talbelorDenominazione.editText?.text.isNullOrBlank())
    }

    companion object {
        const val defaultIndex = 0
    }
}
