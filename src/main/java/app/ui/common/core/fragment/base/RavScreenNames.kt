package app.ui.common.core.fragment.base

/** The RAV result screen's base under the name its subclass imports. */
typealias BaseResultFragment = it.torralin.hb3.evmera.ui.rav.BaseRavResultFragment
