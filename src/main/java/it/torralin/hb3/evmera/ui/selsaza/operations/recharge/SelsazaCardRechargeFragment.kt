package it.torralin.hb3.evmera.ui.selsaza.operations.recharge

import selsaza.recharge.ui.IdentificativiSection

/**
 * Adds nothing of its own; the screen is wholly inherited from IdentificativiSection.
 */
class SelsazaCardRechargeFragment : IdentificativiSection()
