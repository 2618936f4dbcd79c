/*
 * Component entry point that injects the concrete BilancioFilterFragment's dependencies.
 */
package app.bilancio.filter;

import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilterFragment;

public interface BilancioFilterInjector  {
    void inject(BilancioFilterFragment bilancioFilterFragment);
}
