/*
 * Receives the AuthType the user picked and opens an authorisation dialog on the
 * CartaECommerceFragment owner. Both modes ask the fragment's view model to build an AuthMode from
 * that type. Mode 0 opens the standard auth dialog with a CartaECommerceAuthStandard callback.
 * Mode 1 opens the DP310 dispositive dialog with a CartaECommerceAuthOneClick callback. If
 * createAuthMode returns null, no dialog opens. Other modes throw NullPointerException.
 */
package unnamed;

import app.banking.mobile.core.ui.cartaecommerce.CartaECommerceAuthOneClick;
import app.banking.mobile.core.ui.cartaecommerce.CartaECommerceAuthStandard;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.cartaecommerce.CartaECommerceFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CartaECommerceAuthCallback extends Lambda implements Function1 {
    public final int mode;
    public final Object owner;

    public CartaECommerceAuthCallback(int i, Object obj) {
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
                // Throws if a null AuthType is passed, before the view model is consulted.
                Intrinsics.checkNotNullParameter(authType, "it");
                int i2 = CartaECommerceFragment.requestCode;
                AuthMode authMode = ((CartaECommerceFragment) this.owner).getViewModel().createAuthMode(authType);
                if (authMode != null) {
                    // Each dialog gets a new callback object wrapping the same view model, so the
                    // dialog's result is routed to the view model rather than to this lambda.
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((CartaECommerceFragment) this.owner, authMode, new CartaECommerceAuthOneClick(((CartaECommerceFragment) this.owner).getViewModel()));
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType2 = (AuthType) obj;
        Intrinsics.checkNotNullParameter(authType2, "it");
        int i3 = CartaECommerceFragment.requestCode;
        AuthMode authMode2 = ((CartaECommerceFragment) this.owner).getViewModel().createAuthMode(authType2);
        if (authMode2 != null) {
            FragmentUtilsKt.openAuthDialogFragment((CartaECommerceFragment) this.owner, authMode2, new CartaECommerceAuthStandard(((CartaECommerceFragment) this.owner).getViewModel()));
        }
        return Unit.INSTANCE;
    }
}
