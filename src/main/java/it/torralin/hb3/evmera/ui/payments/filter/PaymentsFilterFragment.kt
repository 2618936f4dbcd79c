package it.torralin.hb3.evmera.ui.payments.filter

import app.payments.filter.InjectablePaymentsFilterFragment

/**
 * Adds nothing of its own; all behaviour comes from InjectablePaymentsFilterFragment.
 */
class PaymentsFilterFragment : InjectablePaymentsFilterFragment() {

}
