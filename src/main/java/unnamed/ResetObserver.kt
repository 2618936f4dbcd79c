/*
 * Shows or clears the error on one password field of the password change screen when its observed
 * flag changes.
 */
package unnamed

import androidx.lifecycle.Observer
import app.core.ui.common.databinding.FragmentPasswordChangeBinding
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.evmera.ui.login.PasswordResetFragment

/** Marks a refused password of the password change: kind 0 the old one, kind 1 the new one. */
class ResetObserver(
    private val kind: Int,
    private val fragment: PasswordResetFragment,
    private val binding: FragmentPasswordChangeBinding
) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        // Any other kind throws when a value arrives, not at construction.
        val (layout, message) = when (kind) {
            0 -> binding.oldPasswordLayout to R.string.login_cambio_password_vecchia_errata_label
            1 -> binding.insertNewPasswordLayout to R.string.login_cambio_password_nuova_non_valida_label
            else -> throw IllegalArgumentException("kind $kind")
        }
        // True sets the localized message and false clears it, so a later valid attempt removes
        // the old error.
        layout.error = if (value) fragment.loginViewModel.localize(fragment.getString(message)) else null
    }
}
