/*
 * Carries the deposit transfer result screen's single argument, the One-Click outcome, through a
 * Bundle. toBundle writes it under "esitoOneClickEnum" and fromBundle reads it back under the same
 * key, so the two must change together.
 */
package it.torralin.hb3.evmera.ui.bonificodeposito

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick

/** Arguments of the deposit transfer's result: the outcome of its saving as One-Click, when it was saved. */
data class BonificoDepositoEsitoFragmentArgs(
    val esitoOneClickEnum: EsitoOneClick = EsitoOneClick.nOONECLICK
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("esitoOneClickEnum", this.esitoOneClickEnum)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonificoDepositoEsitoFragmentArgs {
            bundle.setClassLoader(BonificoDepositoEsitoFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val esito = bundle.get("esitoOneClickEnum") as EsitoOneClick? ?: EsitoOneClick.nOONECLICK
            return BonificoDepositoEsitoFragmentArgs(esito)
        }
    }
}
