/*
 * Maps a chosen AuthType to an authentication dialog on the giroconto revocation screen, first
 * asking the fragment's view model for the matching AuthMode. classId 0 opens the standard auth
 * dialog with a RevocaStartAuthCallback. classId 1 opens the DP310 dispositive dialog with a
 * RevocaResumeAuthCallback. Both callbacks are bound to the same view model, so the result returns
 * there.
 */
package unnamed;

import app.banking.client.ui.screens.giroconto.RevocaResumeAuthCallback;
import app.banking.client.ui.screens.giroconto.RevocaStartAuthCallback;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.giroconto.GirocontoRevocaFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RevocaAuthTypeHandler extends Lambda implements Function1 {
    // Selects which of the merged handlers runs
    public final int classId;
    public final Object fragment;

    public RevocaAuthTypeHandler(int i, Object obj) {
        super(1);
        this.classId = i;
        this.fragment = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        AuthMode authMode;
        switch (this.classId) {
            case 0:
                AuthType authType = (AuthType) obj;
                GirocontoRevocaFragment girocontoRevocaFragment = (GirocontoRevocaFragment) this.fragment;
                int i = GirocontoRevocaFragment.requestCode;
                authMode = girocontoRevocaFragment.getViewModel().getAuthMode(authType);
                // If getAuthMode returns null, no dialog opens and the choice has no visible
                // effect.
                if (authMode != null) {
                    FragmentUtilsKt.openAuthDialogFragment((GirocontoRevocaFragment) this.fragment, authMode, new RevocaStartAuthCallback(((GirocontoRevocaFragment) this.fragment).getViewModel()));
                    break;
                }
                break;
            case 1:
                AuthType authType2 = (AuthType) obj;
                GirocontoRevocaFragment girocontoRevocaFragment2 = (GirocontoRevocaFragment) this.fragment;
                int i2 = GirocontoRevocaFragment.requestCode;
                authMode = girocontoRevocaFragment2.getViewModel().getAuthMode(authType2);
                if (authMode != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((GirocontoRevocaFragment) this.fragment, authMode, new RevocaResumeAuthCallback(((GirocontoRevocaFragment) this.fragment).getViewModel()));
                    break;
                }
                break;
            default:
                throw null;
        }
        // Both cases break to here, so Unit is returned whether or not a dialog opened.
        return Unit.INSTANCE;
    }
}
