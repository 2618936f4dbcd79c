package app.core.ui.base.screens.fragments

/** The base of the screens with a layout of their own (the recurring transfers' legend): the common fragment. */
typealias LayoutFragment = app.ui.fragment.BaseFragment
