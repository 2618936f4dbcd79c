/*
 * Keeps one BonificoAgFiscaleViewModel shared across the navigation graph and mirrors the form
 * into its bonifico. Each field's watcher copies the typed value in, recomputes the Avanti button
 * and saves the local draft. LiveData observers feed the other way: the account list fills the
 * carousel and picks the first account, a saved draft refills the fields, details opens the
 * riepilogo destination and uiState goes to the shared error handler. onViewCreated must run
 * before updateAvanti, since both read binding. It ends by requesting the draft and the parameters
 * and then calling the subclass's getViewModel.
 */
package app.ui.bonifico

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.FragmentBonificoagfiscaleBinding
import androidx.fragment.app.Fragment
import it.torralin.hb3.evmera.di.AppContainer
import app.ui.fragment.util.goBackToNavigationRoot
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithAction
import app.ui.fragment.util.toCurrencyString
import ca.cards.support.AppUiHelpers
import ca.cards.support.addCurrencyFormatterTextWatcher
import ca.cards.support.toFormattedDoubleWithReplace
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleViewModel
import it.torralin.hb3.evmera.ui.bonificoagfiscale.copy
import it.torralin.hb3.evmera.ui.common.copy
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The tax-deduction transfer's form: the account to debit (a carousel of the bank's parameters), the payee,
 * its IBAN, its tax code (codice fiscale or partita IVA) and the ordering party's, amount and reason, all
 * checked on the form, and the execution date (dd/MM/yyyy, today by default); Avanti has the bank check and
 * price it and opens the summary.
 */
abstract class BaseBonificoFragment : Fragment(R.layout.fragment_bonificoagfiscale) {

    /**
     * Set in onViewCreated; reading it earlier throws, so updateAvanti and the watchers depend on
     * that call having run.
     */
    lateinit var binding: FragmentBonificoagfiscaleBinding

    /**
     * Scoped to the R.id.bonificoagfiscale navigation graph, so every destination of that graph
     * gets the same instance, with its bonifico and draft, while the graph is on the back stack;
     * the factory comes from AppContainer.
     */
    val bonificoAgFiscaleViewModel: BonificoAgFiscaleViewModel by navGraphViewModels(R.id.bonificoagfiscale) {
        AppContainer.from(requireContext()).viewModelFactory
    }

    /**
     * Null until onViewCreated; the listener below reads its selected card, so scroll and snap
     * events before that change nothing.
     */
    var ordinanteCarousel: AccountCardViewHolder? = null

    /**
     * The screen's own step once the form is shown (the screen's name for it: a plain fragment, since the
     * app's base fragment already has a `viewModel`).
     */
    abstract fun getViewModel()

