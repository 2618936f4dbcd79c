/*
 * Builds the screen that saves a giroconto as a named one-click payment. It fills the translated
 * texts and lists the transfer's type, beneficiary, IBAN, amount and description, and the user
 * types a name before creating it. Its data comes from a GirocontoViewModel scoped to the
 * giroconto navigation entry, so it sees the transfer held there by other screens. Authorization
 * runs through the userSchemaUseCase observer, whose callbacks lead back into the view model.
 * Results and errors from the ActivationResultListener callbacks are forwarded to the view model
 * as well.
 */
package it.torralin.hb3.evmera.ui.giroconto

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import app.ui.binding.FragmentOneclickBinding
import app.ui.feature.auth.ActivationResultListener
import app.ui.feature.giroconto.BaseOneClickFragment
import app.ui.feature.giroconto.CreateClickListener
import app.ui.feature.giroconto.EditorActionListener
import app.ui.feature.giroconto.ErrorObserver
import app.ui.feature.giroconto.LoadingObserver
import app.ui.feature.giroconto.NameFocusListener
import app.ui.feature.giroconto.NameTextWatcher
import app.ui.fragment.util.format
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbar
import it.torralin.hb3.evmera.views.setTitle
import ca.cards.support.formatIban
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata

class GirocontoOneClickFragment : BaseOneClickFragment(R.layout.fragment_oneclick),
    ActivationResultListener {

    /**
     * Resolved lazily on first use, once the fragment is attached to a NavController;
     * getBackStackEntry throws if the giroconto destination is not on the back stack.
     */
    private val backStackEntry: NavBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.giroconto) }
    /**
     * Scoped to the giroconto back stack entry, not to this fragment, so the instance and its
     * bonifico outlive this screen and are shared with every fragment that uses the same entry.
     */
    private val viewModel: GirocontoViewModel by viewModels(
        ownerProducer = { backStackEntry },
        factoryProducer = { defaultViewModelProviderFactory ?: backStackEntry.defaultViewModelProviderFactory }

    )

    /**
     * A non-blank value keeps the create button disabled in updateCreateButton, whatever the field
     * holds.
     */
    var nomeOneclick: String? = null

    private lateinit var binding: FragmentOneclickBinding


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding view
        binding = FragmentOneclickBinding.bind(view)

        // navigation
        setupToolbar(viewModel.translate(i18nKey = "oneclick.nav.creaoneclick"))

        // binding text
        binding.oneclickTitle.text = viewModel.translate(i18nKey = "oneclick.info.creaoneclick.title.label")
        binding.oneclickTestoIniziale.text = viewModel.translate(i18nKey = "oneclick.info.creaoneclick.message.label")
        binding.oneclickNomeoneclick.hint =
            viewModel.translate(i18nKey = "oneclick.form.nomeoneclick.label")
        binding.bonificoDetail.setTitle(viewModel.translate(i18nKey = "oneclick.info.pagamento.label"))
        binding.oneclickCrea.text = viewModel.translate(i18nKey = "oneclick.info.crea.btn")

        // auth
        viewModel.userSchemaUseCase.observe(
            viewLifecycleOwner,
            handleError(
                requireActivity(),
                onAuthTypeSelection = { authType ->
                    viewModel.onAuthTypeSelection(this, authType)
                },
                onOTPSubmit = {
                    viewModel.onOTPSubmit(it)
                },
            )
        )

        // Both observers are tied to the view lifecycle, so they stop receiving updates when the
        // view is destroyed.
        viewModel.dispositiveState.observe(viewLifecycleOwner, LoadingObserver(this))
        viewModel.navigation.observe(viewLifecycleOwner, ErrorObserver(this))

        //binding listener
        binding.oneclickCrea.setOnClickListener(CreateClickListener(this))
        binding.oneclickNomeoneclick.editText?.addTextChangedListener(NameTextWatcher(this, binding))
        binding.oneclickNomeoneclick.editText?.setOnEditorActionListener(EditorActionListener)
        binding.oneclickNomeoneclick.editText?.onFocusChangeListener = NameFocusListener(this, binding)

        // clear the name field
        binding.oneclickNomeoneclick.editText?.setText("")

        // The rows are built once here from viewModel.bonifico, so later changes to the transfer
        // do not refresh them. The amount is formatted with viewModel.currency and the IBAN with
        // formatIban.
        binding.bonificoDetail.setActions(
            listOf(
                CDSMultipleDetailActions.MultipleDetailAction(
                    viewModel.translate(i18nKey = "oneclick.info.tipologia.label"),
                    viewModel.translate(i18nKey = "oneclick.info.tipologia.giroconto")
                ),
                CDSMultipleDetailActions.MultipleDetailAction(
                    viewModel.translate(i18nKey = "oneclick.info.nomebeneficiario.label"),
                    viewModel.bonifico.beneficiaryName
                ),
                CDSMultipleDetailActions.MultipleDetailAction(
                    viewModel.translate(i18nKey = "oneclick.info.ibanbeneficiario.label"),
                    viewModel.bonifico.beneficiaryIban.formatIban()
                ),
                CDSMultipleDetailActions.MultipleDetailAction(
                    viewModel.translate(i18nKey = "oneclick.info.importo.label"),
                    viewModel.bonifico.amount.format(viewModel.currency)
                ),
                CDSMultipleDetailActions.MultipleDetailAction(
                    viewModel.translate(i18nKey = "oneclick.info.descrizione.label"),
                    viewModel.bonifico.reason
                )
            )
        )

        // Called last so the button matches the field that was just cleared: empty text counts as
        // blank, so the button starts disabled.
        updateCreateButton()
    }

    /**
     * The nullable result is passed on unchanged.
     */
    override fun onResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onAuthorizationResult(result)
    }

    override fun onError(e: Exception) {
        // An exception without a message is reported as an empty string.
        viewModel.onOneClickError(e.message ?: "")
    }

    // enabled only while no name is stored and the name field has text
    fun updateCreateButton() {
        // For example, nomeOneclick null with the field holding "Rent" enables the button. If
        // nomeOneclick is "Rent", or the field holds only spaces, the button is disabled.
        binding.oneclickCrea.isEnabled =
            nomeOneclick.isNullOrBlank() && !binding.oneclickNomeoneclick.editText?.text.isNullOrBlank()
    }


    companion object {
        const val requestCode = 0
    }

}
