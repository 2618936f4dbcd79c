/*
 * Shows the summary of a service operation before the user confirms it, using a view model shared
 * with the other screens of the navigation graph. onViewCreated binds the view and sets fixed
 * texts. It then adds extra detail sections chosen by the action in the navigation arguments, and
 * subscribes loader and consumer pairs for limits, totals, errors and screen changes. The confirm
 * button is handled by a listener that receives this fragment. Authorization outcomes come back
 * through onResult or onError, and both pass an outcome to the view model's handleResult.
 */
package it.torralin.hb3.evmera.ui.renmetor

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions.DetailAction
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import app.ui.binding.FragmentRenmeTorSummaryBinding
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import app.ui.feature.authorization.ActivationResultListener
import app.ui.feature.renmetor.BaseRenmeTorFragment
import app.ui.feature.renmetor.ConfirmClickListener
import app.ui.feature.renmetor.ConsumerWrapper
import app.ui.feature.renmetor.DetailBinder
import app.ui.feature.renmetor.ErrorHandler
import app.ui.feature.renmetor.LimitsBinder
import app.ui.feature.renmetor.LimitsLoader
import app.ui.feature.renmetor.ScreenObserver
import app.ui.feature.renmetor.SummaryArgs
import app.ui.feature.renmetor.TotalsSetup
import java.util.Locale

class RenmeTorSummaryFragment : BaseRenmeTorFragment(R.layout.fragment_bancomat_pay_summary),
    ActivationResultListener {

    /**
     * Assigned at the start of onViewCreated; any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRenmeTorSummaryBinding

    private val args: SummaryArgs by navArgs()

    // Shared with the other screens of the BANCOMAT Pay navigation graph
    override val viewModel: RenmeTorViewModel by navGraphViewModels(R.id.bancomat_pay_navigation) {
        defaultViewModelProviderFactory
    }

    /**
     * Only SAVE_CARDS and SAVE_MAXIMUM add sections; ACTIVATE and DEACTIVATE show just the common
     * details block.
     */
    enum class Actions { ACTIVATE, DEACTIVATE, SAVE_CARDS, SAVE_MAXIMUM }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentRenmeTorSummaryBinding.bind(view)

        setupToolbar(resolveText(R.string.renmetor_adesioneservizio_nav_riepilogooperazione))
        // Uppercasing with Locale.ROOT keeps the title independent of the device language, for
        // example the Turkish dotted i.
        binding.details.setTitle(
            resolveText(R.string.renmetor_info_datibancomatpay_sectiontitle).toString().uppercase(
                Locale.ROOT
            )
        )
        binding.details.expandeTitle = resolveText(R.string.patrimonio_info_mostrapiudati_btn)
        binding.details.compressTitle = resolveText(R.string.patrimonio_info_mostrameno_btn)
        binding.confirmButton.text =
            resolveText(R.string.renmetor_adesioneservizio_info_conferma_btn)
        binding.confirmButton.setOnClickListener(ConfirmClickListener(this))

        when (args.action) {
            Actions.ACTIVATE -> {}
            Actions.DEACTIVATE -> {}
            Actions.SAVE_CARDS -> {
                binding.details1.apply {
                    visibility = View.VISIBLE
                    setIcon(context.getDrawable(R.drawable.ic_carta_conto))
                    setTitle(resolveText(R.string.renmetor_info_contodidefault_sectiontitle))
                    // The default section uses the first card with predefined set. If there is
                    // none, it gets one placeholder row ("-", "-"), so it is never empty. A
                    // missing name or number shows as "-".
                    actions =
                        viewModel.cards.firstOrNull { it.predefined }
                            ?.let { card ->
                                arrayListOf(
                                    DetailAction(
                                        card.cardName ?: "-",
                                        card.cardNumber ?: "-"
                                    )
                                )
                            } ?: arrayListOf(DetailAction("-", "-"))
                }
                binding.details2.apply {
                    visibility = View.VISIBLE
                    setIcon(context.getDrawable(R.drawable.ic_carte))
                    setTitle(
                        resolveText(R.string.renmetor_info_contiabilitati_sectiontitle)
                    )
                    // Lists every card in the view model's order; with no cards the section has no
                    // rows.
                    actions = ArrayList(viewModel.cards.map { card ->
                        DetailAction(
                            card.cardName ?: "-",
                            card.cardNumber ?: "-"
                        )
                    })
                }
            }
            Actions.SAVE_MAXIMUM -> {
                binding.details1.apply {
                    visibility = View.VISIBLE
                    setIcon(context.getDrawable(R.drawable.ic_credit_card_edit))
                    setTitle(resolveText(R.string.renmetor_info_massimali_sectiontitle))
                    // Inside apply, this is details1, so the loaded limits are bound into that
                    // section.
                    subscribe(
                        LimitsLoader(viewModel),
                        ConsumerWrapper(LimitsBinder(this))
                    )
                }
            }
        }

        // Runs for every action: totals always go to the main details section.
        subscribe(
            TotalsSetup(viewModel),
            ConsumerWrapper(DetailBinder(binding.details))
        )

        subscribe(
            ErrorHandler(viewModel),
            ScreenObserver(viewModel, this)
        )

        // Errors in uiState go through the activity's handler, which calls unauthorized when
        // authentication is required and retry when the user retries.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            requireActivity().handleError(
                onAuthRequired = viewModel::unauthorized,
                onRetry = viewModel::retry
            )
        )
    }

    /**
     * Turns the exception into a KO outcome carrying its message, which may be null, so failures
     * take the same handleResult path as normal results.
     */
    override fun onError(e: Exception) {
        viewModel.handleResult(
            CDEsitoAutorizzazioneDisposizioneTipizzata(
                CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.kO,
                e.message,
                null,
                null
            )
        )
    }

    /**
     * A null result is passed on unchanged; handleResult decides what it means.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.handleResult(result)
    }
}
