/*
 * Kotlin one-argument function that takes the AuthType picked on a BonificoBirRevocaFragment, asks
 * that fragment's view model for the matching AuthMode and opens an authorization dialog with it.
 * The id fixed at construction picks the dialog: 0 opens the plain auth dialog with an
 * AuthDialogCallback, and 1 opens the dispositive dialog with a DispositiveAuthDialogCallback.
 * Both callbacks wrap the same view model, so the dialog reports back to it.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirRevocaFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui.fragment.util.FragmentUtilsKt;
import mobile.banking.app.ui.feature.transfer.AuthDialogCallback;
import mobile.banking.app.ui.feature.transfer.DispositiveAuthDialogCallback;

public final class AuthTypeHandler extends Lambda<Unit> implements Function1<AuthType, Unit> {
    public final int id;
    /**
     * Must be a BonificoBirRevocaFragment, because both handled ids cast it to that type.
     */
    public final Object target;

    public AuthTypeHandler(int i, Object obj) {
        // The arity 1 given to Lambda matches the single AuthType argument of Function1.
        super(1);
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(AuthType authType) {
        int i = this.id;
        if (i == 0) {
            Intrinsics.checkNotNullParameter(authType, "it");
            int requestCode = BonificoBirRevocaFragment.REQUEST_CODE;
            AuthMode authMode = ((BonificoBirRevocaFragment) this.target).getViewModel().getAuthMode(authType);
            // When getAuthMode returns null, no dialog opens and the call still returns Unit.
            if (authMode != null) {
                FragmentUtilsKt.openAuthDialogFragment((BonificoBirRevocaFragment) this.target, authMode, new AuthDialogCallback(((BonificoBirRevocaFragment) this.target).getViewModel()));
            }
        } else if (i == 1) {
            Intrinsics.checkNotNullParameter(authType, "it");
            int requestCode = BonificoBirRevocaFragment.REQUEST_CODE;
            AuthMode authMode = ((BonificoBirRevocaFragment) this.target).getViewModel().getAuthMode(authType);
            if (authMode != null) {
                FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((BonificoBirRevocaFragment) this.target, authMode, new DispositiveAuthDialogCallback(((BonificoBirRevocaFragment) this.target).getViewModel()));
            }
        } else {
            // Any id other than 0 and 1 throws a NullPointerException.
            throw null;
        }
        return Unit.INSTANCE;
    }
}
