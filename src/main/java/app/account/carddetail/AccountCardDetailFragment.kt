/*
 * Shows the details of one account or card, received through navigation arguments. It picks the
 * toolbar title and row labels by CardType, fills the rows from the view model's LiveData, and
 * lets the user edit an alias and pick a card color. onViewCreated first stores the theme flag and
 * account details in the navigation-graph view model, then sets labels and registers observers,
 * and only then calls loadAccountDetails. The alias is sent to updateAlias on back while focused
 * or on IME Done, and is sent with updateAccountColor when a color is picked. binding is usable
 * only between onViewCreated and onDestroyView.
 */
package app.account.carddetail

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.bank.mobile.ui.databinding.FragmentAccountCardDetailedBinding
import app.ui.account.color.AccountCardAdapter
import app.ui.account.color.AccountCardDetailContract
import com.google.android.material.textfield.TextInputLayout
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.MainViewModel
import it.torralin.hb3.evmera.ui.account.adapter.AccountCardColor
import it.torralin.hb3.evmera.ui.account.details.AccountCardDetailsViewModel
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import kotlinx.coroutines.launch
import ca.cards.support.AppUiHelpers

/**
 * Implements AccountCardDetailContract so the adapter built with this can report color picks
 * through onColorSelected; subclasses may override initAccountLabels.
 */
abstract class AccountCardDetailFragment : Fragment(R.layout.fragment_account_card_detailed), AccountCardDetailContract {

    val args by navArgs<AccountCardDetailFragmentArgs>()
    private var viewBinding: FragmentAccountCardDetailedBinding? = null
    /**
     * Throws a NullPointerException if read before the view is bound or after onDestroyView clears
     * viewBinding.
     */
    val binding: FragmentAccountCardDetailedBinding get() = viewBinding!!

    private val mainViewModel by activityViewModels<MainViewModel>()

    // Shared with the other screens of the account navigation graph
    val accountCardDetailedViewModel by navGraphViewModels<AccountCardDetailsViewModel>(R.id.navigation_account) {
        defaultViewModelProviderFactory
    }


    /**
     * Built once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * rvCarte.
     */
    val cardAdapter = AccountCardAdapter(this)

    private var aliasEdited: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding = FragmentAccountCardDetailedBinding.bind(view)
        accountCardDetailedViewModel.apply {
            // Both fields are set before any label, observer or loadAccountDetails in this method
            // runs, so those steps see the current account.
            isDarkTheme = AppUiHelpers.isDarkThemeOn(requireContext())
            accountDetails = args.accountDetails
        }

        // The cast throws ClassCastException if cardType is not a CardType. T_CARTA_CONTO and
        // T_CARTA_DEBITO share one title, while T_CONTO and any unlisted type fall to the else
        // title.
        val navigationTitle = when (args.accountDetails.cardType as CardType) {
            CardType.T_CONTO_DOSSIER -> getString(R.string.tol_dettaglio_dossier_titolo_nav)
            CardType.T_CARTA_ECOMMERCE -> getString(R.string.carta_e_commerce_no_secure_titolo_nav)
            CardType.T_LIBRETTO -> getString(R.string.libretto_details_navigation_title)
            CardType.T_CARTAESI -> getString(R.string.cartaesi_nav_dettagliocartaesiricaricabile)
            CardType.T_CARTA_CONTO, CardType.T_CARTA_DEBITO -> getString(R.string.dettaglio_carta_conto_nav_title)
            else -> getString(R.string.dettaglio_conto_nav_title)
        }

        // While the alias is being edited, back saves it instead of leaving the screen
        setupToolbarAndSystemBackWithAction(accountCardDetailedViewModel.translate(navigationTitle)) {
            // Focus is cleared here, so the next back press navigates up instead of saving the
            // alias again.
            if (binding.personalizzaContoInput.hasFocus()) {
                aliasEdited = true
                accountCardDetailedViewModel.updateAlias(binding.personalizzaContoInput.editText?.text.toString())
                binding.personalizzaContoInput.clearFocus()
            } else {
                findNavController().navigateUp()
            }
        }

