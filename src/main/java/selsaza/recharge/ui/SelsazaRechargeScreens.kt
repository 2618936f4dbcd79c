package selsaza.recharge.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavArgs
import androidx.navigation.fragment.findNavController
import app.account.carousel.AccountCardViewHolder
import app.dto.contatti.ContattoReqRes2
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.autenticazioni.CDAutenticazioniFunctionType
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.RechargeType
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.SelsazaCardRechargeRiepilogoFragment
import it.torralin.hb3.evmera.ui.selsaza.operations.recharge.setActions
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/*
 * The prepaid card top-up's screens under the names their files give them: the summary's base
 * (BaseSelsazaCardRechargeRiepilogoFragment), arguments and listeners.
 */

/** Base of the top-up's screens: the app's view models. */
open class BaseSelsazaCardRechargeRiepilogoFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory
}

/** The view model of the prepaid cards' graph, shared by the top-up's screens. */
fun selsazaViewModel(fragment: Fragment): SelsazaCardsViewModel = ViewModelProvider(
    fragment.findNavController().getViewModelStoreOwner(R.id.selsaza_navigation),
    AppContainer.from(fragment.requireContext()).viewModelFactory,
)[SelsazaCardsViewModel::class.java]

/** Safe Args of the summary: key "rechargeType"; opened with "mostraConferma" false, the top-up's detail only. */
data class RiepilogoArgs(val rechargeType: RechargeType = RechargeType.NEW) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RiepilogoArgs {
            bundle.classLoader = RiepilogoArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val type = bundle.getSerializable("rechargeType") as RechargeType?
                ?: if (bundle.getBoolean("mostraConferma", true)) RechargeType.NEW else RechargeType.INFO
            return RiepilogoArgs(type)
        }
    }
}

/** The PIN pad could not open: the error goes to the summary's error dialog. */
class AuthCallback(private val viewModel: SelsazaCardsViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** The DP310 token's dialog could not open: the error goes to the summary's error dialog. */
class DispositiveCallback(private val viewModel: SelsazaCardsViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** "Conferma": the bank is asked how the top-up is authorised, and the PIN pad opens. */
class ConfirmClickListener(private val fragment: SelsazaCardRechargeRiepilogoFragment) : View.OnClickListener {
    override fun onClick(v: View?) = selsazaViewModel(fragment).confirm()
}

/** The bank has checked the top-up: the rows again, with its fees; once authorised (or refused): the result. */
class ResultObserver(private val fragment: SelsazaCardRechargeRiepilogoFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        val viewModel = selsazaViewModel(fragment)
        if (viewModel.rechargeCard.dispositive.authState == null) {
            with(fragment.binding) {
                payer.setActions(viewModel.buildOrderingDetails())
                payee.setActions(viewModel.buildCardNumberDetails())
                paymentData.setActions(viewModel.buildPaymentDetails())
            }
        } else {
            fragment.findNavController().navigate(R.id.action_selsazaCardRechargeRiepilogoFragment_to_esito)
        }
    }
}

/** The card's number keeps digits and the spaces between their groups only. */
class IbanInputFormatter : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: return
        val kept = text.filter { it.isDigit() || it == ' ' }
        if (kept != text) s.replace(0, s.length, kept)
    }
}

/** The carousel shows [cards]. */
fun AccountCardViewHolder.update(cards: List<Account>?) = setCards(cards.orEmpty())

/** A contact picked for the card: its name under the card's number. */
fun SelsazaCardsRechargeFragment.paymentState(contact: ContattoReqRes2?) {
    binding.ibanSmartCard.helperText = contact?.let { listOfNotNull(it.nome, it.cognome).joinToString(" ").ifBlank { it.alias } }
}

/** The flow was closed: back to the cards. */
fun SelsazaCardsRechargeFragment.errorState() {
    findNavController().popBackStack()
}

/** An authorisation asked on the summary: back on the form, its button follows its fields again. */
@Suppress("UNUSED_PARAMETER")
fun SelsazaCardsRechargeFragment.applyPendingRequest(functionType: CDAutenticazioniFunctionType?) = updateNextButton()
