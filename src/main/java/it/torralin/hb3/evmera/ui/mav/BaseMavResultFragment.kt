/*
 * Builds the result screen shown after a MAV disposition is submitted or revoked, using state
 * already held in the FormMavViewModel shared across the mav graph. Everything is set up once in
 * onViewCreated from the view model's current snapshot: the result texts and success flag, a
 * status-dependent list of follow-up actions, and the operation detail sections. The binding must
 * be created before any of these steps, since each one writes through it. Back navigation, error
 * states and the pdf LiveData are the only parts wired as observers or callbacks, and all of them
 * are tied to the view lifecycle.
 */
package it.torralin.hb3.evmera.ui.mav

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.mav.coroutines.ActionClickListener
import app.ui.fragment.BaseFragment
import app.mav.coroutines.MavResultArgs
import app.mav.coroutines.ResultObserver
import app.mav.coroutines.ViewModelCallback
import app.ui.binding.FragmentMavResultBinding
import app.ui.fragment.util.getBackToHomeActionItem
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarBackWithAction
import app.ui.fragment.util.getUnsuccessfulMessage
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleActions.Action
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import it.torralin.hb3.domain.models.autenticazioni.CDStatoDisposizione

/**
 * Abstract, so only subclasses are instantiated; the layout is fixed here, and uiMav is read
 * directly rather than observed, so later changes to it do not redraw this screen.
 */
abstract class BaseMavResultFragment : BaseFragment(R.layout.fragment_mav_result) {

    // shared with the other fragments of the mav navigation graph
    override val viewModel: FormMavViewModel by navGraphViewModels(R.id.mav) {
        defaultViewModelProviderFactory
    }

