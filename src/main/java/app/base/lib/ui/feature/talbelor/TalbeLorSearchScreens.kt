package app.base.lib.ui.feature.talbelor

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.bank.transfer.params.Paese
import app.base.lib.ui.databinding.FragmentTalbelorNazioneRicercaBinding
import app.base.lib.ui.feature.talbelor.adapter.CodePairListAdapter
import app.talbelor.ui.FieldWatcher
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.talbelor.TalbeLorViewModel

/*
 * The foreign transfer's country picker (TalbeLorCercaNazioneFragment): its base, arguments and listeners.
 */

/** Safe Args of the country picker: [paeseMode] true picks the BIC calculation's destination country, false the payee's nation. */
data class CercaNazioneArgs(val paeseMode: Boolean = false) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CercaNazioneArgs {
            bundle.classLoader = CercaNazioneArgs::class.java.classLoader
            return CercaNazioneArgs(bundle.getBoolean("paeseMode", false))
        }
    }
}

/** The country picker's base: the countries to pick from, asked of the bank or taken from the form. */
abstract class BaseTalbeLorSearchFragment(layout: Int) : Fragment(layout) {

    override val defaultViewModelProviderFactory get() = AppContainer.from(requireContext()).viewModelFactory

    private val talbeLorViewModel by navGraphViewModels<TalbeLorViewModel>(R.id.talbelor) { defaultViewModelProviderFactory }

    /** The BIC calculation's countries are those the bank's directory knows; the payee's nation is one of the form's countries. */
    fun collectEvents() {
        val viewModel = talbeLorViewModel
        if (CercaNazioneArgs.fromBundle(requireArguments()).paeseMode) viewModel.loadPaesiBic() else viewModel.updateCountries(viewModel.paesi)
    }
}

/** A value picked: back to the screen that opened the picker. */
class NavigateObserver(private val fragment: Fragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().navigateUp()
    }
}

/** The countries to pick from, those holding the text typed listed. */
class PaesiObserver(private val fragment: Fragment) : Observer<List<Paese>> {
    override fun onChanged(value: List<Paese>) {
        val binding = FragmentTalbelorNazioneRicercaBinding.bind(fragment.requireView())
        (binding.talbelorNazioneList.adapter as CodePairListAdapter).filter(binding.talbelorRicercaNazioneText.text, binding.talbelorNoRisultati, value)
    }
}

/** The text typed narrows the countries listed. */
class NazioneTextWatcher(private val binding: FragmentTalbelorNazioneRicercaBinding, private val fragment: Fragment) : FieldWatcher() {
    override fun changed(text: String) {
        (binding.talbelorNazioneList.adapter as CodePairListAdapter).filter(text, binding.talbelorNoRisultati)
    }
}
