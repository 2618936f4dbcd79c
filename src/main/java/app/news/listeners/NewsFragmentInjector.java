/*
 * Contract for supplying a news fragment's dependencies through inject.
 */
package app.news.listeners;

import it.torralin.hb3.evmera.ui.trading.news.NewsFragment;

public interface NewsFragmentInjector {
    void inject(NewsFragment fragment);
}
