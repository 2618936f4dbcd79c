/*
 * Contract for supplying a news filter fragment's dependencies through inject.
 */
package app.news.listeners;

import it.torralin.hb3.evmera.ui.trading.news.NewsFilterFragment;

public interface NewsFilterInjector {
    void inject(NewsFilterFragment filterFragment);
}
