/*
 * Carries an optional UiMovement between destinations in a Bundle under the key "movement".
 * toBundle writes it as Parcelable or Serializable, whichever UiMovement implements, and
 * fromBundle reads it back.
 */
package app.saldo.movimenti

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.ui.saldomovimenti.UiMovement
import java.io.Serializable

/** Arguments of the balance and movements screen: a movement to open straight in its detail. */
data class SaldoEMovimentiArgs(
    val movement: UiMovement? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tried first. If UiMovement implemented neither interface, nothing would be
        // written and fromBundle would return a null movement.
        if (Parcelable::class.java.isAssignableFrom(UiMovement::class.java)) {
            result.putParcelable("movement", this.movement as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(UiMovement::class.java)) {
            result.putSerializable("movement", this.movement as Serializable?)
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SaldoEMovimentiArgs {
            // The class loader must be set before get can unpack the stored UiMovement.
            bundle.setClassLoader(SaldoEMovimentiArgs::class.java.classLoader)
            val movement: UiMovement?
            if (bundle.containsKey("movement")) {
                // The exception is thrown only when the key is present but UiMovement implements
                // neither interface.
                if (Parcelable::class.java.isAssignableFrom(UiMovement::class.java) ||
                    Serializable::class.java.isAssignableFrom(UiMovement::class.java)) {
                    @Suppress("DEPRECATION")
                    movement = bundle.get("movement") as UiMovement?
                } else {
                    throw UnsupportedOperationException(UiMovement::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // A missing key means no movement to open.
                movement = null
            }
            return SaldoEMovimentiArgs(movement)
        }
    }
}
