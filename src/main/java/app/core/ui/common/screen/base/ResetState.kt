/*
 * Listens to the old, new and repeated password fields and, after any edit to one, sends the
 * current text of all three to loginViewModel.onPasswordsChanged.
 */
package app.core.ui.common.screen.base

import androidx.core.widget.doAfterTextChanged
import app.core.ui.common.databinding.FragmentPasswordChangeBinding
import it.torralin.hb3.evmera.ui.login.PasswordResetFragment

/** Hands the passwords typed on the password change to the login's view model, which checks them. */
suspend fun PasswordResetFragment.observeResetState(binding: FragmentPasswordChangeBinding) {
    // Reads all three fields on every change, so the view model always gets the full set; a field
    // without an EditText gives null.
    val fieldsChanged = { _: Any? ->
        loginViewModel.onPasswordsChanged(
            binding.oldPasswordLayout.editText?.text?.toString(),
            binding.insertNewPasswordLayout.editText?.text?.toString(),
            binding.repeatNewPasswordLayout.editText?.text?.toString()
        )
    }
    binding.oldPasswordLayout.editText?.doAfterTextChanged(fieldsChanged)
    binding.insertNewPasswordLayout.editText?.doAfterTextChanged(fieldsChanged)
    binding.repeatNewPasswordLayout.editText?.doAfterTextChanged(fieldsChanged)
}
