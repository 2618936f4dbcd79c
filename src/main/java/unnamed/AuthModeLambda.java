/*
 * Reacts to the user choosing an authentication type on a bollettino freccia detail screen. Both
 * variants look up the matching AuthMode in the fragment's view model and, if there is one, open
 * an authentication dialog. Variant 0 opens the standard dialog with a
 * BollettinoFrecciaAuthCallback, and variant 1 opens the DP310 dispositive dialog with a
 * BollettinoFrecciaAuthConfirm; each wraps the same view model. A type with no mode does nothing,
 * and any other variant throws NullPointerException.
 */
package unnamed;

import app.bollettino.BollettinoFrecciaAuthCallback;
import app.bollettino.BollettinoFrecciaAuthConfirm;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.bollettinofreccia.BollettinoFrecciaDetailFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthModeLambda extends Lambda implements Function1 {
    /**
     * 0 opens the standard auth dialog and 1 opens the dispositive one.
     */
    public final int variant;
    public final Object target;

    public AuthModeLambda(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                AuthType authType2 = (AuthType) obj;
                // Throws if the type passed in is null.
                Intrinsics.checkNotNullParameter(authType2, "it");
                BollettinoFrecciaDetailFragment fragment = (BollettinoFrecciaDetailFragment) this.target;
                int defaultCode = BollettinoFrecciaDetailFragment.DEFAULT_CODE;
                AuthMode authMode = fragment.getViewModel().getAuthMode(authType2);
                // No dialog opens when the view model has no mode for this type; the lambda still
                // returns Unit.
                if (authMode != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((BollettinoFrecciaDetailFragment) this.target, authMode,
                            new BollettinoFrecciaAuthConfirm(((BollettinoFrecciaDetailFragment) this.target).getViewModel()));
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType = (AuthType) obj;
        Intrinsics.checkNotNullParameter(authType, "it");
        BollettinoFrecciaDetailFragment fragment = (BollettinoFrecciaDetailFragment) this.target;
        int defaultCode = BollettinoFrecciaDetailFragment.DEFAULT_CODE;
        AuthMode authMode = fragment.getViewModel().getAuthMode(authType);
        // This is the same lookup as in variant 1, but the dialog and callback differ.
        if (authMode != null) {
            FragmentUtilsKt.openAuthDialogFragment((BollettinoFrecciaDetailFragment) this.target, authMode,
                    new BollettinoFrecciaAuthCallback(((BollettinoFrecciaDetailFragment) this.target).getViewModel()));
        }
        return Unit.INSTANCE;
    }
}
