/*
 * Callback that takes an AuthType, builds an AuthMode with the stored RenmeTorViewModel and opens
 * an authorization dialog on the summary fragment. Kind 0 opens the standard dialog with a
 * RenmeTorRejectCoroutine. Kind 1 opens the DP310 dispositive dialog with a RenmeTorAuthCoroutine.
 * Each returns Unit, and any other kind throws a NullPointerException.
 */
package unnamed;

import app.renmetor.ui.RenmeTorAuthCoroutine;
import app.renmetor.ui.RenmeTorRejectCoroutine;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorSummaryFragment;
import it.torralin.hb3.evmera.ui.renmetor.RenmeTorViewModel;

public final class RenmeTorSummaryAuthLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    // Selects which of the merged callbacks this instance acts as.
    public final int kind;
    /**
     * Both buildAuthMode and the coroutine handed to the dialog use this object, so the mode and
     * its result handling share one view model.
     */
    public final Object viewModel;
    public final Object fragment;

    public RenmeTorSummaryAuthLambda(int kind, Object viewModel, Object fragment) {
        super(1);
        this.kind = kind;
        this.viewModel = viewModel;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind == 1) {
                AuthType authType = (AuthType) value;
                // A null AuthType fails this not-null check before buildAuthMode runs.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((RenmeTorViewModel) this.viewModel).buildAuthMode(authType);
                // When buildAuthMode returns null for this type, no authorization starts. The
                // callback still returns Unit.
                if (authMode != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((RenmeTorSummaryFragment) this.fragment, authMode, new RenmeTorAuthCoroutine((RenmeTorViewModel) this.viewModel));
                }
                return kotlin.Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType = (AuthType) value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(authType, "it");
        AuthMode authMode = ((RenmeTorViewModel) this.viewModel).buildAuthMode(authType);
        // Kind 0 differs from kind 1 only in the dialog opener and the coroutine class passed to
        // it. A null mode likewise opens nothing.
        if (authMode != null) {
            FragmentUtilsKt.openAuthDialogFragment((RenmeTorSummaryFragment) this.fragment, authMode, new RenmeTorRejectCoroutine((RenmeTorViewModel) this.viewModel));
        }
        return kotlin.Unit.INSTANCE;
    }
}
