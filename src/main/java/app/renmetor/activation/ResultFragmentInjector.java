/*
 * Declares the injection call HiltActivationResultFragment makes once, on attach, for
 * RenmeTorActivationResultFragment.
 */
package app.renmetor.activation;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationResultFragment;

public interface ResultFragmentInjector {
    void injectResultFragment(RenmeTorActivationResultFragment renmeTorActivationResultFragment);
}
