/*
 * Shows the customer due-diligence check. Once the view exists it binds the layout, sets the
 * translated title, intro and empty text, and observes the view model's loading, error and
 * accounts live data, then asks it to load the accounts. Each accounts update rebuilds the list,
 * one row per account grouped by service, and shows the empty text when no service has an account.
 */
package app.lib.core.presentation.ui.adeguataverifica

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import app.profilo.model.ServiceAccountList
import app.ui.binding.FragmentControlloAdeguataVerificaBinding
import app.ui.binding.ItemAdeguataVerificaRapportoBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.controlloadeguataverifica.ControlloAdeguataVerificaViewModel

/**
 * The customer due-diligence check (ControlloAdeguataVerificaFragment adds nothing to it): the user's accounts whose
 * due diligence is to be renewed, by service, each with the days left or blocked when they ran out.
 */
open class BaseFragment : app.ui.fragment.BaseFragment(R.layout.fragment_controllo_adeguata_verifica) {

    val adeguataVerificaViewModel: ControlloAdeguataVerificaViewModel by viewModels { defaultViewModelProviderFactory }
    /**
     * Set in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentControlloAdeguataVerificaBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentControlloAdeguataVerificaBinding.bind(view)
        setupToolbar(this, adeguataVerificaViewModel.translate(getString(R.string.adeguata_verifica_titolo)))
        binding.adeguataVerificaIntro.text = adeguataVerificaViewModel.translate(getString(R.string.adeguata_verifica_intro))
        binding.adeguataVerificaVuoto.text = adeguataVerificaViewModel.translate(getString(R.string.adeguata_verifica_nessun_rapporto))
        adeguataVerificaViewModel.loadingLiveData.observe(viewLifecycleOwner) { binding.adeguataVerificaLoading.isVisible = it }
        adeguataVerificaViewModel.errorLiveData.observe(viewLifecycleOwner, handleError(requireActivity()))
        adeguataVerificaViewModel.accountsLiveData.observe(viewLifecycleOwner) { showAccounts(it) }
        adeguataVerificaViewModel.loadAccounts()
    }

    /** One row per account, the service named above its first account. */
    private fun showAccounts(services: List<ServiceAccountList>) {
        // The rows are cleared first so that each update replaces the list instead of appending to
        // it.
        binding.adeguataVerificaServizi.removeAllViews()
        services.forEach { service ->
            service.dordedex.forEachIndexed { index, account ->
                val row = ItemAdeguataVerificaRapportoBinding.inflate(layoutInflater, binding.adeguataVerificaServizi, true)
                // Only the first account of a service shows the service's label. For example, a
                // service with three accounts shows it on the first row and hides it on the other
                // two.
                row.adeguataVerificaServizio.isVisible = index == 0
                row.adeguataVerificaServizio.text = adeguataVerificaViewModel.translate("profiloutente.dordedex.info.servizio.${service.codiceServizio}")
                row.adeguataVerificaRapporto.text = account.codiceRapportoFormattatoPerTipo
                row.adeguataVerificaIban.text = account.iban
                // Only abilitato == false counts as blocked. A value of true or null shows the
                // days-left text, with giorniResidui filled in by String.format.
                row.adeguataVerificaStato.text = if (account.abilitato == false) adeguataVerificaViewModel.translate(getString(R.string.adeguata_verifica_bloccato))
                    else adeguataVerificaViewModel.translate(getString(R.string.adeguata_verifica_giorni_residui)).toString().format(account.giorniResidui)
            }
        }
        // This is also true for an empty services list, because all on an empty list is true.
        binding.adeguataVerificaVuoto.isVisible = services.all { it.dordedex.isEmpty() }
    }
}
