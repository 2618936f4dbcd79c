package app.core.ui.common.screen.auth

/**
 * A login screen that opens the PIN pad for a credential change (AuthMode.PasswordChange): told
 * when the change went through ([returnToLogin]) or failed ([onError]).
 */
interface AuthCallbacks {

    fun returnToLogin()

    fun onError(ex: Exception)
}
