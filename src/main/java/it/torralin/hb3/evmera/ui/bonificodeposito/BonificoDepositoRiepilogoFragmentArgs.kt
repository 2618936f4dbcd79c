/*
 * Passes the deposit transfer summary's two arguments through a Bundle under the keys "navType"
 * and "mode". toBundle and fromBundle must use the same keys. Each value that is missing or null
 * when read back takes the constructor's default, NEW or ROOT.
 */
package it.torralin.hb3.evmera.ui.bonificodeposito

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the deposit transfer's summary: why it opens ([navType]) and how it was reached ([mode]). */
data class BonificoDepositoRiepilogoFragmentArgs(
    val navType: BonificoDepositoNavType = BonificoDepositoNavType.NEW,
    val mode: BonificoDepositoMode = BonificoDepositoMode.ROOT
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putSerializable("navType", this.navType)
        result.putSerializable("mode", this.mode)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BonificoDepositoRiepilogoFragmentArgs {
            bundle.setClassLoader(BonificoDepositoRiepilogoFragmentArgs::class.java.classLoader)
            @Suppress("DEPRECATION")
            val navType = bundle.get("navType") as BonificoDepositoNavType? ?: BonificoDepositoNavType.NEW
            @Suppress("DEPRECATION")
            val mode = bundle.get("mode") as BonificoDepositoMode? ?: BonificoDepositoMode.ROOT
            return BonificoDepositoRiepilogoFragmentArgs(navType, mode)
        }
    }
}
