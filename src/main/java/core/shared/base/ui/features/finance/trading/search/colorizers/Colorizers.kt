package core.shared.base.ui.features.finance.trading.search.colorizers

import app.domain.resources.ResourceProvider
import it.torralin.evmera.desio.brianza.R

/** The colour a value is shown in (null: the text's own). */
fun interface Colorizer {
    fun colorFor(value: Double): Int?
}

/** Rises in the positive colour, falls in the negative one. */
open class SignColorizer(private val resourceProvider: ResourceProvider) : Colorizer {
    override fun colorFor(value: Double): Int? = when {
        value > 0 -> resourceProvider.getColor(R.color.positiveAmount)
        value < 0 -> resourceProvider.getColor(R.color.negativeAmount)
        else -> null
    }
}

/** The change of the last price in percent. */
class PercentChangeColorizer(resourceProvider: ResourceProvider) : SignColorizer(resourceProvider)

/** A percentage among the quotation's rows. */
class PercentageColorizer(resourceProvider: ResourceProvider) : SignColorizer(resourceProvider)

/** An absolute change. */
class AbsoluteChangeColorizer(resourceProvider: ResourceProvider) : SignColorizer(resourceProvider)
