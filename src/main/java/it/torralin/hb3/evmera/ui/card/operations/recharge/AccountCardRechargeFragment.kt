/*
 * Declares a recharge screen that inherits all its behaviour from AccountCardRechargeBaseFragment.
 */
package it.torralin.hb3.evmera.ui.card.operations.recharge

import app.ui.cardrecharge.AccountCardRechargeBaseFragment

class AccountCardRechargeFragment : AccountCardRechargeBaseFragment()
