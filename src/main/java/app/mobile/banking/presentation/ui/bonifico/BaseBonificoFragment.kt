/*
 * The BIR transfer form: it binds the layout, fills hints and labels from the view model's texts,
 * and mirrors each field into the view model's bonifico through AfterChange watchers, which then
 * re-evaluate the Avanti button and save the local draft. The view model is scoped to the
 * bonificobir navigation graph, so the summary reached on navigationEvents sees the same bonifico.
 * On start it asks for the saved draft and the accounts; the accounts fill the debit carousel and
 * preselect the first, and a loaded draft refills the fields. Subclasses add their content through
 * onShowContent, called last.
 */
package app.mobile.banking.presentation.ui.bonifico

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.mobile.banking.presentation.databinding.FragmentBonificobirBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.toCurrencyString
import ca.cards.support.AppUiHelpers
import ca.cards.support.addCurrencyFormatterTextWatcher
import ca.cards.support.toFormattedDoubleWithReplace
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirViewModel
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The BIR transfer's form: the account to debit (a carousel of the bank's parameters), the payee, its IBAN
 * (checked on the form), amount, reason and the execution date (dd/MM/yyyy, today by default); Avanti has the bank check and price it and opens the summary.
 */
abstract class BaseBonificoFragment : BaseFragment(R.layout.fragment_bonificobir) {

    /**
     * Set first thing in onViewCreated; updateAvanti and the watchers read it, so they must not
     * run before.
     */
    lateinit var binding: FragmentBonificobirBinding

    override val viewModel: BonificoBirViewModel by navGraphViewModels(R.id.bonificobir) { defaultViewModelProviderFactory }

    var ordinanteCarousel: AccountCardViewHolder? = null

    /** The screen's own content, after the form's. */
    abstract fun onShowContent()

