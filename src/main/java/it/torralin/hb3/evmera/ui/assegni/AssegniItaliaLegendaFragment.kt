/*
 * Fills a fixed legend screen with translated texts. It sets the toolbar title and seven text
 * views, each from a translation key resolved by the navigation-graph-scoped view model's
 * translate call.
 */
package it.torralin.hb3.evmera.ui.assegni

import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.banking.common.ui.databinding.FragmentAssegniitaliaLegendaBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import it.torralin.evmera.desio.brianza.R

class AssegniItaliaLegendaFragment : BaseFragment(R.layout.fragment_assegniitalia_legenda) {

    // Shared with the other screens of the assegniitalia navigation graph
    val assegniItaliaViewModel: AssegniItaliaViewModel by navGraphViewModels(R.id.assegniitalia) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: FragmentAssegniitaliaLegendaBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is only assigned here, so any use of it before the view is created throws
        // UninitializedPropertyAccessException.
        binding = FragmentAssegniitaliaLegendaBinding.bind(view)

        // The toolbar title and the system back action are set before the texts are filled in, and
        // both use the same view model's translations.
        setupToolbarAndSystemBackWithDefaultAction(assegniItaliaViewModel.translate("assegniitalia.nav.legenda"))

        // The texts are set again each time the view is recreated, so they follow whatever
        // language translate resolves at that moment; the layout's own text is replaced.
        binding.assegniitaliaLegendaTitle.text = assegniItaliaViewModel.translate("assegniitalia.info.infostati.titolo.label")
        binding.assegniitaliaLegendaMessage.text = assegniItaliaViewModel.translate("assegniitalia.info.infostati.messaggio.label")
        binding.assegniitaliaLegendaPagato.text = assegniItaliaViewModel.translate("assegniitalia.info.infostati.pagato.label")
        binding.assegniitaliaLegendaAmanocliente.text = assegniItaliaViewModel.translate("assegniitalia.info.infostati.amanocliente.label")
        binding.assegniitaliaLegendaBloccato.text = assegniItaliaViewModel.translate("assegniitalia.info.infostati.bloccato.label")
        binding.assegniitaliaLegendaRespinto.text = assegniItaliaViewModel.translate("assegniitalia.info.infostati.respinto.label")
        binding.assegniitaliaLegendaAnnullato.text = assegniItaliaViewModel.translate("assegniitalia.info.infostati.annullato.label")
    }
}
