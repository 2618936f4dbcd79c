package app.core.ui.common.screens.profile.privacysecurity

/** The base of the result screens with a layout of their own: the common fragment. */
typealias ResultLayoutFragment = app.ui.fragment.BaseFragment
