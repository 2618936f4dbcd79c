/*
 * Carries the result screen's outcome through a navigation Bundle under the key "result". toBundle
 * writes it and fromBundle reads it back, so both sides must use the same key.
 */
package app.core.ui.common.screens.profile.privacysecurity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.profile.privacysecurity.UiPrivacySecurityResult

/** Safe Args of the privacy and security result screen: the outcome to show. */
data class PrivacySecurityResultArgs(val result: UiPrivacySecurityResult) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("result", result as Parcelable) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacySecurityResultArgs {
            // The class loader is set before reading so that the Parcelable's class can be found
            // when the bundle is unparcelled.
            bundle.classLoader = PrivacySecurityResultArgs::class.java.classLoader
            require(bundle.containsKey("result")) { "Required argument \"result\" is missing and does not have an android:defaultValue" }
            val result = bundle.getParcelable<UiPrivacySecurityResult>("result")
                ?: throw IllegalArgumentException("Argument \"result\" is marked as non-null but was passed a null value.")
            return PrivacySecurityResultArgs(result)
        }
    }
}
