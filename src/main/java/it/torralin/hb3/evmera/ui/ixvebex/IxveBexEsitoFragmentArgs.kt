package it.torralin.hb3.evmera.ui.ixvebex

import android.os.Bundle
import androidx.navigation.NavArgs

/** How the SEPA transfer's result is reached: back from the One-Click's creation (ok or not) or not. */
enum class NavigationType { NONE, SUCCESS, ERROR }

/** Safe Args of the SEPA transfer's result (navigation_bonifico_sepa_esito): keys "navType", "beneficiaryName". */
data class IxveBexEsitoFragmentArgs(
    val navType: NavigationType = NavigationType.NONE,
    val beneficiaryName: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("navType", navType)
        putString("beneficiaryName", beneficiaryName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): IxveBexEsitoFragmentArgs {
            bundle.classLoader = IxveBexEsitoFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val navType = bundle.getSerializable("navType") as NavigationType? ?: NavigationType.NONE
            return IxveBexEsitoFragmentArgs(navType, bundle.getString("beneficiaryName"))
        }
    }
}