        binding.apply {
            // T_CONTO, T_CARTA_ECOMMERCE and unlisted types start from initAccountLabels.
            // T_CARTA_ECOMMERCE then overwrites the IBAN row title, so that call must stay after
            // initAccountLabels.
            when (args.accountDetails.cardType as CardType) {
                CardType.T_CONTO -> {
                    initAccountLabels()
                    // When isTimeDepositVisible is false, this row's title is left as the layout
                    // gives it.
                    if (accountCardDetailedViewModel.isTimeDepositVisible) {
                        saldoTimedepositTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.movimenti_lbl_saldoTimeDeposit)))
                    }
                }

                CardType.T_LIBRETTO -> {
                    ibanTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_iban)))
                    saldoDisponibileTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_saldo_disponibile)))
                    saldoContabileTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_saldo_contabile_libretto)))
                    personalizzaContoSectionTitle.setText(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_libretto_personalizza_title_label)))
                    fidoTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_fido)))
                }

                CardType.T_CARTAESI -> {
                    ibanTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_codice_pan)))
                    saldoDisponibileTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.cartaesi_info_datascadenza_label)))
                    saldoContabileTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.cartaesi_info_dettaglio_disponibilita_label)))
                    personalizzaContoSectionTitle.setText(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_personalizza_title_label)))
                    fidoTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_fido)))
                }

                // The dossier branch sets no title on saldoContabileTitleSubtitle, so that row
                // keeps its layout default.
                CardType.T_CONTO_DOSSIER -> {
                    ibanTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.tol_dettaglio_dossier_codice_dossier_label)))
                    // controvaloreVisible comes from the navigation arguments and picks between
                    // two labels for the same row.
                    val controvaoreResId: Int =
                        if (args.controvaloreVisible) R.string.dettaglio_dossier_controvalore_label else R.string.dettaglio_conto_info_titolo_saldo_disponibile_dossier
                    saldoDisponibileTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(controvaoreResId)))
                    personalizzaContoSectionTitle.setText(accountCardDetailedViewModel.translate(getString(R.string.tol_dettaglio_dossier_personalizza_title_label)))
                    fidoTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_fido)))
                }

                CardType.T_CARTA_ECOMMERCE -> {
                    initAccountLabels()
                    ibanTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_codice_pan)))
                }

                else -> initAccountLabels()
            }

            // These labels apply to every card type, after the per-type branch.
            intestatarioTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_intestatario)))
            movimentiDaContabilizzareTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_movimenti_da_contabilizzare)))
            personalizzaContoInput.hint = accountCardDetailedViewModel.run {
                // Reads accountDetails from the view model, which was set at the start of
                // onViewCreated. It resolves through stringProvider rather than getString.
                val aliasHintRes = when (accountDetails.cardType) {
                    CardType.T_CONTO_DOSSIER -> R.string.dettaglio_dossier_personalizza_alias_hint
                    CardType.T_LIBRETTO -> R.string.dettaglio_libretto_personalizza_alias_hint
                    else -> R.string.dettaglio_conto_personalizza_alias_hint
                }
                translate(stringProvider.getLocalizedString(aliasHintRes))
            }
            customizeColorLabel.text = accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_personalizza_associa_colore_title_label))
        }

        // Errors from uiState go to the activity-level handler returned by handleError.
        accountCardDetailedViewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError())
        // Every emission rewrites the subtitles and the alias field. Text the user is typing is
        // replaced, and a null creditLine leaves the previous fido subtitle in place.
        accountCardDetailedViewModel.details.observe(viewLifecycleOwner) { details ->
            binding.ibanTitleSubtitle.setSubtitle(details.iban)
            binding.saldoDisponibileTitleSubtitle.setSubtitle(details.balance)
            binding.saldoContabileTitleSubtitle.setSubtitle(details.accountingBalance)
            details.creditLine?.let { binding.fidoTitleSubtitle.setSubtitle(it) }
            binding.setAliasText(details.nickName)
        }


        binding.apply {
            preferito.setOnClickListener { accountCardDetailedViewModel.toggleFavourite() }

            shareButton.setOnClickListener {
                context?.let {
                    accountCardDetailedViewModel.shareIbanAnagraphics(it)
                }
            }
        }

        accountCardDetailedViewModel.cardColors.observe(viewLifecycleOwner) {
            cardAdapter.submitList(it)
        }

        accountCardDetailedViewModel.run {
            // Visibility is recomputed only when dealData emits, using whatever cardColors holds
            // at that moment. A later cardColors change alone does not update it.
            dealData.observe(viewLifecycleOwner) { dealInfo ->
                binding.rvCarte.isVisible = cardColors.value.orEmpty().isNotEmpty()
            }
            // Each refresh event starts a coroutine in the fragment's lifecycleScope, not the
            // view's, and passes that scope to requestFingerprintAuthentication.
            refreshEventData.observe(viewLifecycleOwner) {
                lifecycleScope.launch {
                    mainViewModel.requestFingerprintAuthentication(this)
                }
            }

            // Called after every observer is registered, so results from this load reach the view.
            loadAccountDetails()
        }

        binding.rvCarte.adapter = cardAdapter

        binding.setupAliasInput()
    }

    override fun onDestroyView() {
        // The adapter is released before the binding is dropped, so the RecyclerView does not keep
        // referencing the adapter, which holds this fragment.
        binding.rvCarte.adapter = null
        viewBinding = null
        super.onDestroyView()
    }

    /**
     * Default labels for account-like types. Subclasses may override it to change those labels for
     * T_CONTO, T_CARTA_ECOMMERCE and unlisted types.
     */
    open fun FragmentAccountCardDetailedBinding.initAccountLabels() {
        ibanTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_iban)))
        saldoDisponibileTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_saldo_disponibile)))
        saldoContabileTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_saldo_contabile)))
        personalizzaContoSectionTitle.setText(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_personalizza_title_label)))
        fidoTitleSubtitle.setTitle(accountCardDetailedViewModel.translate(getString(R.string.dettaglio_conto_info_titolo_fido)))
    }

    private fun FragmentAccountCardDetailedBinding.setupAliasInput() {
        // Gaining focus shows the clear-style end icon and losing focus shows the pencil, so the
        // icon tracks whether the alias is being edited.
        personalizzaContoInput.editText?.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) applyFocusedEndIcon() else applyUnfocusedEndIcon()
        }

        // Done commits the alias and drops focus. Returning false leaves the action unconsumed, so
        // the editor's default handling still runs.
        personalizzaContoInput.editText?.setOnEditorActionListener { textView, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                accountCardDetailedViewModel.updateAlias(textView.text.toString())
                personalizzaContoInput.clearFocus()
            }

            return@setOnEditorActionListener false
        }
    }

    /**
     * The color is applied even when the alias argument is null. For example, "  " trims to empty
     * and gives null, text equal to deal?.alias gives null, and "Casa" differing from it is sent.
     */
    override fun onColorSelected(position: Int, item: AccountCardColor) {
        accountCardDetailedViewModel.apply {
            selectColor(item)

            // The alias is sent only when it is not blank and differs from the saved one
            val alias = binding.personalizzaContoInput.editText?.text?.toString()
            updateAccountColor(
                item.color,
                alias.takeIf { !it?.trim().isNullOrEmpty() }?.let { if (it == deal?.alias) null else it }
            )
        }
    }

    /**
     * The drawable is mutated before tinting so the tint does not spread to other users of the
     * same drawable. Clicking the icon clears focus, and the focus listener then switches it back
     * to the pencil.
     */
    private fun FragmentAccountCardDetailedBinding.applyFocusedEndIcon() {
        personalizzaContoInput.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        val color = ContextCompat.getColor(requireContext(), R.color.textCtaTertiary)
        val endIconTint = ColorStateList.valueOf(color)

        personalizzaContoInput.setEndIconTintList(endIconTint)

        val cancelIcon = requireContext().getDrawable(R.drawable.ic_close_edit)?.mutate()?.apply {
            setTintList(endIconTint)
        }

        personalizzaContoInput.endIconDrawable = cancelIcon

        personalizzaContoInput.setEndIconOnClickListener {
            personalizzaContoInput.clearFocus()
        }
    }

    /**
     * Clicking the pencil requests focus, which makes the focus listener switch to the focused
     * icon.
     */
    private fun FragmentAccountCardDetailedBinding.applyUnfocusedEndIcon() {
        personalizzaContoInput.endIconMode = TextInputLayout.END_ICON_CUSTOM
        personalizzaContoInput.endIconDrawable = requireContext().getDrawable(R.drawable.ic_pencil_edit_20dp)

        personalizzaContoInput.setEndIconOnClickListener {
            personalizzaContoInput.editText?.requestFocus()
        }
    }

    /**
     * Puts the cursor after the last character; with null text both the field content and the
     * position become empty or zero.
     */
    private fun FragmentAccountCardDetailedBinding.setAliasText(text: String?) {
        personalizzaContoInput.editText?.setText(text)
        personalizzaContoInput.editText?.setSelection(text?.length ?: 0)
    }
}
