/*
 * Reacts to the choice of an AuthType on an AuthFragment. It asks the fragment's view model to
 * build an AuthMode and opens an authentication dialog with it. Variant 0 uses
 * openAuthDialogFragment with an AuthModeHandler; variant 1 uses
 * openDP310DispositiveAuthDialogFragment with an AuthModeListener. Both wrap the same view model
 * and return Unit.
 */
package unnamed;

import app.mobile.core.ui.feature.auth.AuthFragment;
import app.mobile.core.ui.feature.auth.AuthModeHandler;
import app.mobile.core.ui.feature.auth.AuthModeListener;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AuthModeSelectionLambda extends Lambda implements Function1 {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public AuthModeSelectionLambda(int i, Object obj) {
        super(1);
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                AuthType authType = (AuthType) obj;
                // A null AuthType throws here before the view model is called.
                Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode buildAuthMode = ((AuthFragment) this.target).getViewModel().buildAuthMode(authType);
                // buildAuthMode can return null; then no dialog opens, and the call still returns
                // Unit.
                if (buildAuthMode != null) {
                    // A new handler bound to the fragment's view model is created on each call.
                    FragmentUtilsKt.openAuthDialogFragment((AuthFragment) this.target, buildAuthMode, new AuthModeHandler(((AuthFragment) this.target).getViewModel()));
                }
                return Unit.INSTANCE;
            case 1:
                AuthType authType2 = (AuthType) obj;
                Intrinsics.checkNotNullParameter(authType2, "it");
                AuthMode buildAuthMode2 = ((AuthFragment) this.target).getViewModel().buildAuthMode(authType2);
                if (buildAuthMode2 != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((AuthFragment) this.target, buildAuthMode2, new AuthModeListener(((AuthFragment) this.target).getViewModel()));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
