package app.main.modules.presentation.ui.f24.base

/** The F24 result's base, under the name the result screen extends it by. */
typealias F24BaseFragment = it.torralin.hb3.evmera.ui.f24.esito.BaseF24EsitoFragment
