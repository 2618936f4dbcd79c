package app.banking.mobile.ui.feature.talbelor

import androidx.lifecycle.Observer
import app.bank.transfer.params.Divisa
import app.banking.mobile.ui.binding.FragmentTalbelorDivisaRicercaBinding
import app.base.lib.ui.feature.talbelor.adapter.CodePairListAdapter
import app.talbelor.ui.FieldWatcher
import it.torralin.hb3.evmera.ui.common.currency
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorCercaDivisaFragment
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorViewModel

/*
 * The foreign transfer's currency picker (TalbeLorCercaDivisaFragment): its list, its search and the currency picked.
 */

/** The currencies a foreign transfer can be sent in, as the bank's parameters give them. */
suspend fun TalbeLorCercaDivisaFragment.loadDivise() {
    try {
        viewModel.updateDivisaLabels(viewModel.talbeLorParametriUseCase.execute().divise.orEmpty().map { Divisa(it.codice, it.codice, it.descrizione) })
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}

/** The currency picked: its rate gives the transfer's counter-value. */
fun TalbeLorViewModel.loadAfterSelection() = onCurrencySelected(bonifico.currency)

/** The currencies to pick from, those holding the text typed listed. */
class DiviseObserver(private val fragment: TalbeLorCercaDivisaFragment) : Observer<List<Divisa>> {
    override fun onChanged(value: List<Divisa>) {
        val binding = fragment.binding
        (binding.talbelorDivisaList.adapter as CodePairListAdapter).filter(binding.talbelorRicercaDivisaText.text, binding.talbelorNoRisultati, value)
    }
}

/** The text typed narrows the currencies listed. */
class DivisaTextWatcher(private val binding: FragmentTalbelorDivisaRicercaBinding, private val fragment: TalbeLorCercaDivisaFragment) : FieldWatcher() {
    override fun changed(text: String) {
        (binding.talbelorDivisaList.adapter as CodePairListAdapter).filter(text, binding.talbelorNoRisultati)
    }
}
