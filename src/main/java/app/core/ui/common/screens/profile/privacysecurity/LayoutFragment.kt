package app.core.ui.common.screens.profile.privacysecurity

/** The base of the privacy and security forms with a layout of their own: the common fragment. */
typealias LayoutFragment = app.ui.fragment.BaseFragment
