/*
 * Shows the outcome of a time deposit operation using the TimeDepositNewViewModel shared by the
 * timedeposit navigation graph, so it reads the state filled in by the earlier screens.
 * onViewCreated binds the layout, makes back close the fragment, and fills the ok and ko texts,
 * which depend on whether the operation was a revocation. It then builds the follow-up actions
 * from the ordinal of the outcome's stato and fills the operation detail actions only for a
 * successful operation that is not a revocation. Taps on the actions go to
 * ResultActionClickListener, which receives the Int codes of TimeDepositResultActions.
 */
package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import core.mobile.shared.presentation.common.closeFragment
import core.mobile.shared.presentation.common.createAction
import core.mobile.shared.presentation.common.onBack
import core.mobile.shared.presentation.common.resultMessage
import app.banking.client.ui.extensions.uiStateObserver
import core.mobile.shared.presentation.databinding.FragmentTimeDepositEsitoBinding
import app.ui.fragment.BaseFragment
import core.mobile.shared.presentation.screens.timedeposit.esito.ResultActionClickListener
import core.mobile.shared.presentation.screens.timedeposit.esito.TimeDepositEsitoFragmentArgs
import core.mobile.shared.presentation.screens.timedeposit.esito.ViewModelTranslator
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.views.CDSMultipleActions
import it.torralin.hb3.evmera.views.*
import it.torralin.hb3.evmera.ui.common.stato
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

abstract class BaseTimeDepositEsitoFragment : BaseFragment(R.layout.fragment_time_deposit_esito) {

    private val mainViewModel: MainViewModel by activityViewModels()
    /**
     * Scoped to the timedeposit graph, so every fragment of that graph gets the same instance
     * while the graph stays on the back stack.
     */
    override val viewModel: TimeDepositNewViewModel by navGraphViewModels(R.id.timedeposit) { defaultViewModelProviderFactory }
    /**
     * Assigned first thing in onViewCreated; reading it before that throws.
     */
    private lateinit var binding: FragmentTimeDepositEsitoBinding
    private val args by navArgs<TimeDepositEsitoFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentTimeDepositEsitoBinding.bind(view)

        // Handle back action
        onBack(viewModel.translate("timedeposit.nav.esitooperazione")) {
            closeFragment()
        }

        // A revocation uses its own success title and subtitle; every key here is translated
        // through the view model.
        val titleOkInterno = if (viewModel.state.dispositiveState.isRevoke)
            "timedeposit.info.vincolorevocatoconsuccesso.label"
        else
            "timedeposit.info.vincoloeffettuatocorrettamente.label"
        val subTitleOkInterno =
            if (viewModel.state.dispositiveState.isRevoke) "timedeposit.info.labancahaannullatoloperazione.label" else "timedeposit.info.labancahapresoincaricolarichiesta.label"
        val titleKoInterno = "timedeposit.info.impossibileeseguireilvincolo.label"
        val subTitleKoInterno = "timedeposit.info.labancahaannullatoloperazione.label"

        binding.timedepositEsitoResult.apply {
            setTitleTextOk(viewModel.translate(titleOkInterno))
            setSubTitleTextOk(viewModel.translate(subTitleOkInterno))
            setTitleTextKo(viewModel.translate(titleKoInterno))
            // The failure subtitle comes from resultMessage on the operation state, given the
            // fixed key above and a translator that wraps the view model.
            setSubTitleTextKo(viewModel.state.dispositiveState.resultMessage(subTitleKoInterno, ViewModelTranslator(viewModel)))
            // Only stato oK counts as success; a null stato is shown as failure.
            setSuccess(viewModel.state.dispositiveState.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK)
        }

        binding.timedepositEsitoDettaglioOperazione.setTitle(viewModel.translate("elencotimedeposit.nav.dettagliooperazione"))
        binding.timedepositEsitoOrdinante.setTitle(viewModel.translate("timedeposit.info.ordinante.label"))
        binding.timedepositEsitoDatioperazione.setTitle(viewModel.translate("timedeposit.info.pagamento.label"))
        binding.timedepositEsitoActions.setTitle(viewModel.translate("timedeposit.info.cosavuoifareora.label"))

        // Nullable: only an explicit true allows the revoke action below, so null counts as not
        // revocable.
        val isRevocable = viewModel.state.isRevocable
        val isRevoked = viewModel.state.dispositiveState.isRevoke

        // Fallback icon for when a drawable lookup returns null.
        val transparent = ColorDrawable(Color.TRANSPARENT)

        // Actions
        binding.timedepositEsitoActions.setActions(
            when (viewModel.state.dispositiveState.stato?.ordinal) {
                // Ordinal 0 offers New and Home, plus Revoke when the operation was not itself a
                // revocation and isRevocable is true.
                0 -> arrayListOf(
                    CDSMultipleActions.Action(
                        viewModel.translate("timedeposit.info.nuovo.btn"),
                        AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: transparent,
                        false,
                        TimeDepositResultActions.NEW.value,
                    ),
                    createAction(viewModel.translate("timedeposit.info.home.btn"), TimeDepositResultActions.HOME.value),
                ).apply {
                    // A confirmed operation that is not a revocation may still be revoked
                    if (!isRevoked && isRevocable == true) add(
                        CDSMultipleActions.Action(
                            viewModel.translate("timedeposit.info.revoca.btn"),
                            AppCompatResources.getDrawable(requireContext(), R.drawable.ic_revoca) ?: transparent,
                            false,
                            TimeDepositResultActions.REVOKE.value,
                        )
                    )
                }

                // Ordinals 1 to 4 offer only Home after a revocation, otherwise New and Home; a
                // null stato or any other ordinal falls to the empty list.
                1, 2, 3, 4 -> {
                    if (isRevoked)
                        arrayListOf(
                            createAction(viewModel.translate("timedeposit.info.home.btn"), TimeDepositResultActions.HOME.value),
                        )
                    else
                        arrayListOf(
                            CDSMultipleActions.Action(
                                viewModel.translate("timedeposit.info.nuovo.btn"),
                                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_new) ?: transparent,
                                false,
                                TimeDepositResultActions.NEW.value,
                            ),
                            createAction(viewModel.translate("timedeposit.info.home.btn"), TimeDepositResultActions.HOME.value),
                        )
                }

                else -> ArrayList()
            }
        )

        // Info
        if (viewModel.state.dispositiveState.stato == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK && !viewModel.state.dispositiveState.isRevoke) {
            // Ordering party actions
            binding.timedepositEsitoOrdinante.setActions(viewModel.ordinanteActions())

            // Payment actions
            binding.timedepositEsitoDatioperazione.setActions(viewModel.pagamentoActions())
        } else {
            // On failure or revocation the detail section is hidden and its ordering and payment
            // actions are never filled.
            binding.timedepositEsitoDettaglioOperazione.visibility = View.GONE
        }

        // Observed with the view's lifecycle, so updates stop when the view is destroyed.
        viewModel.uiState().observe(
            viewLifecycleOwner,
            requireActivity().uiStateObserver()
        )

        // The listener receives this fragment and gets the Int value of the tapped action.
        binding.timedepositEsitoActions.setActionClickListener(ResultActionClickListener(this))
    }

    /**
     * Int codes used as action ids; in this fragment only NEW, REVOKE and HOME are ever offered.
     */
    enum class TimeDepositResultActions(val value: Int) {
        NEW(1),
        RETRY(2),
        ONE_CLICK(3),
        SHARE(4),
        REVOKE(5),
        HOME(6);
    }
}
