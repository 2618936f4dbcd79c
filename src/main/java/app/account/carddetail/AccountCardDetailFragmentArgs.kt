/*
 * Carries the detail screen's arguments through a Bundle. toBundle writes the details as a
 * Serializable under "account_details" and the flag under "controvaloreVisible". fromBundle reads
 * them back under the same keys, so the two methods must change together.
 */
package app.account.carddetail

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.views.accountcardcarousel.Account

/** Safe Args of the account or card detail: the deal's figures (account_details) and whether a dossier shows its countervalue. */
data class AccountCardDetailFragmentArgs(
    val accountDetails: Account.Details,
    val controvaloreVisible: Boolean = false
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putSerializable("account_details", accountDetails)
        putBoolean("controvaloreVisible", controvaloreVisible)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AccountCardDetailFragmentArgs {
            // Setting the class loader lets the Serializable Account.Details be resolved when it
            // is read back.
            bundle.classLoader = AccountCardDetailFragmentArgs::class.java.classLoader
            // The details have no default, so a bundle without the key throws
            // IllegalArgumentException here.
            require(bundle.containsKey("account_details")) { "Required argument \"account_details\" is missing and does not have an android:defaultValue" }
            // If the key is present but holds null, the elvis below throws; if it holds a value of
            // another type, the cast fails.
            @Suppress("DEPRECATION")
            val accountDetails = bundle.getSerializable("account_details") as Account.Details?
                ?: throw IllegalArgumentException("Argument \"account_details\" is marked as non-null but was passed a null value.")
            // A missing flag reads as false, the same as the constructor's default.
            return AccountCardDetailFragmentArgs(accountDetails, bundle.getBoolean("controvaloreVisible", false))
        }
    }
}
