/*
 * Bound Kotlin property reference to a view model's news list: get and set go straight to getNews
 * and setNews on the view model passed at construction, and a set value must be a List or the cast
 * throws.
 */
package app.news.listeners;

import java.util.List;

import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel;

import kotlin.jvm.internal.MutablePropertyReference0Impl;

public final class NewsProperty extends MutablePropertyReference0Impl {
    public NewsProperty(NewsFragmentViewModel newsFragmentViewModel) {
        super(newsFragmentViewModel, NewsFragmentViewModel.class, "news", "getNews()Ljava/util/List;", 0);
    }

    @Override
    public Object get() {
        return ((NewsFragmentViewModel) this.receiver).getNews();
    }

    @Override
    public void set(Object obj) {
        ((NewsFragmentViewModel) this.receiver).setNews((List) obj);
    }
}
