package app.core.ui.password

import app.core.ui.common.screen.auth.AuthCallbacks

/**
 * A screen that changes the user's password through the PIN pad: the pad's outcome is its
 * [showSuccessResult] or [onPasswordChangeFailure].
 */
interface PasswordChangeCallback : AuthCallbacks {

    fun showSuccessResult()

    fun onPasswordChangeFailure(ex: Exception)

    override fun returnToLogin() = showSuccessResult()

    override fun onError(ex: Exception) = onPasswordChangeFailure(ex)
}
