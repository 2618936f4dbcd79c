package it.torralin.hb3.evmera.ui.giroconto

import android.os.Bundle
import androidx.navigation.NavArgs

/** The One-Click's creation the result comes back from: created, failed, or none. */
enum class GirocontoOneClickResult { CREATED, FAILED, NONE }

/** Safe Args of the own-account transfer's result (navigation_giroconto_esito): keys "result", "oneClickName". */
data class GirocontoEsitoFragmentArgs(
    val result: GirocontoOneClickResult = GirocontoOneClickResult.NONE,
    val oneClickName: String? = null,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("result", result)
        putString("oneClickName", oneClickName)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GirocontoEsitoFragmentArgs {
            bundle.classLoader = GirocontoEsitoFragmentArgs::class.java.classLoader
            @Suppress("DEPRECATION")
            val result = bundle.getSerializable("result") as GirocontoOneClickResult? ?: GirocontoOneClickResult.NONE
            return GirocontoEsitoFragmentArgs(result, bundle.getString("oneClickName"))
        }
    }
}
