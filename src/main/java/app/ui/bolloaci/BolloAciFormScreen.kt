package app.ui.bolloaci

import android.app.AlertDialog
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.UiState
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.bolloaci.BolloAciFragment
import it.torralin.hb3.evmera.ui.bolloaci.BolloAciNavType
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/* The car tax form's parts. */

/** Base of the car tax form: a screen of the app with its layout. */
open class BolloAciBaseFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId)

/** An Italian plate: two letters, three digits, two letters (cars), or letters and digits of a motorbike/trailer. */
private val PLATE = Regex("[A-Z]{2}[0-9]{3}[A-Z]{2}|[A-Z]{2}[0-9]{5}|[A-Z]{2}[0-9]{4}[A-Z]?")

/** The debit accounts in the carousel; the first is the debit account until the user moves it. */
internal class BolloAciHost(private val fragment: BolloAciFragment) : Observer<List<Account>> {
    override fun onChanged(value: List<Account>) {
        fragment.accountCarousel?.setCards(value)
        val vm = fragment.bolloAciViewModel
        if (value.none { it.id == fragment.mainViewModel.lastOffersTime }) fragment.mainViewModel.lastOffersTime = value.firstOrNull()?.id
        vm.selectAccount(null, fragment.mainViewModel.lastOffersTime ?: -1, null)
        fragment.updateAvantiButton()
    }
}

/** While the bank checks the form, Avanti waits. */
internal class LoadingStateObserver(private val fragment: BolloAciFragment) : Observer<UiState> {
    override fun onChanged(value: UiState) {
        if (value is UiState.Loading) fragment.binding.bolloaciAvanti.isEnabled = false else fragment.updateAvantiButton()
    }
}

/** The checked car tax: its summary. */
internal class BolloAciNavObserver(private val fragment: BolloAciFragment) : Observer<BolloAciNavType> {
    override fun onChanged(value: BolloAciNavType) {
        fragment.findNavController().navigate(R.id.action_navigation_bolloaci_to_bolloaci_riepilogo, bundleOf("navType" to value))
    }
}

/** The vehicle types to choose from. */
internal class FilterClickListener(private val fragment: BolloAciFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val types = fragment.bolloAciViewModel.tipiVeicolo.value.orEmpty().values.toTypedArray()
        AlertDialog.Builder(fragment.requireContext())
            .setTitle(fragment.bolloAciViewModel.translate("bolloaci.form.tipoveicolo.label"))
            .setItems(types) { _, which -> fragment.binding.textinputBolloaciTipoveicoloFilter.setText(types[which]) }
            .show()
    }
}

/** The vehicle type chosen. */
internal class FilterTextWatcher(private val fragment: BolloAciFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) = fragment.updateAvantiButton()
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** The plate typed: a plate of the wrong form keeps Avanti off ([BolloAciFragment.targa] holds why). */
internal class TargaTextWatcher(private val fragment: BolloAciFragment) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val plate = s?.toString()?.replace(" ", "")?.uppercase().orEmpty()
        fragment.targa = if (plate.isEmpty() || PLATE.matches(plate)) null else fragment.bolloAciViewModel.translate("bolloaci.form.targa.error").toString()
        fragment.binding.bolloaciTarga.error = null
        fragment.updateAvantiButton()
    }
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}

/** Leaving the plate shows why it is wrong. */
internal class TargaFocusListener(private val fragment: BolloAciFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (!hasFocus) fragment.binding.bolloaciTarga.error = fragment.targa
    }
}

/** Avanti: the bank's check of the vehicle type and plate. */
internal class AvantiClickListener(private val fragment: BolloAciFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val vm = fragment.bolloAciViewModel
        val type = vm.codiceTipoVeicolo(fragment.binding.textinputBolloaciTipoveicoloFilter.text?.toString()) ?: return
        vm.check(type, fragment.binding.bolloaciTarga.editText?.text?.toString().orEmpty())
    }
}
