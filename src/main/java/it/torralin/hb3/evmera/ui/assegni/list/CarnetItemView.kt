package it.torralin.hb3.evmera.ui.assegni.list

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import app.base.common.data.model.cheques.CarnetModel
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs
import app.ui.binding.CarnetItemBinding
import app.base.common.ui.screens.cheques.translations.CarnetTranslations
import app.base.common.utils.dates.formatDate
import it.torralin.evmera.desio.brianza.R

@SuppressLint("Recycle", "ResourceType", "NotifyDataSetChanged")
class CarnetItemView(
    context: Context,
    attrSet: AttributeSet?
) : RelativeLayout(context, attrSet) {
    lateinit var binding: CarnetItemBinding
    /**
     * Read once at construction and kept, because bind() reads index 1 on every call.
     */
    private val styleAttributes =
        context.obtainStyledAttributes(attrSet, StyleableAttrs.AssegniItaliaCarnetItemView)

    var translations: CarnetTranslations? = null
    var currentLanguage: String? = null

    init {
        attachLayout()
    }

    private fun attachLayout() {
        val layoutInflater = LayoutInflater.from(context)
        // Attribute 0: add the inflated layout to this view
        val included = styleAttributes.getBoolean(0, false)
        // Inflated unattached so attribute 0 decides whether it is added; the binding wraps it
        // either way.
        val rootView = layoutInflater.inflate(R.layout.assegniitalia_item_carnet, this, false)
        if (included) addView(rootView)
        binding = CarnetItemBinding.bind(rootView)
    }

    lateinit var carnet: CarnetModel

    fun bind(item: CarnetModel) {
        carnet = item

        // Cheque numbers are inclusive on both ends
        val numeroAssegni = item.firstNumber?.let { item.lastNumber?.minus(it)?.plus(1) }

        // Counts entries whose code equals "0" exactly.
        val aManoClienteNumeroAssegni =
            item.states.filter { it == (StatoAssegni.aMANOCLIENTE.getValue()) }.size

        with(binding) {
            carnetIcon.setImageResource(R.drawable.ic_carnet_assegni)
            carnetIcon.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.genericIcon),
                    BlendModeCompat.SRC_ATOP
                )
            )
            // The layout must give carnetIcon a background, or this call fails.
            carnetIcon.background.setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                    ContextCompat.getColor(context, R.color.genericIcon),
                    BlendModeCompat.SRC_ATOP
                )
            )

            carnetTitle.text = "N. " + item.firstNumber + " - " + item.lastNumber

            // A null translations or date renders as the text "null".
            carnetSubtitle.text = "${translations?.dateLabel} ${item.date?.formatDate()}"

            composizionecarnetText.text =
                translations?.compositionText.toString().replace("%1", numeroAssegni.toString())

            assegniamanoText.text = "${translations?.inHandLabel} $aManoClienteNumeroAssegni"

            carnetDettaglio.text = translations?.detailLabel ?: ""

            // Attribute 1: hide the detail button and the divider
            val isFeaturedPresentation = styleAttributes.getBoolean(1, false)
            carnetDettaglio.isVisible = !isFeaturedPresentation
            divider.isVisible = !isFeaturedPresentation
        }
    }

    fun setDetailCardClickListener(listener: ((CarnetModel) -> Unit)) {
        // Reads carnet at click time, so it gets the most recently bound item. A click before the
        // first bind() throws.
        binding.carnetDettaglio.setOnClickListener { listener.invoke(carnet) }
    }

}
