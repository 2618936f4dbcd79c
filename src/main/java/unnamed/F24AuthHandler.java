/*
 * Callbacks that take the chosen AuthType on F24SummaryFragment, build an AuthMode from it and an
 * auth payload, and start authentication from the fragment. Index 0 reads the payload from the
 * summary view model's LiveData and calls authenticate with a SummaryAuthCallback. Index 1 reads
 * it from the nav view model's current model and calls confirmAuthentication with a
 * NavAuthCallback. Both return Unit, and any other index throws NullPointerException.
 */
package unnamed;

import app.bank.mobile.ui.features.f24.summary.NavAuthCallback;
import app.bank.mobile.ui.features.f24.summary.SummaryAuthCallback;
import app.bank.mobile.ui.helpers.AuthHelpers;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.f24.summary.F24SummaryFragment;
import it.torralin.hb3.evmera.ui.f24.summary.F24SummaryViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class F24AuthHandler extends Lambda implements Function1 {
    public final int index;
    public final Object fragment;
    public final Object viewModel;

    @Override
    public final Object invoke(Object obj) {
        switch (this.index) {
            case 0:
                AuthType authType = (AuthType) obj;
                // A null AuthType is rejected with an exception here, before any view model is
                // used.
                Intrinsics.checkNotNullParameter(authType, "it");
                F24SummaryViewModel summaryViewModel = (F24SummaryViewModel) this.viewModel;
                F24SummaryFragment summaryFragment = (F24SummaryFragment) this.fragment;
                int companionId = F24SummaryFragment.COMPANION_ID;
                // The payload is the LiveData's current value, which is null if nothing has been
                // set yet; buildAuthMode receives it as is.
                AuthMode authMode = summaryViewModel.buildAuthMode(authType, summaryFragment.getSummaryViewModel().authPayload.getValue());
                // A null AuthMode means no authentication is started, and the callback just
                // returns Unit.
                if (authMode != null) {
                    AuthHelpers.authenticate$default((F24SummaryFragment) this.fragment, authMode, new SummaryAuthCallback((F24SummaryViewModel) this.viewModel), false, 4);
                }
                return Unit.INSTANCE;
            case 1:
                AuthType authType2 = (AuthType) obj;
                Intrinsics.checkNotNullParameter(authType2, "it");
                F24SummaryViewModel summaryViewModel2 = (F24SummaryViewModel) this.viewModel;
                F24SummaryFragment summaryFragment2 = (F24SummaryFragment) this.fragment;
                int companionId2 = F24SummaryFragment.COMPANION_ID;
                // Here the payload is a plain field, read from whatever model the nav view model
                // holds when the callback runs.
                AuthMode authMode2 = summaryViewModel2.buildAuthMode(authType2, summaryFragment2.getNavViewModel().currentModel.authPayload);
                if (authMode2 != null) {
                    AuthHelpers.confirmAuthentication((F24SummaryFragment) this.fragment, authMode2, new NavAuthCallback((F24SummaryViewModel) this.viewModel));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }

    public F24AuthHandler(int i, Object obj, Object obj2) {
        super(1);
        this.index = i;
        this.fragment = obj;
        this.viewModel = obj2;
    }
}
