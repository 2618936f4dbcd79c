package app.client.shared.core.ui.trading.search.product.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.trading.asset.founds.CDSAssetElementoRest
import it.torralin.hb3.evmera.ui.trading.search.product.bottomsheet.ProductItem

/**
 * The arguments of a security's detail, as the searches and the dossier's screens hand them: the security
 * ("productItem"), its holding ("assetItem"), where it was opened from ("origin"), whether its quotation and
 * its book are shown ("showDetails", "showBook").
 */
data class ProductDetailFragmentArgs(
    val product: Product,
    val asset: CDSAssetElementoRest? = null,
    val origin: String? = null,
    val showDetails: Boolean = true,
    val showBook: Boolean = false,
) : NavArgs {

    /** The security as the detail reads it: ISIN, market, tradable, name, the dossier it is looked at for. */
    data class Product(val item: ProductItem) {
        val isin: String? get() = item.isinCode
        val market: String? get() = item.orderMarketCode
        val tradable: Boolean get() = item.isTradable
        val title: String? get() = item.title
        val id: String? get() = item.reportCode.toString()
    }

    fun toBundle(): Bundle = Bundle().apply {
        putParcelable("productItem", product.item)
        putParcelable("assetItem", asset)
        putString("origin", origin)
        putBoolean("showDetails", showDetails)
        putBoolean("showBook", showBook)
    }

    companion object {
        @JvmStatic
        @Suppress("DEPRECATION")
        fun fromBundle(bundle: Bundle): ProductDetailFragmentArgs {
            bundle.classLoader = ProductDetailFragmentArgs::class.java.classLoader
            val item = bundle.getParcelable<ProductItem>("productItem")
                ?: throw IllegalArgumentException("Argument \"productItem\" is missing and does not have an android:defaultValue")
            return ProductDetailFragmentArgs(Product(item), bundle.getParcelable("assetItem"), bundle.getString("origin"),
                bundle.getBoolean("showDetails", true), bundle.getBoolean("showBook", false))
        }
    }
}