    private val ordinanteListener = object : BaseCardCarousel.CardCarouselListener {
        override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) {}
        // Scrolling and snapping both take the shown card as the debit account; a card with no
        // IBAN gives an empty one, which updateAvanti refuses, and no id gives -1.
        override fun onCardScrolled(adapterPosition: Int, cardId: Long?, type: CardType) = select()
        override fun onCardSnapped(adapterPosition: Int, id: Long?, type: CardType) = select()
        private fun select() {
            (ordinanteCarousel?.selectedCard as Account?)?.let { viewModel.updateIbanAndId(it.iban.orEmpty(), it.id ?: -1) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentBonificobirBinding.bind(view)
        val viewModel = viewModel
        setupToolbarAndSystemBackWithAction(this, viewModel.T("bonificobir.nav.bonificobir")) { goBackToNavigationRoot(this) }
        ordinanteCarousel = AccountCardViewHolder(binding.bonificobirOrdinanteCarousel, ordinanteListener,
            viewModel.T("bonificobir.form.contoaddebito.label"), true)
        binding.bonificobirBeneficiario.hint = viewModel.T("bonificobir.form.beneficiario.label")
        binding.bonificobirIban.hint = viewModel.T("bonificobir.form.iban.label")
        binding.bonificobirImporto.hint = viewModel.T("bonificobir.form.importo.label")
        binding.bonificobirCausale.hint = viewModel.T("bonificobir.form.causale.label")
        binding.bonificobirData.hint = viewModel.T("bonificobir.form.dataesecuzione.label")
        binding.bonificobirAvanti.text = viewModel.T("bonificobir.form.avanti.btn")

        viewModel.accountsStates.observe(viewLifecycleOwner) { accounts ->
            ordinanteCarousel?.setCards(accounts)
            // The first account is the debit one until the carousel moves; an empty list leaves
            // the previous choice.
            accounts.firstOrNull()?.let { viewModel.updateIbanAndId(it.iban.orEmpty(), it.id ?: -1) }
            updateAvanti()
        }
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            // Every event opens the summary, with the shared view model still holding the form's
            // bonifico.
            findNavController().navigate(R.id.action_navigate_bonificobir_to_bonificobir_riepilogo)
        }
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        // The kept draft of a transfer left unsent: the form starts from it.
        viewModel.bozzaLoadedEvents.observe(viewLifecycleOwner) {
            // With no local draft the fields stay as they are. LiveData delivers only once the
            // view is started, so the watchers registered below already exist: setting the fields
            // copies each value back into bonifico and saves the draft again.
            val draft = viewModel.bozzaLocale ?: return@observe
            viewModel.bonifico = draft
            binding.bonificobirBeneficiario.editText?.setText(draft.beneficiaryName)
            binding.bonificobirIban.editText?.setText(draft.beneficiaryIban)
            binding.bonificobirImporto.editText?.setText(draft.amount.takeIf { it > 0 }?.toCurrencyString())
            binding.bonificobirCausale.editText?.setText(draft.reason)
            binding.bonificobirData.editText?.setText(draft.executionDate?.let { DATE.format(it) })
        }

        binding.bonificobirBeneficiario.editText?.addTextChangedListener(AfterChange {
            viewModel.bonifico = viewModel.bonifico.copy(beneficiaryName = it.trim())
        })
        binding.bonificobirIban.editText?.addTextChangedListener(AfterChange {
            // e.g. "ab12 cd34" becomes "AB12CD34"; an empty IBAN clears the error instead of
            // flagging it.
            val iban = it.replace(" ", "").uppercase()
            viewModel.bonifico = viewModel.bonifico.copy(beneficiaryIban = iban)
            binding.bonificobirIban.error = if (iban.isNotEmpty() && !viewModel.ibanValidationUseCase(iban))
                viewModel.T("bonificobir.form.iban.errore") else null
        })
        binding.bonificobirImporto.editText?.let { field ->
            addCurrencyFormatterTextWatcher(field)
            field.addTextChangedListener(AfterChange {
                viewModel.bonifico = viewModel.bonifico.copy(amount = it.toFormattedDoubleWithReplace())
            })
        }
        binding.bonificobirCausale.editText?.addTextChangedListener(AfterChange {
            viewModel.bonifico = viewModel.bonifico.copy(reason = it)
        })
        // Set before the date watcher exists, so this initial text neither triggers validation nor
        // saves the draft.
        binding.bonificobirData.editText?.setText(viewModel.bonifico.executionDate?.let { DATE.format(it) })
        // A date later than today: the bank keeps the transfer until then, and it can be revoked.
        binding.bonificobirData.editText?.addTextChangedListener(AfterChange {
            // An unparseable date shows the error and keeps the previous executionDate; the error
            // also keeps Avanti disabled.
            val date = AppUiHelpers.toDateDefault(it)
            binding.bonificobirData.error = if (date == null) viewModel.T("bonificobir.form.dataesecuzione.errore") else null
            date?.let { viewModel.bonifico = viewModel.bonifico.copy(executionDate = it) }
        })
        binding.bonificobirAvanti.setOnClickListener { viewModel.controllo() }

        // Draft first, then accounts, then the subclass's content, all after the observers above
        // are in place.
        viewModel.getBozzaLocale()
        viewModel.loadAccounts()
        onShowContent()
    }

    /** Avanti once the account, the payee, a valid IBAN, the amount and the reason are given. */
    fun updateAvanti() {
        val bonifico = viewModel.bonifico
        // The date's error counts too; the amount must be at least 0.01, so 0.009 keeps Avanti off
        // while 0.01 enables it.
        binding.bonificobirAvanti.isEnabled = binding.bonificobirData.error == null && bonifico.debitIban.isNotEmpty() && bonifico.beneficiaryName.isNotBlank() &&
            viewModel.ibanValidationUseCase(bonifico.beneficiaryIban) && bonifico.amount >= 0.01 && bonifico.reason.isNotBlank()
    }

    /** A field's text once changed, then the Avanti button again. */
    private inner class AfterChange(private val onText: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The field is copied first so that updateAvanti sees the new value; a null Editable
            // counts as empty text.
            onText(s?.toString().orEmpty())
            updateAvanti()
            viewModel.saveBozzaLocale()
        }
    }

    private companion object {
        /**
         * A fixed locale keeps the date text independent of the device settings.
         */
        val DATE = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
    }
}
