/*
 * Carries the top-up result's two arguments through a Bundle under the keys navType and reference:
 * toBundle writes them and fromBundle reads them back under the same keys.
 */
package app.ixvebex.ui

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.ricaricacellulare.RicaricaCellulareNavType

/** Arguments of the top-up's result (navigation's generated form): how it was reached, the One-Click's reference. */
data class RicaricaCellulareArgs(
    val navType: RicaricaCellulareNavType = RicaricaCellulareNavType.AUTHORIZE,
    val reference: String? = null,
) : NavArgs {
    fun toBundle() = Bundle().apply {
        putSerializable("navType", navType)
        putString("reference", reference)
    }

    /**
     * A missing or non-matching navType falls back to AUTHORIZE; a missing reference stays null.
     */
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) = RicaricaCellulareArgs(
            bundle.getSerializable("navType") as? RicaricaCellulareNavType ?: RicaricaCellulareNavType.AUTHORIZE,
            bundle.getString("reference"),
        )
    }
}
