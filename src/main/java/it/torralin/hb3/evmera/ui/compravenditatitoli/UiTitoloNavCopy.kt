package it.torralin.hb3.evmera.ui.compravenditatitoli

import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/** The security's navigation item with the authorisation's [dispositiveState]; every other field as it is. */
fun UiTitoloNav.copy(dispositiveState: UIDispositiveState?): UiTitoloNav =
    UiTitoloNav.copy(this, null, false, null, null, null, false, null, null, dispositiveState, null, 1023 and 256.inv())
