package ui.timedeposit.item

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import app.ui.binding.TimedepositItemBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit

class TimeDepositItemView(context: Context) : RelativeLayout(context) {
    /**
     * Read when a button is clicked, not when the listener is set, so a click before it is
     * assigned throws UninitializedPropertyAccessException.
     */
    private lateinit var _item: CDTimeDeposit
    var translations: TimeDepositTranslations? = null
    var currentLanguage: String? = null
    /**
     * Inflated with attachToRoot false, so this line alone does not add the layout to this view.
     */
    var binding: TimedepositItemBinding = TimedepositItemBinding.bind(LayoutInflater.from(context).inflate(R.layout.timedeposit_item, this, false))

    fun setDetailClickListener(listener: (CDTimeDeposit) -> Unit) {
        binding.buttonDettaglio.setOnClickListener {
            listener(_item)
        }
    }

    fun setCancellaClickListener(listener: (CDTimeDeposit) -> Unit) {
        binding.buttonCancella.setOnClickListener {
            listener(_item)
        }
    }

}
