package app.ui.binding

/** The "on behalf of" screen's binding under the name its watchers use. */
typealias BonificoPerContoDiBinding = FragmentBonificoPerContoDiBinding
