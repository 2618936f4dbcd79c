/*
 * Holds the arguments of the funds detail screen and rebuilds them from a Bundle. The items array
 * is required, while index and preselect fall back to 0 and false. The chart observer reads the
 * same index and preselect keys from the fragment's arguments. Equality and hashing compare items
 * by content.
 */
package app.trading.asset.founds.nav

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento

/**
 * Argomenti di navigazione per il dettaglio dei fondi
 **/

data class TradingAssetFoundsDetailArgs(
    val items: Array<CDSPosizioneGlobaleTOLDettagliElemento>,
    val index: Int = 0,
    val preselect: Boolean = false
) :
    NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradingAssetFoundsDetailArgs {
            // Setting this class loader lets the bundle unmarshal the app's Parcelable items.
            bundle.classLoader = TradingAssetFoundsDetailArgs::class.java.classLoader
            val __items : Array<CDSPosizioneGlobaleTOLDettagliElemento>?
            if (bundle.containsKey("items")) {
                val items = bundle.getParcelableArray("items")
                // Each element is cast on its own, and an element of another type throws
                // ClassCastException.
                __items = items?.map { it as CDSPosizioneGlobaleTOLDettagliElemento }?.toTypedArray()
                if (__items == null) {
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }

            val __index: Int =
                if (bundle.containsKey("index")) bundle.getInt("index") else 0
            val __preselect: Boolean =
                if (bundle.containsKey("preselect")) bundle.getBoolean("preselect") else false

            return TradingAssetFoundsDetailArgs(__items, __index, __preselect)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradingAssetFoundsDetailArgs) return false

        // Arrays compare by identity by default, so contentEquals is what makes two args with
        // equal items equal.
        if (!items.contentEquals(other.items)) return false
        if (index != other.index) return false
        if (preselect != other.preselect) return false

        return true
    }

    override fun hashCode(): Int {
        // contentHashCode keeps the hash consistent with the content-based equals.
        var result = items.contentHashCode()
        result = 31 * result + index
        result = 31 * result + if (preselect) 1 else 0
        return result
    }

    override fun toString(): String =
        "TradingAssetFoundsDetailFragmentArgs(items=${items.contentToString()}, index=$index, preselect=$preselect)"
}
