package unnamed;

import app.main.ui.bonificodeposito.RevocaAuthCallback;
import app.main.ui.bonificodeposito.RevocaForwardCallback;
import app.ui.fragment.util.FragmentUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoRevocaFragment;

/**
 * Here `target` alone is the BonificoDepositoRevocaFragment, and its view model is fetched from
 * it. 0 authenticates and forwards through RevocaForwardCallback, and 1 authenticates only through
 * RevocaAuthCallback. Any other value throws NullPointerException.
 */
public final class BonificoDepositoRevocaAuthLambda extends Lambda implements Function1 {
    public final int which;
    public final Object target;

    public BonificoDepositoRevocaAuthLambda(int i, Object obj) {
        super(1);
        this.which = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                AuthType authType = (AuthType) obj;
                Intrinsics.checkNotNullParameter(authType, "it");
                BonificoDepositoRevocaFragment fragment = (BonificoDepositoRevocaFragment) this.target;
                int i2 = BonificoDepositoRevocaFragment.DEFAULT_ARG;
                AuthMode authMode = fragment.getViewModel().authModeFor(authType);
                // When authModeFor returns null, nothing is started. The callback is built from a
                // second getViewModel() call, not the instance that resolved the mode.
                if (authMode != null) {
                    FragmentUtilsKt.authenticate((BonificoDepositoRevocaFragment) this.target, authMode, new RevocaAuthCallback(((BonificoDepositoRevocaFragment) this.target).getViewModel()));
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType2 = (AuthType) obj;
        Intrinsics.checkNotNullParameter(authType2, "it");
        BonificoDepositoRevocaFragment fragment2 = (BonificoDepositoRevocaFragment) this.target;
        int i3 = BonificoDepositoRevocaFragment.DEFAULT_ARG;
        AuthMode authMode2 = fragment2.getViewModel().authModeFor(authType2);
        if (authMode2 != null) {
            FragmentUtilsKt.authenticateAndForward$default((BonificoDepositoRevocaFragment) this.target, authMode2, new RevocaForwardCallback(((BonificoDepositoRevocaFragment) this.target).getViewModel()), false, 4);
        }
        return Unit.INSTANCE;
    }
}
