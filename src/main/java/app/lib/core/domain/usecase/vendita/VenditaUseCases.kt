package app.lib.core.domain.usecase.vendita

/**
 * The due-diligence screen's single sign-on to the bank's questionnaire (CFlow) and product-sale pages: taken by
 * [it.torralin.hb3.evmera.ui.controlloadeguataverifica.ControlloAdeguataVerificaViewModel], which calls no member of
 * them; their screen and the bank's API are not in the tree.
 */
class GetCFlowUrlUseCase

/** See [GetCFlowUrlUseCase]. */
class GetVenditaProdottiUseCase
