package app.trading.asset.overview.insurance.details

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.navigation.NavArgs
import app.ui.BaseViewModel
import app.ui.fragment.BaseFragment
import app.ui.fragment.util.ObservableProperty
import app.ui.fragment.util.formatAmount
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.asset.insurance.details.CDSFondo
import it.torralin.hb3.evmera.ui.trading.asset.insurance.details.InvestmentLineViewModel
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.time.format.DateTimeFormatter
import java.util.Locale

/** Arguments of an investment line's detail: the line of the policy. */
data class InvestmentLineDetailsFragmentArgs(val item: CDSFondo) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InvestmentLineDetailsFragmentArgs {
            bundle.classLoader = CDSFondo::class.java.classLoader
            @Suppress("DEPRECATION")
            val item = bundle.getParcelable<CDSFondo>("item")
                ?: throw IllegalArgumentException("Required argument \"item\" is missing and does not have an android:defaultValue")
            return InvestmentLineDetailsFragmentArgs(item)
        }
    }
}

/** Base of the investment line's detail: its labels through the dictionary, its rows observed with the view. */
abstract class BaseInvestmentLineDetailsFragment(@LayoutRes layout: Int) : BaseFragment(layout) {
    abstract override val viewModel: BaseViewModel

    fun getTranslatedText(@StringRes res: Int): CharSequence = getLocalizedText(res)

    fun <T> bindActions(source: LiveData<T>, listener: Observer<in T>) = observeData(source, listener)
}

/** The line's rows. */
class InvestmentLineRowsLiveData(viewModel: InvestmentLineViewModel) : MediatorLiveData<ArrayList<CDSMultipleDetailActions.DetailAction>?>() {
    init {
        addSource(ObservableProperty.observe(viewModel::orderDetailActions)) { value = it }
    }
}

class ActionsWrapper(private val view: CDSMultipleDetailActions) {
    fun show(actions: List<CDSMultipleDetailActions.DetailAction>) = view.setActions(actions)
}

class ActionsListener(private val wrapper: ActionsWrapper) : Observer<ArrayList<CDSMultipleDetailActions.DetailAction>?> {
    override fun onChanged(value: ArrayList<CDSMultipleDetailActions.DetailAction>?) = wrapper.show(value.orEmpty())
}

/**
 * The rows of the investment line [item]: its code, value, the date and value of its quota and the quotas held,
 * then its subscriptions confirmed and its subscriptions, redemptions and switches out in progress (value, the
 * quotas under it) when it has them.
 */
fun InvestmentLineViewModel.loadDetails(item: CDSFondo) {
    val quotas = DecimalFormat("#,##0.000", DecimalFormatSymbols(Locale.ITALY))
    fun label(@StringRes res: Int): CharSequence = getResourceText(res) ?: ""
    fun row(@StringRes res: Int, text: CharSequence?, hint: CharSequence? = null) =
        CDSMultipleDetailActions.DetailAction(label(res), text ?: "-", hint)
    fun pending(@StringRes res: Int, value: Double?, count: Double?) =
        if (value == null && count == null) null
        else row(res, value?.formatAmount(currency = "EUR"), count?.let { "${quotas.format(it)} ${label(R.string.patrimonio_info_quote_label)}" })
    val rows = arrayListOf(
        row(R.string.patrimonio_info_codicefondo_label, item.codice),
        row(R.string.patrimonio_info_controvalore_label, item.controvalore?.formatAmount(currency = "EUR")),
        row(R.string.patrimonio_info_datarilevazione_label, item.data?.format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))),
        row(R.string.patrimonio_info_valorequota_label, item.valoreQuota?.formatAmount(currency = "EUR", decimals = 3)),
        row(R.string.patrimonio_info_numeroquote_label, item.numeroQuote?.let { quotas.format(it) }),
    )
    listOfNotNull(
        pending(R.string.patrimonio_info_investimentoconfermato_label, item.controvaloreInvestimentoConfermato, item.numeroQuoteInvestimentoConfermato),
        pending(R.string.patrimonio_info_investimentoincorso_label, item.controvaloreInvestimentoInCorso, item.numeroQuoteInvestimentoInCorso),
        pending(R.string.patrimonio_info_riscattoincorso_label, item.controvaloreRiscattoInCorso, item.numeroQuoteRiscattoInCorso),
        pending(R.string.patrimonio_info_switchoutincorso_label, item.controvaloreSwitchOutInCorso, item.numeroQuoteSwitchOutInCorso),
    ).let { rows.addAll(it) }
    // The view model keeps the rows' setter to itself: they go through the property's delegate.
    ObservableProperty.of(this::orderDetailActions)?.setValue(this, this::orderDetailActions, rows)
}
