package app.core.ui.screens.profile

import androidx.core.widget.doAfterTextChanged
import app.ui.binding.PasswordChangeBinding
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PasswordChangeFragment
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PrivacySecurityViewModel

/** The PIN pad of the password change could not be opened: the error goes to the screen. */
class PasswordChangeAuthCallback(private val viewModel: PrivacySecurityViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** The DP310 token's dialog of the password change could not be opened: the error goes to the screen. */
class DP310AuthCallback(private val viewModel: PrivacySecurityViewModel) : (Exception) -> Unit {
    override fun invoke(e: Exception) = viewModel.handleError(e)
}

/** Hands the password form's fields to the view model as they are typed. */
fun PasswordChangeFragment.collectPasswordState(binding: PasswordChangeBinding) {
    val fields = listOf(binding.oldPasswordLayout, binding.insertNewPasswordLayout, binding.repeatNewPasswordLayout)
    fields.forEach { layout ->
        layout.editText?.doAfterTextChanged {
            privacySecurityViewModel.onUpdatePasswords(
                fields[0].editText?.text?.toString(), fields[1].editText?.text?.toString(), fields[2].editText?.text?.toString()
            )
        }
    }
}
