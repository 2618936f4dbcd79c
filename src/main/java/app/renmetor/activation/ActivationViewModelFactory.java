package app.renmetor.activation;

import ba.t.k0;
import ba.t.p0;

import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;

import app.ui.fragment.util.UiLoadingHandler;
import app.ui.fragment.util.UiErrorHandler;
import app.domain.activation.ActivationUseCase;
import app.domain.account.AccountRepository;
import app.domain.account.BankingConfigRepository;
import app.domain.usecase.language.GetCurrentLanguageUseCase;
import app.domain.usecase.language.TranslateUseCase;
import app.domain.profile.ProfileUseCase;
import fa.a.a;
import ba.r.a.b;

/**
 * Builds RenmeTorActivationViewModel from eight providers; each provider's field name may not
 * match the type it holds.
 */
public final class ActivationViewModelFactory implements b {
    public final a<AccountRepository> bankingConfigProvider;
    public final a<BankingConfigRepository> bankingProvider;
    public final a<UiLoadingHandler> contactProvider;
    public final a<UiErrorHandler> disposalProvider;
    public final a<ProfileUseCase> paymentProvider;
    public final a<GetCurrentLanguageUseCase> sessionProvider;
    public final a<TranslateUseCase> settingsProvider;
    public final a<ActivationUseCase> userProfileProvider;

    /**
     * Parameter order differs from field declaration order; each argument goes into the field of
     * the same name.
     */
    public ActivationViewModelFactory(a<ActivationUseCase> userProfileProvider2, a<AccountRepository> bankingConfigProvider2, a<BankingConfigRepository> bankingProvider2, a<GetCurrentLanguageUseCase> sessionProvider2, a<TranslateUseCase> settingsProvider2, a<UiLoadingHandler> contactProvider2, a<UiErrorHandler> disposalProvider2, a<ProfileUseCase> paymentProvider2) {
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
    public p0 a(k0 handle) {
        // Arguments must follow the view model constructor's order. Each provider is read with
        // get() on every call, so every new view model gets whatever each provider returns at that
        // moment.
        return new RenmeTorActivationViewModel((ActivationUseCase) this.userProfileProvider.get(), (AccountRepository) this.bankingConfigProvider.get(), (BankingConfigRepository) this.bankingProvider.get(), (GetCurrentLanguageUseCase) this.sessionProvider.get(), (TranslateUseCase) this.settingsProvider.get(), (UiLoadingHandler) this.contactProvider.get(), (UiErrorHandler) this.disposalProvider.get(), (ProfileUseCase) this.paymentProvider.get());
    }
}
