package unnamed

import android.view.View
import androidx.navigation.fragment.findNavController
import it.torralin.hb3.evmera.ui.login.PasswordResetFragment

/** The password change's buttons: kind 0 goes back, kind 1 confirms the new password. */
class ResetClickListener(private val kind: Int, private val fragment: PasswordResetFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> fragment.findNavController().navigateUp()
            1 -> fragment.loginViewModel.requestPasswordChange()
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
