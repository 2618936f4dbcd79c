/*
 * Carries one optional movement into the savings books screen through a bundle. toBundle writes it
 * under the key "uiMovement" by whichever of Parcelable or Serializable its type implements, and
 * fromBundle reads it back from that same key. So the key and the type check must stay the same on
 * both sides. A bundle without the key gives a null movement rather than an error.
 */
package app.ui.libretti

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement
import java.io.Serializable

/** Arguments of the savings books screen: a movement to open straight in its detail. */
data class LibrettiRisparmioFragmentArgs(
    val uiMovement: UiMovement? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is on the class, not the value, so a null movement is still stored as a null
        // entry under the key.
        if (Parcelable::class.java.isAssignableFrom(UiMovement::class.java)) {
            result.putParcelable("uiMovement", this.uiMovement as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UiMovement::class.java)) {
            result.putSerializable("uiMovement", this.uiMovement as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LibrettiRisparmioFragmentArgs {
            // The class loader is set first so the bundle can rebuild the movement's own class
            // when it reads it.
            bundle.setClassLoader(LibrettiRisparmioFragmentArgs::class.java.classLoader)
            val uiMovement: UiMovement?
            if (bundle.containsKey("uiMovement")) {
                if (Parcelable::class.java.isAssignableFrom(UiMovement::class.java) ||
                    Serializable::class.java.isAssignableFrom(UiMovement::class.java)) {
                    @Suppress("DEPRECATION")
                    uiMovement = bundle.get("uiMovement") as UiMovement?
                } else {
                    throw UnsupportedOperationException(UiMovement::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                uiMovement = null
            }
            return LibrettiRisparmioFragmentArgs(uiMovement)
        }
    }
}
