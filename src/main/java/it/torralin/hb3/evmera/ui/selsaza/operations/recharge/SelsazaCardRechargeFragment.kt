package it.torralin.hb3.evmera.ui.selsaza.operations.recharge

import selsaza.recharge.ui.SelsazaCardsRechargeFragment

/**
 * Adds nothing of its own; the screen is wholly inherited from SelsazaCardsRechargeFragment.
 */
class SelsazaCardRechargeFragment : SelsazaCardsRechargeFragment()
