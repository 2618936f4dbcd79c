/*
 * Describes one navigation action from the asset funds detail to the trading product detail. Each
 * read of arguments packs the constructor values into a new Bundle under fixed keys, and actionId
 * names the destination, so a NavController can navigate with both. The two wrapped objects are
 * stored as Parcelable or Serializable, chosen at runtime, and the three flags are stored as
 * booleans.
 */
package app.trading.asset.founds.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.trading.asset.founds.CDSAssetElementoRest
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem
import java.io.Serializable

data class AssetFoundsToProductDetailAction(
    val productItem:ProductItem,
    val assetItem: CDSAssetElementoRest? = null,
    val abilitatoEclass5:Boolean = false,
    val abilitatoIndici: Boolean = false,
    val isEnabledTrading: Boolean = true
) : NavDirections {
    override val arguments: Bundle get() {
        return Bundle().also {
            // Parcelable is tested first, so a class that implements both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(ProductItem::class.java)) {
                it.putParcelable("productItem",productItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ProductItem::class.java)) {
                it.putSerializable("productItem",productItem as Serializable)
            } else {
                // The check is on the declared class, so if it fails, every read of arguments
                // throws.
                throw UnsupportedOperationException("${ProductItem::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
            }
            // Unlike productItem, there is no else branch here: if neither interface applies, the
            // assetItem key is simply left out.
            if (Parcelable::class.java.isAssignableFrom(CDSAssetElementoRest::class.java)) {
                // The nullable cast lets a null assetItem be stored as a null value under the key.
                it.putParcelable("assetItem",assetItem as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CDSAssetElementoRest::class.java)) {
                it.putSerializable("assetItem",assetItem as Serializable?)
            }
            it.putBoolean("abilitatoEclass5", abilitatoEclass5)
            it.putBoolean("abilitatoIndici", abilitatoIndici)
            it.putBoolean("isEnabledTrading", isEnabledTrading)
        }
    }

    override val actionId: Int get() = R.id.action_navigation_asset_founds_detail_to_trading_product_detail_navigation

    override fun hashCode(): Int {
        var result = productItem.hashCode()
        result = 31 * result + (assetItem?.hashCode() ?: 0)
        // Each flag multiplies by 31 and then adds 1 or 0. With the defaults, the last three steps
        // add 0, 0 and 1.
        result = 31 * result + if (abilitatoEclass5) 1 else 0
        result = 31 * result + if (abilitatoIndici) 1 else 0
        result = 31 * result + if (isEnabledTrading) 1 else 0
        return result
    }

    override fun toString(): String =
        "ActionNavigationAssetFoundsDetailToTradingProductDetailNavigation(productItem=$productItem, assetItem=$assetItem, abilitatoEclass5=$abilitatoEclass5, abilitatoIndici=$abilitatoIndici, isEnabledTrading=$isEnabledTrading)"
}
