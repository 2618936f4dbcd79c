package it.torralin.hb3.evmera.ui.timedeposit.newtimedepo

import core.mobile.shared.presentation.screens.timedeposit.esito.Hilt_TimeDepositEsitoFragment

/**
 * All behaviour comes from the Hilt-generated base it extends.
 */
class TimeDepositEsitoFragment : Hilt_TimeDepositEsitoFragment()
