/*
 * Declares the injection call HiltActivationFragment makes once, on attach, for
 * RenmeTorActivationFragment.
 */
package app.renmetor.activation;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationFragment;

public interface ActivationFragmentInjector {
    void injectFragment(RenmeTorActivationFragment renmeTorActivationFragment);
}