    /**
     * Only the revoca flag is read from these arguments, and it picks the success title.
     */
    private val args by navArgs<MavResultArgs>()
    /**
     * Assigned at the start of onViewCreated; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentMavResultBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentMavResultBinding.bind(view)

        // The toolbar back and the system back callback below run the same goBackToNavigationRoot
        // call, so both exits behave alike.
        setupToolbarBackWithAction(viewModel.translate(getString(R.string.mav_camera_titolo_nav))) {
            goBackToNavigationRoot()
        }

        // Registered with viewLifecycleOwner, so the callback is removed when the view is
        // destroyed and does not pile up when the view is recreated.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            goBackToNavigationRoot()
        }

        viewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.clearErrorState()

        binding.resultView.apply {
            // For example, revoca = true shows the "revocato con successo" label, while revoca =
            // false shows the "effettuato correttamente" label.
            val sequence = if (args.revoca) {
                viewModel.translate(getString(R.string.mav_risultato_mav_revocato_con_successo_label))
            } else {
                viewModel.translate(getString(R.string.mav_risultato_mav_effettuato_correttamente_label))
            }

            titleTextOk = (sequence)
            subTitleTextOk = (
                viewModel.translate(getString(R.string.mav_risultato_la_banca_ha_preso_in_carico_la_richiesta_label))
            )
            titleTextKo = (viewModel.translate(getString(R.string.mav_risultato_impossibile_eseguire_il_mav_label)))
            // The KO subtitle comes from getUnsuccessfulMessage, which receives the disposition
            // state, a generic message string and a ViewModelCallback wrapping the view model.
            subTitleTextKo = (
                getUnsuccessfulMessage(viewModel.uiMav.dispositiveState,
                    getString(R.string.mav_risultato_non_e_stato_possibile_esseguire_loperazione_richiesta_label),
                    ViewModelCallback(viewModel)
                )
            )
            // True only when authState equals CDStato.oK; any other value, null included, sets
            // success to false.
            success = (viewModel.uiMav.dispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
        }

        binding.actionsView.apply {
            //set the card action title
            setTitle(viewModel.translate(getString(R.string.mav_risultato_cosa_vuoi_fare_ora_label)))

            val status = viewModel.uiMav.state
            // It is compared with == true below, so a null result counts as not revocable.
            val revocable = viewModel.uiMav.isRevocable()
            // Used whenever AppCompatResources.getDrawable returns null, so every Action still
            // gets a non-null icon.
            val emptyIcon = ColorDrawable(Color.TRANSPARENT)

            // The offered actions depend on the disposition status. REVOCATO and DA_AUTORIZZARE
            // offer new and home, INVIATO also offers share (and revoke while revocable), and any
            // other status gets an empty list.
            val actions = when (status) {
                CDStatoDisposizione.REVOCATO -> {
                    val newMavAction = Action(
                        viewModel.translate(getString(R.string.mav_risultato_nuovo_label)),
                        AppCompatResources.getDrawable(
                            requireContext(), R.drawable.ic_status_add_plus
                        ) ?: emptyIcon,
                        false,
                        MavResultActions.NEW.value
                    )
                    val backToHomeAction = getBackToHomeActionItem(
                        this@BaseMavResultFragment,
                        viewModel.translate(
                            getString(R.string.mav_info_home_btn)
                        ),
                        MavResultActions.HOME.value
                    )
                    arrayListOf(newMavAction, backToHomeAction)
                }
                CDStatoDisposizione.INVIATO -> {
                    val newMavAction = Action(
                        viewModel.translate(getString(R.string.mav_risultato_nuovo_label)),
                        AppCompatResources.getDrawable(
                            requireContext(), R.drawable.ic_status_add_plus
                        ) ?: emptyIcon,
                        false,
                        MavResultActions.NEW.value
                    )
                    val shareAction = Action(
                        viewModel.translate(getString(R.string.mav_risultato_condividi_label)),
                        AppCompatResources.getDrawable(
                            requireContext(), R.drawable.ic_share_2
                        ) ?: emptyIcon,
                        false,
                        MavResultActions.SHARE.value
                    )
                    val backToHomeAction = getBackToHomeActionItem(
                        this@BaseMavResultFragment,
                        viewModel.translate(
                            getString(R.string.mav_info_home_btn)
                        ),
                        MavResultActions.HOME.value
                    )

                    // Here the order is new, share, home, and revoke is appended last. For
                    // example, INVIATO with revocable = true yields four actions with ids 1, 2, 5,
                    // 3, while revocable = false yields three.
                    val list = arrayListOf(newMavAction, shareAction, backToHomeAction)

                    // SHOW REVOKE ACTION ONLY IF IS REVOCABLE
                    if (revocable == true) {
                        list.add(
                            Action(
                                viewModel.translate(getString(R.string.mav_risultato_revoca_label)),
                                AppCompatResources.getDrawable(
                                    requireContext(), R.drawable.ic_backward__rearward__back__remove
                                ) ?: emptyIcon,
                                false,
                                MavResultActions.REVOKE.value
                            )
                        )
                    }

                    list
                }
                CDStatoDisposizione.DA_AUTORIZZARE -> {
                    val newMavAction = Action(
                        viewModel.translate(getString(R.string.mav_risultato_nuovo_label)),
                        AppCompatResources.getDrawable(
                            requireContext(), R.drawable.ic_status_add_plus
                        ) ?: emptyIcon,
                        false,
                        MavResultActions.NEW.value
                    )
                    val backToHomeAction = getBackToHomeActionItem(
                        this@BaseMavResultFragment,
                        viewModel.translate(
                            getString(R.string.mav_info_home_btn)
                        ),
                        MavResultActions.HOME.value
                    )
                    arrayListOf(newMavAction, backToHomeAction)
                }

                else -> ArrayList<Action>()
            }

            setActions(actions)
            // A single listener built on this fragment handles every action in the list.
            setActionClickListener(ActionClickListener(this@BaseMavResultFragment))
        }

        //manage Dettagli operazionecard accordion state
        if (viewModel.uiMav.state == CDStatoDisposizione.INVIATO || viewModel.uiMav.state == CDStatoDisposizione.REVOCATO) {
            // Only INVIATO and REVOCATO show the details card. DA_AUTORIZZARE still gets actions
            // but hides it, as does any other status.
            binding.viewDetOpp.visibility = View.VISIBLE
        } else {
            binding.viewDetOpp.visibility = View.GONE
        }

        //set accordion title
        binding.viewDetOpp.apply {
            title = (viewModel.translate(getString(R.string.mav_risultato_dettaglio_operazione_label)))
        }

        // Both lists are read once here; each section below is filled only when its list has
        // entries and is hidden when it is empty.
        val originatingDetails = viewModel.ibanDetails()
        val paymentDetails = viewModel.paymentDetails()

        if (originatingDetails.isNotEmpty()) {
            binding.itemOrdinate.setActions(originatingDetails)
        } else {
            binding.itemOrdinate.visibility = View.GONE
        }

        if (paymentDetails.isNotEmpty()) {
            binding.itemPagamento.setActions(paymentDetails)
        } else {
            binding.itemPagamento.visibility = View.GONE
        }

        // Titles are set even on sections that were just hidden.
        binding.itemOrdinate.title = (viewModel.translate(getString(R.string.mav_dettaglio_ordinante_label)))
        binding.itemPagamento.title = (viewModel.translate(getString(R.string.mav_dettaglio_pagamento_label)))

        // The pdf LiveData is observed last, with this fragment passed to ResultObserver.
        viewModel.pdf.observe(viewLifecycleOwner, ResultObserver(this))
    }

    /**
     * Int ids carried by each Action as its last argument, and passed to getBackToHomeActionItem
     * for HOME. Changing a value changes the id that the corresponding action carries.
     */
    enum class MavResultActions(val value: Int) {
        NEW(1),
        SHARE(2),
        REVOKE(3),
        HOME(5);
    }

}
