/*
 * Builds BilancioFilterViewModel instances for the Hilt view-model factory, pulling each
 * dependency from its Provider at creation time.
 */
package app.bilancio.filter;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import it.torralin.hb3.evmera.ui.bilancio.filter.BilancioFilterViewModel;

import javax.inject.Provider;

import app.domain.usecase.language.GetCurrentLanguageUseCase;
import app.domain.usecase.language.TranslateUseCase;
import app.ui.fragment.util.UiErrorHandler;
import app.ui.fragment.util.UiLoadingHandler;

public final class BilancioFilterViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<TranslateUseCase> repositoryProvider;
    public final Provider<UiLoadingHandler> mapperProvider;
    public final Provider<UiErrorHandler> useCaseProvider;
    public final Provider<GetCurrentLanguageUseCase> dataSourceProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The SavedStateHandle is not passed on. Arguments go in constructor order: the
        // TranslateUseCase from repositoryProvider, the UiLoadingHandler from mapperProvider, the
        // UiErrorHandler from useCaseProvider and the GetCurrentLanguageUseCase from
        // dataSourceProvider. Each create call asks every provider again, so whether instances are
        // shared depends on how the providers are scoped.
        return new BilancioFilterViewModel(this.repositoryProvider.get(), this.mapperProvider.get(), this.useCaseProvider.get(), this.dataSourceProvider.get());
    }

    public BilancioFilterViewModelFactory(Provider<TranslateUseCase> repositoryProvider,
                                          Provider<UiLoadingHandler> mapperProvider,
                                          Provider<UiErrorHandler> useCaseProvider,
                                          Provider<GetCurrentLanguageUseCase> dataSourceProvider) {
        this.repositoryProvider = repositoryProvider;
        this.mapperProvider = mapperProvider;
        this.useCaseProvider = useCaseProvider;
        this.dataSourceProvider = dataSourceProvider;
    }
}
