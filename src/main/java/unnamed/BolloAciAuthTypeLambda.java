/*
 * Kotlin Function1 that receives a chosen AuthType and opens an authentication dialog over the
 * BolloAciRiepilogoFragment held in fragment. Both ids first ask the fragment's view model to
 * build an AuthMode from the AuthType, and nothing opens when that returns null. Id 1 opens it
 * through openDP310DispositiveAuthDialogFragment with a BolloAciRiepilogoAuthSuccess callback. Id
 * 0 opens it through openAuthDialogFragment with a BolloAciRiepilogoAuthFailure callback. Each
 * callback wraps the same view model, and every call returns Unit.
 */
package unnamed;

import app.bolloaci.ui.BolloAciRiepilogoAuthFailure;
import app.bolloaci.ui.BolloAciRiepilogoAuthSuccess;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.bolloaci.BolloAciRiepilogoFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BolloAciAuthTypeLambda extends Lambda implements Function1 {
    public final int id;
    public final Object fragment;

    public BolloAciAuthTypeLambda(int id, Object fragment) {
        // Arity 1 is passed to the Kotlin Lambda base to match Function1.
        super(1);
        this.id = id;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                // Ids other than 0 and 1 throw NullPointerException.
                throw null;
            }
            AuthType authType = (AuthType) value;
            Intrinsics.checkNotNullParameter(authType, "it");
            BolloAciRiepilogoFragment riepilogoFragment = (BolloAciRiepilogoFragment) this.fragment;
            int requestCode = BolloAciRiepilogoFragment.REQUEST_CODE;
            AuthMode authMode = riepilogoFragment.getViewModel().buildAuthMode(authType);
            // A null AuthMode skips the dialog, but the lambda still returns Unit to its caller.
            if (authMode != null) {
                FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((BolloAciRiepilogoFragment) this.fragment, authMode, new BolloAciRiepilogoAuthSuccess(((BolloAciRiepilogoFragment) this.fragment).getViewModel()));
            }
            return Unit.INSTANCE;
        }
        AuthType authType2 = (AuthType) value;
        Intrinsics.checkNotNullParameter(authType2, "it");
        BolloAciRiepilogoFragment riepilogoFragment2 = (BolloAciRiepilogoFragment) this.fragment;
        int requestCode2 = BolloAciRiepilogoFragment.REQUEST_CODE;
        AuthMode authMode2 = riepilogoFragment2.getViewModel().buildAuthMode(authType2);
        if (authMode2 != null) {
            FragmentUtilsKt.openAuthDialogFragment((BolloAciRiepilogoFragment) this.fragment, authMode2, new BolloAciRiepilogoAuthFailure(((BolloAciRiepilogoFragment) this.fragment).getViewModel()));
        }
        return Unit.INSTANCE;
    }
}
