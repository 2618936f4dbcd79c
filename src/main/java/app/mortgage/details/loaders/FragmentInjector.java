/*
 * Injection entry point. The Hilt fragment casts its generated component to this type so it can
 * fill a MortgageDetailsFragment's dependencies.
 */
package app.mortgage.details.loaders;

import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsFragment;

public interface FragmentInjector {
    void injectFragment(MortgageDetailsFragment mortgageDetailsFragment);
}
