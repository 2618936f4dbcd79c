package it.torralin.hb3.evmera.ui.payments.filter

import app.payments.filter.PaymentsFilterFragment2

/**
 * Adds nothing of its own; all behaviour comes from PaymentsFilterFragment2.
 */
class PaymentsFilterFragment : PaymentsFilterFragment2() {

}
