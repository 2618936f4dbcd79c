/*
 * Shows one time deposit as a list row. It inflates its own layout, fills it in setItem, and
 * forwards taps on its detail and revoke buttons together with the deposit last set. The init
 * block wires both buttons to TimeDepositSelectionHandler instances built with 0 and 1. Set
 * translations and currentLanguage before setItem, because setItem reads them only once, when it
 * runs.
 */
package ui.timedeposit.item

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.TimedepositItemBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit
import app.data.repositories.DateUtils
import app.domain.usecase.language.TranslateUseCase
import it.torralin.hb3.evmera.di.AppContainer
import app.ui.fragment.util.AmountFormatter
import unnamed.TimeDepositSelectionHandler

class TimeDepositItemView(context: Context) : RelativeLayout(context) {
    /**
     * Set only by setItem; a button tap before that throws, because lateinit is still unset.
     */
    private lateinit var _item: CDTimeDeposit
    var translations: TimeDepositTranslations? = null
    var currentLanguage: String? = null
    /**
     * Inflated without attaching and added in init as the view's only child.
     */
    var binding: TimedepositItemBinding = TimedepositItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.timedeposit_item, this, false))

    fun setDetailClickListener(listener: (CDTimeDeposit) -> Unit) {
        // Reads _item at tap time, so the listener gets the latest deposit passed to setItem.
        binding.buttonDettaglio.setOnClickListener {
            listener(_item)
        }
    }

    fun setCancellaClickListener(listener: (CDTimeDeposit) -> Unit) {
        binding.buttonCancella.setOnClickListener {
            listener(_item)
        }
    }

    /** Told of a tap on the deposit's detail. */
    @JvmField
    var clickListener: ClickListener? = null

    /** Told of a tap on the deposit's revocation. */
    @JvmField
    var actionListener: ActionListener? = null

    fun interface ClickListener {
        fun onDepositClick(deposit: CDTimeDeposit)
    }

    fun interface ActionListener {
        fun onDepositAction(deposit: CDTimeDeposit)
    }

    init {
        // Must come before the listeners are set, because they use the bound buttons.
        addView(binding.root)
        // Handler 0 goes to the detail button and handler 1 to the revoke button.
        @Suppress("UNCHECKED_CAST")
        setDetailClickListener(TimeDepositSelectionHandler(0, this) as (CDTimeDeposit) -> Unit)
        @Suppress("UNCHECKED_CAST")
        setCancellaClickListener(TimeDepositSelectionHandler(1, this) as (CDTimeDeposit) -> Unit)
    }

    /** Shows [item]: its product, amount, rate, period and state; the revocation only while it runs. */
    fun setItem(item: CDTimeDeposit) {
        _item = item
        val labels = translations
        binding.timedepositItemTitle.text = item.descrizioneProdotto ?: item.listino.orEmpty()
        binding.timedepositItemAmount.text = AmountFormatter.format(item.importo, language = currentLanguage)
        // A missing label or rate leaves only spaces; a rate present gets a trailing percent sign.
        binding.timedepositItemRate.text = "${labels?.rate ?: ""} ${item.tassoOperazione?.let { AmountFormatter.formatRaw(it, currentLanguage) + " %" } ?: ""}"
        // Only the dates present are joined: both give "start - end", one gives that date alone,
        // and none gives an empty text.
        binding.timedepositItemPeriod.text = listOfNotNull(item.dataDecorrenza, item.dataScadenza).joinToString(" - ") { DateUtils.formatDate(it) }
        // The state by its label in the dictionary ("elencotimedeposit.info.stato." + the bank's code).
        val state = item.statoOperazione?.let { AppContainer.from(context).get(TranslateUseCase::class.java).execute("elencotimedeposit.info.stato.$it") }
        binding.timedepositItemState.text = "${labels?.state ?: ""} ${state ?: ""}"
        binding.buttonDettaglio.text = labels?.detail
        binding.buttonCancella.text = labels?.revoke
        // Shown only when isRevocabile is exactly true; null hides it.
        binding.buttonCancella.visibility = if (item.isRevocabile == true) VISIBLE else GONE
    }
}
