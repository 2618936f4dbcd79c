/*
 * Reads and writes the order-detail arguments through a Bundle. toBundle and fromBundle use the
 * same two keys, so an object written by one is read back equal by the other.
 */
package core.android.main.ui.features.ordinititoli.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.ordinititoli.detail.OrdineDetail

/** Safe Args of the order's detail: the order and whether it can be revoked (key "revocationMode"). */
data class OrdiniTitoliDetailsFragmentArgs(val ordineDetail: OrdineDetail, val isRevocable: Boolean = false) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("ordineDetail", ordineDetail)
        putBoolean("revocationMode", isRevocable)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OrdiniTitoliDetailsFragmentArgs {
            // The class loader is set first so the OrdineDetail Parcelable can be resolved.
            bundle.classLoader = OrdiniTitoliDetailsFragmentArgs::class.java.classLoader
            val detail = bundle.getParcelable<OrdineDetail>("ordineDetail")
                ?: throw IllegalArgumentException("Argument \"ordineDetail\" is missing and does not have an android:defaultValue")
            // A missing revocationMode key reads as false.
            return OrdiniTitoliDetailsFragmentArgs(detail, bundle.getBoolean("revocationMode", false))
        }
    }
}
