/*
 * Fills the result screen for a bollo ACI payment from the outcome held in a view model shared
 * across the bolloaci navigation graph. onViewCreated binds the layout, sets the translated
 * titles, picks the success or failure look from response.esito.stato, and installs the action
 * buttons from buildActions along with the section actions the view model supplies. Button clicks
 * go to BolloAciActionListener and outcome events go to BolloAciEsitoObserver, and both are given
 * this fragment. The view model must already hold a response when the view is created, because it
 * is read here without a null check.
 */
package it.torralin.hb3.evmera.ui.bolloaci

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.navGraphViewModels
import app.core.main.ui.base.section.BolloAciActionListener
import app.core.main.ui.base.section.BolloAciEsitoObserver
import app.ui.binding.FragmentBolloaciEsitoBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.*
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

abstract class BaseBolloAciEsitoFragment :
    BaseFragment(R.layout.fragment_bolloaci_esito) {

    /**
     * Each button carries one of these numbers as its actionId, so clicks can be told apart by id;
     * HOME is passed to getBackToHomeActionItem in the same way.
     */
    internal enum class BolloAciResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        HOME(5)
    }

    companion object {
        const val ZERO = 0
    }

    /**
     * Set in onViewCreated, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBolloaciEsitoBinding

    /**
     * Scoped to the bolloaci graph's back-stack entry, so other fragments in that graph share this
     * instance and the response they stored is the one read here.
     */
    val bolloAciViewModel: BolloAciViewModel by navGraphViewModels(R.id.bolloaci) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBolloaciEsitoBinding.bind(view)

        // The toolbar and system back both run the lambda, which calls
        // goBackToNavigationRoot(this).
        setupToolbarAndSystemBackWithAction(
            this,
            bolloAciViewModel.translate("bolloaci.nav.esitooperazione")
        ) {
            goBackToNavigationRoot(this)
        }

        binding.operationDetail.setTitle(bolloAciViewModel.translate("bolloaci.info.dettagliooperazione.label"))

        with(binding.result) {
            setTitleTextOk(bolloAciViewModel.translate(key = "bolloaci.info.bolloaciinviatoconsuccesso.label"))
            setSubTitleTextOk(bolloAciViewModel.translate(key = "bolloaci.info.labancahapresoincaricolarichiesta.label"))
            setTitleTextKo(bolloAciViewModel.translate(key = "bolloaci.info.nonestatopossibileesseguireloperazionerichiesta.label"))
            setSubTitleTextKo(bolloAciViewModel.translate(key = "bolloaci.info.labancahaannullatoloperazione.label"))
            // True only when stato equals oK; a null stato or any other value shows the failure
            // texts.
            setSuccess(bolloAciViewModel.response.esito.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
        }
        binding.ordering.setTitle(bolloAciViewModel.translate(key = "bolloaci.info.ordinante.label"))
        binding.beneficiary.setTitle(bolloAciViewModel.translate(key = "bolloaci.info.bollettino.label"))
        binding.payment.setTitle(bolloAciViewModel.translate(key = "bolloaci.info.pagamento.label"))
        with(binding.actions) {
            setTitle(bolloAciViewModel.translate(key = "bolloaci.info.cosavuoifareora.label"))
            // shareOnly is false here, so a success outcome gets four buttons rather than share
            // alone.
            setActions(
                buildActions(
                    shareOnly = false,
                    stato = bolloAciViewModel.response.esito.stato
                )
            )
        }
        binding.ordering.setActions(bolloAciViewModel.orderingActions())
        binding.beneficiary.setActions(bolloAciViewModel.beneficiaryActions())
        binding.payment.setActions(bolloAciViewModel.paymentActions())

        // Both observers are tied to viewLifecycleOwner, so they stop receiving updates when this
        // view is destroyed and are added again on the next onViewCreated.
        this.bolloAciViewModel.uiStateLiveData().observe(viewLifecycleOwner, handleError(requireActivity()))
        bolloAciViewModel.esitoEvents.observe(viewLifecycleOwner, BolloAciEsitoObserver(this))

        binding.actions.setActionClickListener(BolloAciActionListener(this))
    }

    /**
     * Chooses the buttons by the position of stato in its enum rather than by its name. For
     * example, ordinal 0 with shareOnly true gives [SHARE(4)], and with false gives NEW(1),
     * RETRY(2), SHARE(4), HOME(5). Ordinals 1 to 4 give NEW, RETRY, HOME with no share. A null
     * stato or an ordinal of 5 or more gives an empty list. The method is open so subclasses can
     * replace the list.
     */
    internal open fun buildActions(shareOnly: Boolean, stato: CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato?): ArrayList<CDSMultipleActions.Action> {

        // Used when getDrawable returns null, so every Action still gets a non-null icon; the same
        // instance is shared by all of them.
        val emptyIcon = ColorDrawable(Color.TRANSPARENT)
        // the first state gets the success actions, the next four the failure actions
        return when (stato?.ordinal) {
            0 -> {
                if (shareOnly) arrayOf(
                    CDSMultipleActions.Action(
                        title = bolloAciViewModel.translate(key = "bolloaci.info.condividi.btn"),
                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon,
                        false,
                        actionId = BolloAciResultActions.SHARE.value
                    ),
                ).toCollection(ArrayList())
                else arrayOf(
                    CDSMultipleActions.Action(
                        title = bolloAciViewModel.translate(key = "bolloaci.info.nuovo.btn"),
                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                        false,
                        actionId = BolloAciResultActions.NEW.value
                    ),
                    CDSMultipleActions.Action(
                        title = bolloAciViewModel.translate(key = "bolloaci.info.ripeti.btn"),
                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading)
                            ?: emptyIcon,
                        false,
                        actionId = BolloAciResultActions.RETRY.value
                    ),
                    CDSMultipleActions.Action(
                        title = bolloAciViewModel.translate(key = "bolloaci.info.condividi.btn"),
                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2) ?: emptyIcon,
                        false,
                        actionId = BolloAciResultActions.SHARE.value
                    ),
                    getBackToHomeActionItem(
                        fragment = this,
                        title = bolloAciViewModel.translate("bolloaci.info.home.btn"),
                        actionId = BolloAciResultActions.HOME.value
                    )
                ).toCollection(ArrayList())
            }

            1, 2, 3, 4 -> {
                // The retry title uses the riprova key only when codiceErrore and
                // tipoOperazione.codice both equal the listed strings; otherwise it uses ripeti.
                // Unlike the other titles, both keys use the ixvebex prefix.
                arrayOf(
                    CDSMultipleActions.Action(
                        title = bolloAciViewModel.translate(key = "bolloaci.info.nuovo.btn"),
                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: emptyIcon,
                        false,
                        actionId = BolloAciResultActions.NEW.value
                    ),
                    CDSMultipleActions.Action(
                        title = bolloAciViewModel.translate(
                            key = if (bolloAciViewModel.response.esito.codiceErrore == "errore.A_TRANSAZIONE_RIFIUTATA" && bolloAciViewModel.tipoOperazione.codice == "SDB")
                                "ixvebex.info.riprova.btn"
                            else "ixvebex.info.ripeti.btn"
                        ),
                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_reload__repeat__arrows__loading)
                            ?: emptyIcon,
                        false,
                        actionId = BolloAciResultActions.RETRY.value
                    ),
                    getBackToHomeActionItem(
                        fragment = this,
                        title = bolloAciViewModel.translate("bolloaci.info.home.btn"),
                        actionId = BolloAciResultActions.HOME.value
                    )
                ).toCollection(ArrayList())
            }

            else -> arrayListOf()
        }
    }
}
