/*
 * Builds the result screen shown after a CBILL/pagoPA payment or revocation, reading every value
 * from the dispositive state of a view model shared across the navigation graph. During
 * onViewCreated it binds the layout, sets translated titles, and chooses the OK or KO result
 * texts. It then builds the list of follow-up actions from the authorisation state, the revocation
 * flag and revocability, and fills the detail sections or hides them. Finally it attaches
 * observers for errors and PDF bytes, and a click listener that receives the numeric id of each
 * action.
 */
package it.torralin.hb3.evmera.ui.cbillpagopa

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.navGraphViewModels
import app.cbill.viewmodel.BaseCbillPagopaFragment
import app.cbill.viewmodel.PdfBytesObserver
import app.cbill.viewmodel.ResultActionClickListener
import app.cbill.viewmodel.UnsuccessfulMessageAction
import app.ui.binding.FragmentCbillPagopaEsitoBinding
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.getUnsuccessfulMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions.Action
import it.torralin.hb3.evmera.views.*
import app.cbill.viewmodel.getUiState
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato

/**
 * Subclasses inherit the whole screen setup. The layout is fixed to fragment_cbill_pagopa_esito,
 * so the binding below always binds that layout.
 */
abstract class BaseCbillPagopaEsitoFragment : BaseCbillPagopaFragment(R.layout.fragment_cbill_pagopa_esito) {
    /**
     * The explicit value, not the ordinal, is what each Action carries as its id. Reordering these
     * entries leaves the ids unchanged, but editing a value changes the id the click listener
     * receives.
     */
    internal enum class CbillPagopaResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        HOME(5),
        REVOKE(6)
    }

    /**
     * This is assigned only in onViewCreated, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentCbillPagopaEsitoBinding

    /**
     * Scoping to the R.id.cbillpagopa graph gives this screen the same instance as the other
     * fragments in that graph. That is how the dispositive state of the completed operation
     * reaches this screen.
     */
    internal val cbillPagopaViewModel: CbillPagopaViewModel by navGraphViewModels(R.id.cbillpagopa) { defaultViewModelProviderFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentCbillPagopaEsitoBinding.bind(view)

        // Both the toolbar and the system back button call goBackToNavigationRoot instead of a
        // plain pop.
        setupToolbarAndSystemBackWithAction(this, cbillPagopaViewModel.translate("cbillpagopa.nav.esitooperazione")) {
            goBackToNavigationRoot(this)
        }

        binding.apply {
            cbillpagopaEsitoDettaglioOperazione.setTitle(cbillPagopaViewModel.translate("cbillpagopa.info.dettagliooperazione.label"))
            // The revocation flag switches the success title and subtitle between the revocation
            // wording and the payment-sent wording.
            val labelEsito =
                if (cbillPagopaViewModel.dispositive.state.isRevoca)
                    "cbillpagopa.info.pagamentorevocatoconsuccesso.label"
                else
                    "cbillpagopa.info.cbillpagopainviatoconsuccesso.label"
            val labelEsitoDesc =
                if (cbillPagopaViewModel.dispositive.state.isRevoca)
                    "cbillpagopa.info.labancahaannullatoloperazione.label"
                else
                    "cbillpagopa.info.labancahapresoincaricolarichiesta.label"

            cbillpagopaEsitoResult.apply {
                setTitleTextOk(cbillPagopaViewModel.translate(labelEsito))
                setSubTitleTextOk(cbillPagopaViewModel.translate(labelEsitoDesc))
                setTitleTextKo(cbillPagopaViewModel.translate("cbillpagopa.info.impossibileeseguireilpagamentocbillpagopa.label"))
                // The failure subtitle is resolved from the state itself. It receives the
                // cancellation label key and an action that wraps the view model.
                setSubTitleTextKo(
                    cbillPagopaViewModel.dispositive.state.getUnsuccessfulMessage(
                        "cbillpagopa.info.labancahaannullatoloperazione.label",
                        UnsuccessfulMessageAction(
                            vm = cbillPagopaViewModel
                        )
                    )
                )

                // Both the OK and KO texts are set above, and this flag decides which result is
                // shown. Equality with CDStato.oK makes a null authState count as failure.
                setSuccess(cbillPagopaViewModel.dispositive.state.authState == CDStato.oK)
            }

            cbillpagopaEsitoOrdinante.setTitle(cbillPagopaViewModel.translate("cbillpagopa.info.ordinante.label"))
            cbillpagopaEsitoEnteBeneficiario.setTitle(cbillPagopaViewModel.translate("cbillpagopa.info.beneficiario.label"))
            cbillpagopaEsitoPagamento.setTitle(cbillPagopaViewModel.translate("cbillpagopa.info.pagamento.label"))

            cbillpagopaEsitoActions.run {
                setTitle(cbillPagopaViewModel.translate("cbillpagopa.info.cosavuoifareora.label"))

                // A revocation that has already been carried out cannot be revoked again
                val isRevocable = cbillPagopaViewModel.dispositive.isRevocable()
                    .takeIf { !cbillPagopaViewModel.dispositive.state.isRevoca } ?: false
                // This is the raw revocation flag. It is kept apart from isRevocable, which is
                // already forced to false when this flag is true.
                val rev = cbillPagopaViewModel.dispositive.state.isRevoca
                // This is the fallback for every icon, used when getDrawable returns null, so an
                // Action never receives a null drawable.
                val emptyIcon = ColorDrawable(Color.TRANSPARENT)

                // Branches follow the declaration order of CDStato
                val list =
                    when (cbillPagopaViewModel.dispositive.state.authState?.ordinal) {
                        // In this branch a revocation outcome offers only Share. New, Home and
                        // Revoke are left out.
                        0 -> {
                            if (rev) {
                                mutableListOf(
                                    Action(
                                        value = cbillPagopaViewModel.translate("cbillpagopa.info.condividi.btn"),
                                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2)
                                            ?: emptyIcon,
                                        false,
                                        id = CbillPagopaResultActions.SHARE.value
                                    )
                                )
                            } else {
                                // A non-revocation outcome lists New, Share and Home, and Revoke
                                // is appended last when allowed. For example, with isRevoca false
                                // and isRevocable true, the order is NEW(1), SHARE(4), HOME(5),
                                // REVOKE(6).
                                mutableListOf(
                                    Action(
                                        value = cbillPagopaViewModel.translate("cbillpagopa.info.nuovo.btn"),
                                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new)
                                            ?: emptyIcon,
                                        false,
                                        id = CbillPagopaResultActions.NEW.value
                                    ),
                                    Action(
                                        value = cbillPagopaViewModel.translate("cbillpagopa.info.condividi.btn"),
                                        icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_share_2)
                                            ?: emptyIcon,
                                        false,
                                        id = CbillPagopaResultActions.SHARE.value
                                    ),
                                    getBackToHomeActionItem(
                                        this@BaseCbillPagopaEsitoFragment,
                                        cbillPagopaViewModel.translate("cbillpagopa.info.home.btn"),
                                        CbillPagopaResultActions.HOME.value
                                    )
                                ).also {
                                    // isRevocable is false whenever isRevoca is true, because
                                    // takeIf yields null and the elvis operator turns it into
                                    // false. A revoked operation therefore never gets Revoke here.
                                    if (isRevocable) it.add(
                                        Action(
                                            value = cbillPagopaViewModel.translate("cbillpagopa.info.revoca.btn"),
                                            icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_revoca)
                                                ?: emptyIcon,
                                            false,
                                            id = CbillPagopaResultActions.REVOKE.value
                                        )
                                    )
                                }
                            }
                        }
                        // These four ordinals share one list of New, Retry and Home, with no
                        // Share. The Retry label changes only when the message is exactly
                        // "errore.A_TRANSAZIONE_RIFIUTATA" and the user schema is "SDB". The id
                        // stays RETRY in both cases.
                        1, 2, 3, 4 -> {
                            mutableListOf(
                                Action(
                                    value = cbillPagopaViewModel.translate("cbillpagopa.info.nuovo.btn"),
                                    icon = AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new)
                                        ?: emptyIcon,
                                    false,
                                    id = CbillPagopaResultActions.NEW.value
                                ),
                                Action(
                                    value = cbillPagopaViewModel.translate(
                                        if ((cbillPagopaViewModel.dispositive.state.message == "errore.A_TRANSAZIONE_RIFIUTATA") && (cbillPagopaViewModel.getUserSchemaUseCase.getSchema() == "SDB"))
                                            "cbillpagopa.info.riprova.btn"
                                        else
                                            "cbillpagopa.info.ripeti.btn"
                                    ),
                                    icon = AppCompatResources.getDrawable(
                                        requireContext(),
                                        R.drawable.ic_reload__repeat__arrows__loading
                                    )
                                        ?: emptyIcon,
                                    false,
                                    id = CbillPagopaResultActions.RETRY.value
                                ),
                                getBackToHomeActionItem(
                                    this@BaseCbillPagopaEsitoFragment,
                                    cbillPagopaViewModel.translate("cbillpagopa.info.home.btn"),
                                    CbillPagopaResultActions.HOME.value
                                )
                            )
                        }
                        else  -> {
                            // Any other ordinal, including a null authState where the safe call
                            // gives null, leaves the action panel empty.
                            mutableListOf<Action>()
                        }
                    }

                // The list is set as built, so the on-screen order follows the order in which
                // items were added above.
                setActions(list)
            }

            // Party, beneficiary and payment details are filled only for a successful, non-revoked
            // operation. Otherwise the whole operation-detail section is hidden, while the titles
            // set earlier stay assigned.
            if ((cbillPagopaViewModel.dispositive.state.authState == CDStato.oK) && !cbillPagopaViewModel.dispositive.state.isRevoca) {
                cbillpagopaEsitoOrdinante.setActions(cbillPagopaViewModel.buildOrdinanteDetails())
                cbillpagopaEsitoEnteBeneficiario.setActions(cbillPagopaViewModel.buildEntityDetails())
                // The invoice details are built with a null argument on this screen.
                cbillpagopaEsitoPagamento.setActions(cbillPagopaViewModel.buildInvoiceDetails(null))
            } else {
                cbillpagopaEsitoDettaglioOperazione.visibility = View.GONE
            }
        }

        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed and
        // are added again if the view is recreated.
        cbillPagopaViewModel.getUiState().observe(viewLifecycleOwner, handleError(requireActivity()))

        cbillPagopaViewModel.pdfBytes.observe(viewLifecycleOwner, PdfBytesObserver(this))

        // The listener is attached after setActions. It is given the fragment and receives the ids
        // from CbillPagopaResultActions.
        binding.cbillpagopaEsitoActions.setActionClickListener(ResultActionClickListener(this@BaseCbillPagopaEsitoFragment))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
