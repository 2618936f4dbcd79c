/*
 * Turns a chosen AuthType into an authorization dialog for a BonificoAgFiscaleRevocaFragment
 * target. Both kinds ask the fragment's view model for a matching AuthMode and open a dialog only
 * when one exists. Kind 0 opens openAuthDialogFragment with a BonificoRevocaSubmitCallback, and
 * kind 1 opens openDP310DispositiveAuthDialogFragment with a BonificoRevocaCallback. Each callback
 * is given the same view model, and every call returns Unit.
 */
package unnamed;

import app.core.banking.ui.feature.bonificoagfiscale.BonificoRevocaCallback;
import app.core.banking.ui.feature.bonificoagfiscale.BonificoRevocaSubmitCallback;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleRevocaFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BonificoRevocaAuthHandler extends Lambda<java.lang.Object> implements Function1<java.lang.Object, java.lang.Object> {
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Kind 1 is handled inside the if and kind 0 after it. Any other value ends in a
        // NullPointerException from throw null.
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                // A null argument fails here with a NullPointerException before the view model is
                // consulted.
                AuthType authType = (AuthType) obj;
                Intrinsics.checkNotNullParameter(authType, "it");
                BonificoAgFiscaleRevocaFragment fragment = (BonificoAgFiscaleRevocaFragment) this.target;
                int requestCode = BonificoAgFiscaleRevocaFragment.requestCode;
                AuthMode authMode = fragment.getViewModel().getAuthMode(authType);
                // When getAuthMode returns null for this type, no dialog opens and the call still
                // returns Unit.
                if (authMode != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((BonificoAgFiscaleRevocaFragment) this.target, authMode, new BonificoRevocaCallback(((BonificoAgFiscaleRevocaFragment) this.target).getViewModel()));
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType = (AuthType) obj;
        Intrinsics.checkNotNullParameter(authType, "it");
        BonificoAgFiscaleRevocaFragment fragment = (BonificoAgFiscaleRevocaFragment) this.target;
        int requestCode = BonificoAgFiscaleRevocaFragment.requestCode;
        AuthMode authMode2 = fragment.getViewModel().getAuthMode(authType);
        // Same null rule as kind 1: without an AuthMode, nothing is opened.
        if (authMode2 != null) {
            FragmentUtilsKt.openAuthDialogFragment((BonificoAgFiscaleRevocaFragment) this.target, authMode2, new BonificoRevocaSubmitCallback(((BonificoAgFiscaleRevocaFragment) this.target).getViewModel()));
        }
        return Unit.INSTANCE;
    }

    public BonificoRevocaAuthHandler(int i, java.lang.Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
