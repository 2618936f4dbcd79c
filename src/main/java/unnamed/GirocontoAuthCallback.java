/*
 * Receives the AuthType the user picked and opens an authorisation dialog on the
 * GirocontoOneClickFragment owner. Both modes convert the type with the view model's toAuthMode.
 * Mode 0 opens the standard auth dialog with a GirocontoAuthStandard callback. Mode 1 opens the
 * DP310 dispositive dialog with a GirocontoAuthOneClick callback. A null AuthMode opens nothing.
 * Other modes throw NullPointerException.
 */
package unnamed;

import app.banking.mobile.core.ui.giroconto.GirocontoAuthOneClick;
import app.banking.mobile.core.ui.giroconto.GirocontoAuthStandard;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.giroconto.GirocontoOneClickFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GirocontoAuthCallback extends Lambda implements Function1 {
    public final int mode;
    public final Object owner;

    public GirocontoAuthCallback(int i, Object obj) {
        super(1);
        this.mode = i;
        this.owner = obj;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                AuthType authType = (AuthType) obj;
                // Throws on a null AuthType before the view model is asked for an AuthMode.
                Intrinsics.checkNotNullParameter(authType, "it");
                int i2 = GirocontoOneClickFragment.requestCode;
                AuthMode authMode = ((GirocontoOneClickFragment) this.owner).getViewModel().toAuthMode(authType);
                if (authMode != null) {
                    // The callback wraps the fragment's view model, so the dialog reports its
                    // outcome there rather than to this lambda. A new callback is created on each
                    // invocation.
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((GirocontoOneClickFragment) this.owner, authMode, new GirocontoAuthOneClick(((GirocontoOneClickFragment) this.owner).getViewModel()));
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType2 = (AuthType) obj;
        Intrinsics.checkNotNullParameter(authType2, "it");
        int i3 = GirocontoOneClickFragment.requestCode;
        AuthMode authMode2 = ((GirocontoOneClickFragment) this.owner).getViewModel().toAuthMode(authType2);
        if (authMode2 != null) {
            FragmentUtilsKt.openAuthDialogFragment((GirocontoOneClickFragment) this.owner, authMode2, new GirocontoAuthStandard(((GirocontoOneClickFragment) this.owner).getViewModel()));
        }
        return Unit.INSTANCE;
    }
}
