/*
 * Assisted factory that builds a MortgageDetailsViewModel on demand. Each call to create draws a
 * value from every one of the seven Providers at that moment, not when the factory is built, and
 * passes the values to the view model constructor.
 */
package app.mortgage.details.loaders;

import androidx.hilt.lifecycle.ViewModelAssistedFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import it.torralin.hb3.evmera.ui.mortgage.details.MortgageDetailsViewModel;

import app.client.core.domain.service.cards.CardsAnalytics;
import app.client.core.domain.service.cards.CardsRepository;
import app.client.core.domain.service.loan.LoanService;
import app.client.core.domain.service.mortgage.MortgageDataSource;
import app.client.core.domain.service.mortgage.MortgageRepository;
import app.ui.fragment.util.UiErrorHandler;
import app.ui.fragment.util.UiLoadingHandler;

import javax.inject.Provider;

public final class MortgageDetailsViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<CardsAnalytics> analyticsProvider;
    public final Provider<CardsRepository> cardsProvider;
    public final Provider<UiLoadingHandler> configProvider;
    public final Provider<MortgageDataSource> dataProvider;
    public final Provider<LoanService> mortgageProvider;
    public final Provider<MortgageRepository> repositoryProvider;
    public final Provider<UiErrorHandler> settingsProvider;

    @Override
    public ViewModel create(SavedStateHandle handle) {
        // The constructor takes its arguments in this order: repository, analytics, cards, loan
        // service, data source, error handler, loading handler. This differs from the field order.
        // settingsProvider supplies the UiErrorHandler and configProvider supplies the
        // UiLoadingHandler, so match providers by type when editing.
        return new MortgageDetailsViewModel(this.repositoryProvider.get(), this.analyticsProvider.get(), this.cardsProvider.get(), this.mortgageProvider.get(), this.dataProvider.get(), this.settingsProvider.get(), this.configProvider.get());
    }

    public MortgageDetailsViewModelFactory(Provider<MortgageRepository> repositoryProvider, Provider<CardsAnalytics> analyticsProvider, Provider<CardsRepository> cardsProvider, Provider<LoanService> mortgageProvider, Provider<MortgageDataSource> dataProvider, Provider<UiErrorHandler> settingsProvider, Provider<UiLoadingHandler> configProvider) {
        this.repositoryProvider = repositoryProvider;
        this.analyticsProvider = analyticsProvider;
        this.cardsProvider = cardsProvider;
        this.mortgageProvider = mortgageProvider;
        this.dataProvider = dataProvider;
        this.settingsProvider = settingsProvider;
        this.configProvider = configProvider;
    }
}
