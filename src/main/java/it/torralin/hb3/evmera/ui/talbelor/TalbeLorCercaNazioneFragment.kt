/*
 * Country picker for the talbelor flow, working in one of two modes chosen by the paeseMode
 * navigation argument: the destination bank's country, or the beneficiary's nation. The mode sets
 * the toolbar title, the search hint and which fields of viewModel.bonifico a pick fills. Typing,
 * the result list and navigation are handed to NazioneTextWatcher, PaesiObserver and
 * NavigateObserver. A pick comes back through onItemSelected, which updates the shared view model
 * and saves the draft.
 */
package it.torralin.hb3.evmera.ui.talbelor

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.bank.transfer.params.CodePair
import app.bank.transfer.params.Paese
import it.torralin.hb3.evmera.ui.common.copy
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import app.base.lib.ui.databinding.FragmentTalbelorNazioneRicercaBinding
import app.base.lib.ui.feature.talbelor.BaseTalbeLorSearchFragment
import app.base.lib.ui.feature.talbelor.CercaNazioneArgs
import app.base.lib.ui.feature.talbelor.NavigateObserver
import app.base.lib.ui.feature.talbelor.NazioneTextWatcher
import app.base.lib.ui.feature.talbelor.PaesiObserver
import app.base.lib.ui.feature.talbelor.adapter.NazioneAdapter
import it.torralin.evmera.desio.brianza.R
import kotlinx.coroutines.launch

class TalbeLorCercaNazioneFragment : BaseTalbeLorSearchFragment(
    R.layout.fragment_talbelor_nazione_ricerca
), NazioneAdapter.OnItemSelectedListener {


    private val args: CercaNazioneArgs by navArgs()
    private lateinit var binding: FragmentTalbelorNazioneRicercaBinding

    // Shared with the other screens of the talbelor navigation graph
    private val viewModel: TalbeLorViewModel by navGraphViewModels(R.id.talbelor) {
        defaultViewModelProviderFactory
    }

    /**
     * False means nation mode. onCreate sets it from the arguments, and onCreate always runs
     * before onViewCreated and onItemSelected read it.
     */
    private var paeseMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        paeseMode = args.paeseMode
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentTalbelorNazioneRicercaBinding.bind(view)

        // These hold translation keys for viewModel.translate, not Android resource ids.
        val titleId: String
        val hint: String
        if (paeseMode) {
            titleId = "talbelor.nav.selezionapaesedestinazione"
            hint = "talbelor.form.paesedestinazione.label"
        } else {
            titleId = "talbelor.nav.selezionanazione"
            hint = "talbelor.form.nazione.label"
        }

        setupToolbar(title = viewModel.translate(titleId))

        viewModel.uiState.observe(viewLifecycleOwner, handleError(requireActivity()))

        binding.talbelorRicercaNazioneText.hint = viewModel.translate(hint)
        binding.talbelorRicercaLabel.text =
            viewModel.translate("talbelor.info.risultatiricerca.label")
        binding.talbelorNoRisultati.text =
            viewModel.translate("talbelor.form.laricercanonhaprodottorisultati.label")

        // The adapter gets this fragment as its listener, so a tapped row ends up in
        // onItemSelected.
        binding.talbelorNazioneList.adapter = NazioneAdapter(this)
        binding.talbelorRicercaNazioneText.addTextChangedListener(
            NazioneTextWatcher(
                binding,
                this
            )
        )

        // Tied to viewLifecycleOwner, so these observers stop when the view is destroyed, even if
        // the fragment itself lives on.
        viewModel.mutableNavigate.observe(viewLifecycleOwner, NavigateObserver(this))
        viewModel.paesiLive.observe(viewLifecycleOwner, PaesiObserver(this))

        // lifecycleScope belongs to the fragment, not its view, so collectEvents runs until the
        // fragment is destroyed.
        lifecycleScope.launch {
            collectEvents()
        }
    }

    /**
     * Both branches cast the item to Paese, so the adapter must deliver Paese items or the cast
     * throws.
     */
    override fun onItemSelected(item: CodePair) {
        if (paeseMode) {
            // Paese
            val paese = item as Paese
            // Only paese mode fills the three BIC country fields and publishes the pick to
            // mutableBeneficiario.
            viewModel.bonifico = viewModel.bonifico.copy(
                bicCountryDescription = paese.descrizione,
                bicCountryIso = paese.codiceIso,
                countryCode = paese.codice
            )
            viewModel.mutableBeneficiario.value = paese
            viewModel.mutableBonificoChanged.value = Unit
            // The draft is saved only after bonifico has been replaced, so it holds the new
            // country.
            viewModel.saveBozzaLocally()
            viewModel.mutableUpdate.value = Unit
        } else {
            // Nazione
            val nazione = item as Paese
            viewModel.bonifico =
                viewModel.bonifico.copy(
                    beneficiarioNazione = nazione.descrizione ?: "",
                    beneficiarioNazioneIso = nazione.codiceIso
                )
            viewModel.mutableBonificoChanged.value = Unit
            viewModel.saveBozzaLocally()
            viewModel.mutableUpdate.value = Unit
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