    /**
     * Scrolling and snapping both pass the focused card to setBeneficiarioIban, with an empty IBAN
     * when the account has none and -1 when it has no id; clicks do nothing.
     */
    private val ordinanteListener = object : BaseCardCarousel.CardCarouselListener {
        override fun onCardClick(adapterPosition: Int, cardId: Long?, type: CardType) {}
        override fun onCardScrolled(adapterPosition: Int, cardId: Long?, type: CardType) = select()
        override fun onCardSnapped(adapterPosition: Int, id: Long?, type: CardType) = select()
        private fun select() {
            (ordinanteCarousel?.selectedCard as Account?)?.let { bonificoAgFiscaleViewModel.setBeneficiarioIban(it.iban.orEmpty(), it.id ?: -1) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that the Fragment constructor's layout already inflated instead of
        // inflating it again.
        binding = FragmentBonificoagfiscaleBinding.bind(view)
        val viewModel = bonificoAgFiscaleViewModel
        // Toolbar back and system back both go to the navigation root rather than popping a single
        // step.
        setupToolbarAndSystemBackWithAction(this, viewModel.T("bonificoagevolazionefiscale.nav.bonificoagevolazionefiscale")) { goBackToNavigationRoot(this) }
        ordinanteCarousel = AccountCardViewHolder(binding.bonificoagfiscaleOrdinanteCarousel, ordinanteListener,
            viewModel.T("bonificoagevolazionefiscale.form.contoaddebito.label"), true)
        binding.bonificoagfiscaleBeneficiario.hint = viewModel.T("bonificoagevolazionefiscale.form.beneficiario.label")
        binding.bonificoagfiscaleIban.hint = viewModel.T("bonificoagevolazionefiscale.form.iban.label")
        binding.bonificoagfiscaleCodFisBeneficiario.hint = viewModel.T("bonificoagevolazionefiscale.form.codfisbeneficiario.label")
        binding.bonificoagfiscaleCodFisOrdinante.hint = viewModel.T("bonificoagevolazionefiscale.form.codfisordinante.label")
        binding.bonificoagfiscaleImporto.hint = viewModel.T("bonificoagevolazionefiscale.form.importo.label")
        binding.bonificoagfiscaleCausale.hint = viewModel.T("bonificoagevolazionefiscale.form.causale.label")
        binding.bonificoagfiscaleData.hint = viewModel.T("bonificoagevolazionefiscale.form.dataesecuzione.label")
        binding.bonificoagfiscaleAvanti.text = viewModel.T("bonificoagevolazionefiscale.form.avanti.btn")

        // Each delivered list calls setBeneficiarioIban again with its first account, so a choice
        // made earlier in the carousel is overridden; an empty list makes no call, and Avanti is
        // then recomputed.
        viewModel.accounts.observe(viewLifecycleOwner) { accounts ->
            ordinanteCarousel?.setCards(accounts)
            accounts.firstOrNull()?.let { viewModel.setBeneficiarioIban(it.iban.orEmpty(), it.id ?: -1) }
            updateAvanti()
        }
        // Any value posted to details opens the riepilogo destination; the value itself is not
        // passed in the navigation call.
        viewModel.details.observe(viewLifecycleOwner) {
            findNavController().navigate(R.id.action_navigate_bonificoagfiscale_to_bonificoagfiscale_riepilogo)
        }
        viewModel.uiState().observe(viewLifecycleOwner, handleError(requireActivity()))
        // The kept draft of a transfer left unsent: the form starts from it.
        viewModel.bozzaLocaleSaved.observe(viewLifecycleOwner) {
            // The emitted value is ignored and the draft is read from bozzaLocale, with nothing
            // done while it is null. LiveData delivers only once the view lifecycle is started,
            // after the watchers below are attached, so each setText here also runs its
            // AfterChange, copying the text back and saving the draft again.
            val draft = viewModel.bozzaLocale ?: return@observe
            // Replaced first, so fields not refilled below, such as taxData, also come from the
            // draft.
            viewModel.bonifico = draft
            binding.bonificoagfiscaleBeneficiario.editText?.setText(draft.beneficiaryName)
            binding.bonificoagfiscaleIban.editText?.setText(draft.beneficiaryIban)
            // A zero or negative amount leaves the field empty instead of showing a zero.
            binding.bonificoagfiscaleImporto.editText?.setText(draft.amount.takeIf { it > 0 }?.toCurrencyString())
            binding.bonificoagfiscaleCausale.editText?.setText(draft.reason)
            binding.bonificoagfiscaleData.editText?.setText(draft.executionDate?.let { DATE.format(it) })
        }

        binding.bonificoagfiscaleBeneficiario.editText?.addTextChangedListener(AfterChange {
            // Trimmed before storing, so a name made only of spaces becomes empty and fails the
            // isNotBlank check in updateAvanti.
            viewModel.bonifico = viewModel.bonifico.copy(beneficiaryName = it.trim())
        })
        binding.bonificoagfiscaleIban.editText?.addTextChangedListener(AfterChange {
            // Spaces are removed and letters uppercased, so "ab12 cd3" is stored as "AB12CD3"; an
            // empty field shows no error, though updateAvanti still validates it.
            val iban = it.replace(" ", "").uppercase()
            viewModel.bonifico = viewModel.bonifico.copy(beneficiaryIban = iban)
            binding.bonificoagfiscaleIban.error = if (iban.isNotEmpty() && !viewModel.ibanValidationUseCase(iban))
                viewModel.T("bonificoagevolazionefiscale.form.iban.errore") else null
        })
        binding.bonificoagfiscaleCodFisBeneficiario.editText?.addTextChangedListener(AfterChange {
            val code = it.trim().uppercase()
            // Only the beneficiary code inside taxData is replaced; the orderers list is kept as
            // it was.
            viewModel.bonifico = viewModel.bonifico.copy(taxData = viewModel.bonifico.taxData.copy(beneficiary = code))
            binding.bonificoagfiscaleCodFisBeneficiario.error = if (code.isNotEmpty() && !viewModel.isValidCodiceFiscaleOrPiva(code))
                viewModel.T("bonificoagevolazionefiscale.form.codfis.errore") else null
        })
        binding.bonificoagfiscaleCodFisOrdinante.editText?.addTextChangedListener(AfterChange {
            val code = it.trim().uppercase()
            // The ordering party's code is always sent as a one-element list, so a cleared field
            // gives setOrdinanti a list holding one empty string.
            viewModel.setOrdinanti(listOf(code))
            binding.bonificoagfiscaleCodFisOrdinante.error = if (code.isNotEmpty() && !viewModel.isValidCodiceFiscaleOrPiva(code))
                viewModel.T("bonificoagevolazionefiscale.form.codfis.errore") else null
        })
        binding.bonificoagfiscaleImporto.editText?.let { field ->
            addCurrencyFormatterTextWatcher(field)
            field.addTextChangedListener(AfterChange {
                viewModel.bonifico = viewModel.bonifico.copy(amount = it.toFormattedDoubleWithReplace())
            })
        }
        binding.bonificoagfiscaleCausale.editText?.addTextChangedListener(AfterChange {
            viewModel.bonifico = viewModel.bonifico.copy(reason = it)
        })
        // Filled before its watcher is attached, so showing the stored date neither runs the check
        // nor saves a draft; a null date leaves the field empty.
        binding.bonificoagfiscaleData.editText?.setText(viewModel.bonifico.executionDate?.let { DATE.format(it) })
        // A date later than today: the bank keeps the transfer until then, and it can be revoked.
        binding.bonificoagfiscaleData.editText?.addTextChangedListener(AfterChange {
            // When toDateDefault returns null, the error is set and the previous executionDate
            // stays in bonifico. The error is set inside onText, before AfterChange calls
            // updateAvanti, so that call already sees it and keeps Avanti off.
            val date = AppUiHelpers.toDateDefault(it)
            binding.bonificoagfiscaleData.error = if (date == null) viewModel.T("bonificoagevolazionefiscale.form.dataesecuzione.errore") else null
            date?.let { viewModel.bonifico = viewModel.bonifico.copy(executionDate = it) }
        })
        // Navigation follows from the details observer, not from this click.
        binding.bonificoagfiscaleAvanti.setOnClickListener { viewModel.controllo() }

        viewModel.getBozzaLocale()
        viewModel.loadParametri()
        // Called last, after the draft request and the parameter load.
        getViewModel()
    }

    /** Avanti once the account, the payee, a valid IBAN, valid tax codes, the amount and the reason are given. */
    fun updateAvanti() {
        val viewModel = bonificoAgFiscaleViewModel
        val bonifico = viewModel.bonifico
        // Every condition must hold. An amount of 0.005 fails the 0.01 floor, and an empty
        // orderers list fails isNotEmpty before all() is reached, since all() on an empty list is
        // true.
        binding.bonificoagfiscaleAvanti.isEnabled = binding.bonificoagfiscaleData.error == null && bonifico.debitIban.isNotEmpty() && bonifico.beneficiaryName.isNotBlank() &&
            viewModel.ibanValidationUseCase(bonifico.beneficiaryIban) &&
            viewModel.isValidCodiceFiscaleOrPiva(bonifico.taxData.beneficiary.orEmpty()) &&
            bonifico.taxData.orderers.isNotEmpty() && bonifico.taxData.orderers.all(viewModel::isValidCodiceFiscaleOrPiva) &&
            bonifico.amount >= 0.01 && bonifico.reason.isNotBlank()
    }

    /** A field's text once changed, then the Avanti button again. */
    private inner class AfterChange(private val onText: (String) -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // Null text is passed on as an empty string.
            onText(s?.toString().orEmpty())
            // Runs after onText so the check sees the value just stored.
            updateAvanti()
            // Saved on every change, including those made by setText when a draft is restored.
            bonificoAgFiscaleViewModel.saveBozzaLocale()
        }
    }

    private companion object {
        /**
         * One shared pattern for both the draft refill and the initial date fill, with day and
         * month zero-padded to two digits and a four-digit year.
         */
        val DATE = SimpleDateFormat("dd/MM/yyyy", Locale.ITALY)
    }
}
