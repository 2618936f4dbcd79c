/*
 * Runs a contact's detail screen. It binds the layout, localizes the labels, sets up the IBAN list
 * adapter and the edit, favorite and delete buttons, and then observes the view models through
 * observer objects that receive this fragment. ContactsViewModel is scoped to the contacts
 * navigation graph, so sibling screens in that graph share it. MainViewModel is scoped to the
 * activity. Actions leave the screen either as share intents or as navigation events.
 * Authorization outcomes reported through ActivationResultListener go back to the view model, and
 * the companion shows a snackbar after an add or edit.
 */
package it.torralin.hb3.evmera.ui.contacts.detail

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.SnackbarMessage
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.shareText
import app.ui.binding.FragmentContactDetailBinding
import app.mobile.banking.evmera.ui.contacts.detail.AllowedFunctionsObserver
import app.mobile.banking.evmera.ui.contacts.detail.BaseContactFragment
import app.mobile.banking.evmera.ui.contacts.detail.BonificoListAdapter
import app.mobile.banking.evmera.ui.contacts.detail.ContactObserver
import app.mobile.banking.evmera.ui.contacts.detail.DispositiveStateObserver
import app.mobile.banking.evmera.ui.contacts.detail.SnackbarCloseAction
import app.mobile.banking.evmera.ui.dispositions.ActivationResultListener
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.common.UIBonifico
import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel
import it.torralin.hb3.evmera.views.CDSFadingSnackbarDuration
import it.torralin.hb3.domain.models.MotivazionePagamento
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata
import shared.events.util.emitEvent
import shared.events.util.toEvent
import unnamed.ContactDetailAuthHandler
import unnamed.ContactDetailClickListener

class ContactDetailFragment : BaseContactFragment(R.layout.fragment_contact_detail), ActivationResultListener {

    lateinit var binding: FragmentContactDetailBinding

    /**
     * Scoped to the contacts_navigation back-stack entry, so it lives as long as that graph does
     * and carries the selected contact between the graph's screens.
     */
    private val viewModel: ContactsViewModel by navGraphViewModels(R.id.contacts_navigation) {
        defaultViewModelProviderFactory
    }
    private val mainViewModel: MainViewModel by activityViewModels()

    lateinit var bonificoListAdapter: BonificoListAdapter
    @JvmField var isLoaded = false
    /**
     * The adapter receives a property reference to this rather than its value, so it reads
     * whatever set is current when it looks. Reading it before any assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var menuAbilitatiSet: Set<String>

    /** The shared view model, for the Java listeners of this screen. */
    val contactsViewModel: ContactsViewModel get() = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding = FragmentContactDetailBinding.bind(view)

        // The back action clears the shared selection before popping to the root, so the
        // graph-scoped view model does not keep this contact selected.
        this.setupToolbarAndSystemBackWithAction(title = viewModel.localize(getString(R.string.rubrica_dettaglio_info_titolo_nav))) {
            viewModel.clearSelection()
            goBackToNavigationRoot()
        }

        bonificoListAdapter =
            BonificoListAdapter(object : BonificoListAdapter.Listener {
                override fun onShareIban(iban: String) {
                    val fragment = this@ContactDetailFragment
                    val name = binding.labelName.text.toString()
                    // The share text is the shown name, a space, the localized IBAN label, ": "
                    // and the IBAN with every space removed. For example, an IBAN of "IT60 X054
                    // 2811" is sent as "IT60X0542811".
                    val text = name + " " + viewModel.localize(getString(R.string.rubrica_dettaglio_info_iban_label)).toString() +
                        ": " + iban.replace(" ", "")
                    fragment.shareText(text)
                }

                override fun onNewBonifico(beneficiario: String, iban: String) {
                    var name = beneficiario
                    // Falls back to the contact's displayed name when no beneficiary is given
                    if (beneficiario.isEmpty()) {
                        name = binding.labelName.text.toString()
                    }
                    // The transfer is prefilled with the ORDI reason code and an empty causale.
                    val motivazione = MotivazionePagamento.ORDI.code
                    val bonifico = UIBonifico(
                        iban = iban,
                        motivazione = motivazione,
                        causale = "",
                        beneficiario = name
                    )
                    // The event wrapper lets the navigation be consumed once rather than replayed
                    // on every observation.
                    viewModel.navigationEvents.emitEvent(bonifico.toEvent())
                }
            }, this::menuAbilitatiSet)

