package it.torralin.hb3.evmera.ui.profiloutenterapporti.dettagliconto

import androidx.lifecycle.Observer
import app.correspondence.dto.ServiceAccountList
import app.dordedex.ui.RapportoAdapter
import app.dordedex.ui.RapportoTranslations
import it.torralin.hb3.evmera.ui.profiloutenterapporti.PersonalizzaDordedexFragment

/**
 * Lists the services loaded, each with its accounts: RapportoAdapter shows the items it is made with, so
 * each list gets its adapter, with the services' names from the dictionary.
 */
class ServiziObserver(private val fragment: PersonalizzaDordedexFragment) : Observer<List<ServiceAccountList>> {

    override fun onChanged(value: List<ServiceAccountList>) {
        val viewModel = fragment.dordedexViewModel
        val names = LinkedHashMap<Int?, CharSequence>()
        value.forEach { names[it.codiceServizio] = viewModel.translate("profiloutente.dordedex.info.servizio.${it.codiceServizio}") }
        val adapter = RapportoAdapter(
            RapportoTranslations(names, viewModel.currentLanguage()),
            items = value,
            cardColorHandler = viewModel.cardColorHandler,
            darkMode = viewModel.isTablet,
            rapportoClickListener = fragment,
            listChangedListener = fragment,
            updatedListener = fragment,
            resourceProvider = viewModel.resourceProvider
        )
        fragment.binding.serviziList.adapter = adapter
        adapter.submitList(value)
    }
}
