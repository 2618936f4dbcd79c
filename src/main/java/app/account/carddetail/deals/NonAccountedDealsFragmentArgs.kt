/*
 * Moves the argument of the operations not yet booked through a Bundle. toBundle stores it as a
 * Parcelable under "detail", and fromBundle reads it back under the same key.
 */
package app.account.carddetail.deals

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.account.details.nonaccounteddeals.UINonAccountedDeals

/** Safe Args of the operations not yet booked: the account and its total as shown (detail). */
data class NonAccountedDealsFragmentArgs(val detail: UINonAccountedDeals) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("detail", detail) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NonAccountedDealsFragmentArgs {
            // Setting this class's loader lets the Parcelable be rebuilt from the app's classes.
            bundle.classLoader = NonAccountedDealsFragmentArgs::class.java.classLoader
            // There is no default, so a bundle lacking "detail" throws IllegalArgumentException
            // before the read.
            require(bundle.containsKey("detail")) { "Required argument \"detail\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val detail = bundle.getParcelable<UINonAccountedDeals>("detail")
                ?: throw IllegalArgumentException("Argument \"detail\" is marked as non-null but was passed a null value.")
            return NonAccountedDealsFragmentArgs(detail)
        }
    }
}
