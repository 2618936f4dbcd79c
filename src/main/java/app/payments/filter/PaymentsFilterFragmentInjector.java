/*
 * Declares the injection entry point that InjectablePaymentsFilterFragment calls through its
 * generated component.
 */
package app.payments.filter;

import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterFragment;

public interface PaymentsFilterFragmentInjector {
    void injectPaymentsFilterFragment(PaymentsFilterFragment paymentsFilterFragment);
}
