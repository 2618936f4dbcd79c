package app.core.shared.ui.feature.mav

/** The MAV screens' bases under the names their subclasses import. */
typealias BaseMavResultFragment = it.torralin.hb3.evmera.ui.mav.BaseMavResultFragment
