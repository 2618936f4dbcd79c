package app.nlp.ui

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.nlp.NlpScegliContatto
import it.torralin.hb3.evmera.ui.nlp.NlpScegliIban

/** The base of the search's contact choice: its view models come from the app's container. */
open class BaseNlpScegliContattoFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/** The payee picked: with several IBANs the user picks one, else the transfer opens with the one there is. */
class ContactSelectionListener(private val fragment: NlpScegliContatto) : (String) -> Unit {
    override fun invoke(name: String) {
        val viewModel = fragment.viewModel
        viewModel.primaryText = name
        val ibans = viewModel.nlpResult.value?.details?.ibans.orEmpty()
        if (ibans.size > 1) {
            fragment.findNavController().navigate(R.id.nlpScegliIban)
        } else {
            viewModel.secondaryText = ibans.firstOrNull() ?: ""
            viewModel.startTransfer()
        }
    }
}

/** The IBAN picked: the transfer opens with it. */
class IbanSelectionListener(private val fragment: NlpScegliIban) : (String) -> Unit {
    override fun invoke(iban: String) {
        fragment.viewModel.secondaryText = iban
        fragment.viewModel.startTransfer()
    }
}

/** "Aggiungi nuovo IBAN": the transfer opens without an IBAN, for the user to type. */
class SearchIbanClickListener(private val fragment: NlpScegliIban) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View?) {
        fragment.viewModel.secondaryText = ""
        fragment.viewModel.startTransfer()
    }
}
