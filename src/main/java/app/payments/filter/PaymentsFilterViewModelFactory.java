/*
 * Builds PaymentsFilterViewModel for Hilt's assisted view-model factory, pulling each of its four
 * dependencies from a provider on every create call.
 */
package app.payments.filter;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import it.torralin.hb3.evmera.ui.payments.filter.PaymentsFilterViewModel;

import app.ui.fragment.util.UiLoadingHandler;
import app.ui.fragment.util.UiErrorHandler;

import javax.inject.Provider;

import app.domain.usecase.language.GetCurrentLanguageUseCase;
import app.domain.usecase.language.TranslateUseCase;

public final class PaymentsFilterViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<TranslateUseCase> repositoryProvider;
    public final Provider<UiLoadingHandler> serviceProvider;
    public final Provider<UiErrorHandler> resourceProvider;
    public final Provider<GetCurrentLanguageUseCase> filterMapperProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // Arguments are positional and follow the field types, not the field names: translate use
        // case, loading handler, error handler, then current-language use case; the
        // SavedStateHandle is not passed on.
        return new PaymentsFilterViewModel((TranslateUseCase) this.repositoryProvider.get(), (UiLoadingHandler) this.serviceProvider.get(), (UiErrorHandler) this.resourceProvider.get(), (GetCurrentLanguageUseCase) this.filterMapperProvider.get());
    }

    /**
     * Each provider is stored as given and get() is deferred until create, so what each call
     * returns depends on how the provider is bound.
     */
    public PaymentsFilterViewModelFactory(Provider<TranslateUseCase> repositoryProvider, Provider<UiLoadingHandler> serviceProvider, Provider<UiErrorHandler> resourceProvider, Provider<GetCurrentLanguageUseCase> filterMapperProvider) {
        this.repositoryProvider = repositoryProvider;
        this.serviceProvider = serviceProvider;
        this.resourceProvider = resourceProvider;
        this.filterMapperProvider = filterMapperProvider;
    }
}
