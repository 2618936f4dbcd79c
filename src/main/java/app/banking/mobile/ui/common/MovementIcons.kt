package app.banking.mobile.ui.common

import app.domain.resources.ResourceProvider
import it.torralin.evmera.desio.brianza.R

/**
 * The icon of a movement: the drawable of its category or group ([icon], as "ic_<icon>") where the app
 * has one, else by its sign: an income ("A", "+") or an uncategorised outgoing.
 */
object MovementIcons {
    /** The same, under the name the budget calls it by. */
    fun resolve(resourceProvider: ResourceProvider, icon: String?, segno: String?): Int = iconFor(resourceProvider, icon, segno)

    fun iconFor(resourceProvider: ResourceProvider, icon: String?, segno: String?): Int {
        val own = icon?.takeIf { it.isNotBlank() }
            ?.let { resourceProvider.getResourceId("ic_" + it.lowercase().replace(Regex("[^a-z0-9_]"), "_"), "drawable") } ?: 0
        if (own != 0) return own
        return resourceProvider.getResourceId(if (segno == "A" || segno == "+") "ic_entrate" else "ic_spese_non_categorizzate", "drawable")
    }
}

/** The colour resource of an amount: an outgoing (negative) red, an income green. */
fun Double.toAmountColor(): Int = if (this < 0) R.color.negativeAmount else R.color.positiveAmount