        binding.run {
            bonificoTitle.setText(viewModel.localize(getString(R.string.rubrica_dettaglio_info_bonifico_label)))
            f24Title.setText(viewModel.localize(getString(R.string.rubrica_dettaglio_info_f24_label)))
            f24CodiceFiscale.setTitle(viewModel.localize(getString(R.string.rubrica_dettaglio_info_codicefiscale_label)))
            f24Button.setText(viewModel.localize(getString(R.string.rubrica_dettaglio_info_f24_btn)))
            bolloAutoTitle.setText(viewModel.localize(getString(R.string.rubrica_dettaglio_info_bolloauto_label)))
            bolloAutoButton.setText(viewModel.localize(getString(R.string.rubrica_dettaglio_info_bolloauto_btn)))

            // One listener class serves all three buttons, and the integer picks the action: 0 for
            // edit, 1 for favorite and 2 for delete.
            buttonEdit.setOnClickListener(ContactDetailClickListener(0, this@ContactDetailFragment))

            buttonFavorite.setOnClickListener(ContactDetailClickListener(1, this@ContactDetailFragment))

            buttonDelete.setOnClickListener(ContactDetailClickListener(2, this@ContactDetailFragment))

            bonificoList.adapter = bonificoListAdapter
        }

        // Two handlers of the same class are told apart by the 0 and 1 tags. The second is passed
        // as the handleContactUpdated callback of handleError.
        viewModel.resultState.observe(
            viewLifecycleOwner,
            requireActivity().handleError(
                ContactDetailAuthHandler(0, this, viewModel),
                handleContactUpdated = ContactDetailAuthHandler(1, this, viewModel)
            )
        )

        viewModel.dispositiveState.observe(viewLifecycleOwner, DispositiveStateObserver(this))

        // Asks for the allowed functions to be loaded, then observes the result tied to the view
        // lifecycle.
        mainViewModel.loadAllowedFunctions()
        mainViewModel.allowedFunctions.observe(viewLifecycleOwner, AllowedFunctionsObserver(this))

        // The contact observer is registered last, after the binding, adapter and button listeners
        // are in place.
        viewModel.contact.observe(viewLifecycleOwner, ContactObserver(this, viewModel))
    }

    /**
     * Errors from the activation flow are routed into the shared view model instead of being
     * handled here.
     */
    override fun onError(e: Exception) {
        viewModel.onError(e)
    }

    /**
     * The result may be null and is passed on unchanged.
     */
    override fun onAuthorizationResult(result: CDEsitoAutorizzazioneDisposizioneTipizzata?) {
        viewModel.onDispositiveResult(result)
    }

    companion object {
        /**
         * The fragment is taken as a parameter so its private view models can be reached. If
         * pendingAction is ADD, the new-contact message is shown. If it is EDIT, the edit message
         * is shown. Any other value, including null, shows no snackbar. The message is localized
         * and shown with a close icon and a long duration.
         */
        fun showSuccessSnackbar(fragment: ContactDetailFragment) {
            val message: String? =
                when (fragment.viewModel.pendingAction) {
                    ContactsViewModel.ContactActions.ADD -> fragment.getString(R.string.rubrica_nuovo_contatto_success_message)
                    ContactsViewModel.ContactActions.EDIT -> fragment.getString(R.string.rubrica_modifica_contatto_success_message)
                    else -> null
                }
            message?.run {
                fragment.mainViewModel.showMessage(
                    SnackbarMessage(
                        message = fragment.viewModel.localize(this),
                        iconResId = R.drawable.ic_close_edit,
                        duration = CDSFadingSnackbarDuration.LONG_DURATION,
                        onIconClick = SnackbarCloseAction.INSTANCE
                    )
                )
            }
        }
    }
}
