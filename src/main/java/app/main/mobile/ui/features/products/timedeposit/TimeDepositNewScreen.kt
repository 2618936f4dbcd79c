package app.main.mobile.ui.features.products.timedeposit

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.banking.mobile.ui.databinding.CdsCardCarouselBinding
import app.main.mobile.ui.databinding.FragmentTimeDepositNewBinding
import app.ui.fragment.util.AmountFormatter
import app.ui.fragment.util.openAuthDialogFragment
import ca.cards.support.AppUiHelpers
import com.google.android.material.slider.Slider
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.di.AppContainer
import it.torralin.hb3.evmera.ui.auth.AuthType
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewFragment
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewFragment.Companion.updateSlider
import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.TimeDepositNewViewModel
import it.torralin.hb3.evmera.views.accountcardcarousel.Account
import o.a.a.d.d.timedeposit.TimeDepositPriceList
import ui.timedeposit.coroutines.TimeDepositCardAdapter
import ui.timedeposit.coroutines.TimeDepositRiepilogoArgs

/* The new time deposit's screen parts: its base, the observers and listeners of its form, its price lists' carousel. */

/**
 * Base of the time deposit's screens: their view models come from the app's container, and the PIN pad opens
 * on the deposit (or its early closing) when the bank asks for its authorisation.
 */
open class BaseTimeDepositFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId) {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = AppContainer.from(requireContext()).viewModelFactory

    private val timeDepositViewModel: TimeDepositNewViewModel by navGraphViewModels(R.id.timedeposit) { defaultViewModelProviderFactory }

    /** The PIN pad (or the token's dialog) of [authType] on the disposition waiting for it. */
    fun onDispositiveAuth(authType: AuthType) {
        timeDepositViewModel.hideLoading()
        timeDepositViewModel.createAuthMode(authType)?.let { mode ->
            openAuthDialogFragment(mode, { e -> timeDepositViewModel.handleError(e) })
        }
    }
}

/** The labels of a price list's card. */
data class TimeDepositInfoLabels(
    val durationLabel: CharSequence,
    val durationValueLabel: CharSequence,
    val rateValue: CharSequence,
    val termValue: CharSequence,
)

/** The price lists' carousel: one card a price list; tapping one chooses it ([onCardSelected] with its position). */
class TimeDepositCarouselAdapter(
    infoLabels: TimeDepositInfoLabels,
    currencyCode: String,
    carousel: View,
    onCardSelected: (Int) -> Unit,
) {
    val binding: CdsCardCarouselBinding = CdsCardCarouselBinding.bind(carousel)

    init {
        binding.recyclerCarousel.layoutManager = LinearLayoutManager(carousel.context, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerCarousel.adapter = TimeDepositCardAdapter(infoLabels, currencyCode, onCardSelected)
    }
}

/** The accounts the deposit can be debited to: the carousel's cards. */
class AccountsObserver(private val fragment: TimeDepositNewFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        fragment.accountCarousel?.setCards(value)
    }
}

/** The amount the deposit can reach: the price list's maximum for the customer, at most the chosen account's available balance. */
private fun TimeDepositNewFragment.refreshMaximum(priceList: TimeDepositPriceList?) {
    priceList ?: return
    val available = viewModel.selectedAccount.value?.details?.balance
    val maximum = priceList.maxAmountCustomer
    priceList.recalculatedMaxAmount = if (available != null && maximum != null) minOf(available, maximum) else maximum ?: available
    updateSlider(priceList)
}

class SelectedAccountObserver(private val fragment: TimeDepositNewFragment) : Observer<Account> {
    override fun onChanged(value: Account) = fragment.refreshMaximum(fragment.viewModel.selectedListino.value)
}

class SelectedListinoObserver(private val fragment: TimeDepositNewFragment) : Observer<TimeDepositPriceList> {
    override fun onChanged(value: TimeDepositPriceList) {
        fragment.refreshMaximum(value)
        (fragment.carouselAdapter?.binding?.recyclerCarousel?.adapter as? TimeDepositCardAdapter)?.select(value)
    }
}

/** The amounts shown or hidden: the accounts' cards are drawn again. */
class BalanceObserver(private val fragment: TimeDepositNewFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        fragment.accountCarousel?.adapter?.notifyDataSetChanged()
    }
}

/** The bank priced the deposit: its summary. */
class SuccessObserver(private val fragment: TimeDepositNewFragment) : Observer<Unit> {
    override fun onChanged(value: Unit) {
        fragment.findNavController().navigate(R.id.action_timedeposit_new_to_riepilogo, TimeDepositRiepilogoArgs().toBundle())
    }
}

/** The typed amount is checked against the minimum and the account's balance as it changes. */
class AmountTextWatcher(private val fragment: TimeDepositNewFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString().orEmpty()
        if (text.isNotBlank()) fragment.validateAmount(AppUiHelpers.toFormattedDoubleWithReplaceOrNull(text))
        else fragment.importoError = null
        fragment.updateConfirmButton()
    }
}

/** The amount's error shows once the field is left. */
class AmountFocusListener(
    private val fragment: TimeDepositNewFragment,
    private val binding: FragmentTimeDepositNewBinding,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) binding.importoVincolo.error = fragment.importoError
    }
}

/** The slider moved by the user writes its amount into the field. */
class SliderChangeListener(
    private val binding: FragmentTimeDepositNewBinding,
    private val fragment: TimeDepositNewFragment,
) : Slider.OnChangeListener {
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        if (fromUser) binding.importoVincolo.editText?.setText(AmountFormatter.formatRaw(value, fragment.viewModel.currentLocale()))
    }
}

/** Next: the bank prices the typed amount. */
class AvantiClickListener(private val fragment: TimeDepositNewFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val text = fragment.binding.importoVincolo.editText?.text?.toString().orEmpty()
        fragment.viewModel.simulaApertura(AppUiHelpers.toFormattedDoubleWithReplace(text))
    }
}
