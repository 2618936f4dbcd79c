/*
 * Carries the revocation screen's button state between navigation destinations in a Bundle under
 * the key "state", with NEW as the default.
 */
package app.bank.mobile.main.ui.ixvebex

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.ixvebex.BonificoButtonState

/** Safe Args of the SEPA transfer's revocation (navigation_bonifico_sepa_revoca): key "state". */
data class IxveBexRevocaFragmentArgs(val state: BonificoButtonState = BonificoButtonState.NEW) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putSerializable("state", state) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxveBexRevocaFragmentArgs {
            // Sets the class loader so the serialized state can be read back. A bundle without the
            // key yields NEW.
            bundle.classLoader = IxveBexRevocaFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            return IxveBexRevocaFragmentArgs(bundle.getSerializable("state") as BonificoButtonState? ?: BonificoButtonState.NEW)
        }
    }
}
