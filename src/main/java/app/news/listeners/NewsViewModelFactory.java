/*
 * Builds the news view model for Hilt's assisted factory: each create call takes one instance from
 * each of the four injected providers and passes them to the NewsFragmentViewModel constructor.
 */
package app.news.listeners;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import javax.inject.Provider;

import app.data.api.NewsApi;
import app.domain.usecase.language.TranslateUseCase;
import app.ui.fragment.util.UiErrorHandler;
import app.ui.fragment.util.UiLoadingHandler;

import it.torralin.hb3.evmera.ui.trading.news.NewsFragmentViewModel;

public final class NewsViewModelFactory implements ViewModelAssistedFactory {
    /**
     * Supplies the UiLoadingHandler, which is the view model's first constructor argument.
     */
    public final Provider<UiLoadingHandler> dataSourceProvider;
    public final Provider<TranslateUseCase> newsRepositoryProvider;
    public final Provider<NewsApi> tradingApiProvider;
    public final Provider<UiErrorHandler> settingsProvider;

    public NewsViewModelFactory(Provider<UiLoadingHandler> dataSourceProvider, Provider<NewsApi> tradingApiProvider, Provider<TranslateUseCase> newsRepositoryProvider, Provider<UiErrorHandler> settingsProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.tradingApiProvider = tradingApiProvider;
        this.newsRepositoryProvider = newsRepositoryProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The view model receives the loading handler, news API, translate use case and error
        // handler in that order, the same order as this factory's constructor parameters but not
        // the order the fields are declared in.
        return new NewsFragmentViewModel(this.dataSourceProvider.get(),
                this.tradingApiProvider.get(),
                this.newsRepositoryProvider.get(),
                this.settingsProvider.get());
    }
}
