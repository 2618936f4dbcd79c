/*
 * Declares a result screen that inherits all its behaviour from AccountCardResultFragment.
 */
package it.torralin.hb3.evmera.ui.card.operations.recharge

import app.ui.cardrecharge.AccountCardResultFragment

class AccountCardRechargeEsitoFragment : AccountCardResultFragment()
