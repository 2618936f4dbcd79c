package it.torralin.hb3.evmera.ui.bonificodeposito

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.account.carousel.AccountCardViewHolder
import app.ui.binding.BonificoDepositoBinding
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.handleError
import app.ui.fragment.util.setupToolbarAndSystemBackWithDefaultAction
import ca.cards.support.AppUiHelpers
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import it.torralin.hb3.evmera.views.cardcarousel.CardType
import ui.carousel.base.BaseCardCarousel

/**
 * The transfer from a current account to the holder's deposit account linked to it: the debit
 * account (carousel of the accounts that have a deposit), the deposit (its IBAN, from the bank's
 * ibanDeposito), amount and reason; "Avanti" has the bank check it and opens the summary.
 */
class BonificoDepositoFragment : BaseFragment(R.layout.fragment_bonificodeposito), BaseCardCarousel.CardCarouselListener {

    companion object {
        const val DEFAULT_STATE = 0
        const val requestCode = 0
    }

    override val viewModel: BonificoDepositoViewModel by navGraphViewModels(R.id.bonificodeposito) {
        defaultViewModelProviderFactory
    }

    lateinit var binding: BonificoDepositoBinding

    var carousel: BaseCardCarousel<Account>? = null

    /** The fields' errors, shown when the field loses its focus. */
    var importoError: String? = null
    var causaleError: String? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = BonificoDepositoBinding.bind(view)
        setupToolbarAndSystemBackWithDefaultAction(viewModel.translate("bonificodeposito.nav.bonificodeposito"))
        carousel = AccountCardViewHolder(binding.accountCardCarousel, this, viewModel.translate("ixvebex.form.contoaddebito.label"), true)
        binding.ixvebexDeposito.hint = viewModel.translate("bonificodeposito.form.deposito.label")
        binding.ixvebexImporto.hint = viewModel.translate("ixvebex.form.importo.label")
        binding.ixvebexCausale.hint = viewModel.translate("ixvebex.form.causale.label")
        binding.ixvebexAvanti.text = viewModel.translate("ixvebex.form.avanti.btn")
        binding.ixvebexImporto.editText?.let { AppUiHelpers.addCurrencyFormatterTextWatcher(it, viewModel.currentLocale()) }

        viewModel.uiState().observe(viewLifecycleOwner, requireActivity().handleError())
        viewModel.accounts.observe(viewLifecycleOwner) { carousel?.setCards(it) }
        viewModel.selectedDraft.observe(viewLifecycleOwner) { deposito ->
            binding.ixvebexDepositoText.setText(deposito?.let { "${it.holderName.orEmpty()} ${it.iban.orEmpty()}".trim() })
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) {
            findNavController().navigate(
                R.id.action_navigate_bonifico_deposito_to_bonifico_deposito_riepilogo,
                BonificoDepositoRiepilogoFragmentArgs(BonificoDepositoNavType.NEW, BonificoDepositoMode.ROOT).toBundle()
            )
        }
        binding.ixvebexAvanti.setOnClickListener {
            val amount = AppUiHelpers.toFormattedDoubleWithReplaceOrNull(binding.ixvebexImporto.editText?.text.toString()) ?: 0.0
            importoError = if (amount < 0.01) viewModel.translate("ixvebex.form.importo.errore.importominimo").toString() else null
            causaleError = if (binding.ixvebexCausale.editText?.text.isNullOrBlank())
                viewModel.translate("ixvebex.form.causale.errore.campoobbligatorio").toString() else null
            refreshView()
            if (importoError == null && causaleError == null) viewModel.controllo(amount, binding.ixvebexCausale.editText?.text.toString())
        }
        viewModel.loadParametri(AppUiHelpers.isDarkThemeOn(requireContext()))
    }

    /** The fields' errors as they stand. */
    fun refreshView() {
        binding.ixvebexImporto.error = importoError
        binding.ixvebexCausale.error = causaleError
    }

    override fun onCardSnapped(position: Int, dealId: Long?, cardType: CardType) {
        (carousel?.selectedCard as Account?)?.let { viewModel.selectBeneficiary(it.number.orEmpty(), it.id ?: -1L) }
    }

    override fun onCardScrolled(position: Int, dealId: Long?, cardType: CardType) = onCardSnapped(position, dealId, cardType)

    override fun onCardClick(position: Int, dealId: Long?, cardType: CardType) {}
}
