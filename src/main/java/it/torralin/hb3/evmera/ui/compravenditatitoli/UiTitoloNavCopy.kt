package it.torralin.hb3.evmera.ui.compravenditatitoli

import it.torralin.hb3.evmera.ui.common.UIDispositiveState

/** The security's navigation item with the authorisation's [dispositiveState]; every other field as it is. */
fun UiTitoloNav.copy(dispositiveState: UIDispositiveState?): UiTitoloNav =
    UiTitoloNav.copy(this, null, false, null, null, null, false, null, null, dispositiveState, null, 1023 and 256.inv())

/** The form the screens that open the purchase build it in: an authorisation state not yet given, no description. */
fun UiTitoloNav(segno: UiTitoloNavSegno, prodType: Boolean, externalMarketCode: String?, isinCode: String?, marketCode: String?,
                operativeMode: Boolean, reportCode: Long?, prezzoLimite: Double?): UiTitoloNav =
    UiTitoloNav(segno, prodType, externalMarketCode, isinCode, marketCode, operativeMode, reportCode, prezzoLimite, UIDispositiveState(), null)
