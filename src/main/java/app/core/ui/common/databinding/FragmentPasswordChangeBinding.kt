package app.core.ui.common.databinding

/** The binding of fragment_password_change, under the name the login's password change uses. */
typealias FragmentPasswordChangeBinding = app.ui.binding.PasswordChangeBinding
