package app.ui.screens.common.fragment

/** The screen base (one layout, view models from the app's container) under the name the profile image's screen extends. */
typealias BaseProfileImageFragment = app.ui.fragment.ViewBindingFragment
