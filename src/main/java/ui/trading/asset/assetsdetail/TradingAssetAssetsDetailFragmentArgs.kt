/*
 * Navigation arguments for the assets detail screen: the array of detail items and the selected
 * index. fromBundle rebuilds them from a Bundle, requires a non-null items array and defaults
 * index to 0. equals, hashCode and toString work on the array contents rather than on the array
 * reference.
 */
package ui.trading.asset.assetsdetail

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.views.trading.CDSPosizioneGlobaleTOLDettagliElemento

class TradingAssetAssetsDetailFragmentArgs(
    val items: Array<CDSPosizioneGlobaleTOLDettagliElemento>,
    val index: Int
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TradingAssetAssetsDetailFragmentArgs {
            // Sets the app's class loader so the parcelable elements can be unmarshalled.
            bundle.classLoader = TradingAssetAssetsDetailFragmentArgs::class.java.classLoader
            val __items : Array<CDSPosizioneGlobaleTOLDettagliElemento>
            if (bundle.containsKey("items")) {
                val items = bundle.getParcelableArray("items")
                if (items != null) {
                    // getParcelableArray yields Parcelable elements, so each one is cast into a
                    // new typed array. An element of any other type throws ClassCastException.
                    __items = items.map { it as CDSPosizioneGlobaleTOLDettagliElemento }.toTypedArray()
                } else {
                    throw IllegalArgumentException("Argument \"items\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"items\" is missing and does not have an android:defaultValue")
            }
            val __index : Int
            if (bundle.containsKey("index")) {
                __index = bundle.getInt("index")
            } else {
                // A missing index is allowed and selects the first item.
                __index = 0
            }
            return TradingAssetAssetsDetailFragmentArgs(__items, __index)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false

        other as TradingAssetAssetsDetailFragmentArgs

        // With ==, arrays compare by reference, so contentEquals is used to compare them element
        // by element.
        if (!items.contentEquals(other.items)) return false
        if (index != other.index) return false

        return true
    }

    override fun hashCode(): Int {
        var result = items.contentHashCode()
        // Matches equals: for a contents hash of 7 and an index of 2, the result is 31 * 7 + 2 =
        // 219.
        result = 31 * result + index
        return result
    }

    override fun toString(): String {
        // contentToString prints each element instead of the array's identity.
        return "TradingAssetAssetsDetailFragmentArgs(items=${items.contentToString()}, index=$index)"
    }
}
