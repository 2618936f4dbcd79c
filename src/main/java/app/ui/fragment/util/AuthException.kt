package app.ui.fragment.util

/** A value of a screen that cannot be used as it stands (the filters' check before they are applied). */
class AuthException(message: String? = null) : RuntimeException(message)
