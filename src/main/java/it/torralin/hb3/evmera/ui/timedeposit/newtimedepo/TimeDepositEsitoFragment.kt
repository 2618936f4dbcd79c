package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import it.torralin.hb3.evmera.ui.timedeposit.newtimedepo.BaseTimeDepositEsitoFragment as Hilt_TimeDepositEsitoFragment

/**
 * All behaviour comes from the Hilt-generated base it extends.
 */
class TimeDepositEsitoFragment : Hilt_TimeDepositEsitoFragment()
