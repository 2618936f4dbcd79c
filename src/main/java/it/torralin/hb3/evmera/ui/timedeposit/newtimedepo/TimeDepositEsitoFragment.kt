/*
 * Concrete result screen that uses the base fragment's behaviour unchanged.
 */
package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.BaseTimeDepositEsitoFragment

class TimeDepositEsitoFragment : BaseTimeDepositEsitoFragment()
