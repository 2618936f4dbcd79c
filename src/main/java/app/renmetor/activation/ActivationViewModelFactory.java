package app.renmetor.activation;

import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;

import app.ui.fragment.util.UiLoadingHandler;
import app.ui.fragment.util.UiErrorHandler;
import app.domain.activation.ActivationUseCase;
import app.domain.account.AccountRepository;
import app.domain.account.BankingConfigRepository;
import app.domain.language.GetCurrentLanguageUseCase;
import app.domain.language.TranslateUseCase;
import app.domain.profile.ProfileUseCase;
import javax.inject.Provider;
import androidx.hilt.lifecycle.ViewModelAssistedFactory;

/**
 * Builds RenmeTorActivationViewModel from eight providers; each provider's field name may not
 * match the type it holds.
 */
public final class ActivationViewModelFactory implements ViewModelAssistedFactory {
    public final Provider<AccountRepository> bankingConfigProvider;
    public final Provider<BankingConfigRepository> bankingProvider;
    public final Provider<UiLoadingHandler> contactProvider;
    public final Provider<UiErrorHandler> disposalProvider;
    public final Provider<ProfileUseCase> paymentProvider;
    public final Provider<GetCurrentLanguageUseCase> sessionProvider;
    public final Provider<TranslateUseCase> settingsProvider;
    public final Provider<ActivationUseCase> userProfileProvider;

    /**
     * Parameter order differs from field declaration order; each argument goes into the field of
     * the same name.
     */
    public ActivationViewModelFactory(Provider<ActivationUseCase> userProfileProvider2, Provider<AccountRepository> bankingConfigProvider2, Provider<BankingConfigRepository> bankingProvider2, Provider<GetCurrentLanguageUseCase> sessionProvider2, Provider<TranslateUseCase> settingsProvider2, Provider<UiLoadingHandler> contactProvider2, Provider<UiErrorHandler> disposalProvider2, Provider<ProfileUseCase> paymentProvider2) {
        this.userProfileProvider = userProfileProvider2;
        this.bankingConfigProvider = bankingConfigProvider2;
        this.bankingProvider = bankingProvider2;
        this.sessionProvider = sessionProvider2;
        this.settingsProvider = settingsProvider2;
        this.contactProvider = contactProvider2;
        this.disposalProvider = disposalProvider2;
        this.paymentProvider = paymentProvider2;
    }

    @Override // ba.r.a.b
    public ViewModel create(SavedStateHandle handle) {
        // Arguments must follow the view model constructor's order. Each provider is read with
        // get() on every call, so every new view model gets whatever each provider returns at that
        // moment.
        return new RenmeTorActivationViewModel((ActivationUseCase) this.userProfileProvider.get(), (AccountRepository) this.bankingConfigProvider.get(), (BankingConfigRepository) this.bankingProvider.get(), (GetCurrentLanguageUseCase) this.sessionProvider.get(), (TranslateUseCase) this.settingsProvider.get(), (UiLoadingHandler) this.contactProvider.get(), (UiErrorHandler) this.disposalProvider.get(), (ProfileUseCase) this.paymentProvider.get());
    }
}
