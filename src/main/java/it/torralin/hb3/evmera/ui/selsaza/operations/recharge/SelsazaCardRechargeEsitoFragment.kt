package it.torralin.hb3.evmera.ui.selsaza.operations.recharge

import selsaza.recharge.ui.ErarioSection

/**
 * Declares no members of its own; all behaviour comes from ErarioSection.
 */
class SelsazaCardRechargeEsitoFragment : ErarioSection()
