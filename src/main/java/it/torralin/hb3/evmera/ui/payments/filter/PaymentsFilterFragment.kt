package it.torralin.hb3.evmera.ui.payments.filter

import app.payments.filter.AbstractPaymentsFilterFragment

/**
 * Adds nothing of its own; all behaviour comes from AbstractPaymentsFilterFragment.
 */
class PaymentsFilterFragment : AbstractPaymentsFilterFragment() {

}
