/*
 * Turns a chosen AuthType into an authorization dialog for a NotificheSmsEmailFragment target.
 * Both kinds build an AuthMode through the view model's buildSmsAuth and open a dialog only when
 * it is not null. Kind 0 uses openAuthDialogFragment with a NotificheCallbackTwo, and kind 1 uses
 * openDP310DispositiveAuthDialogFragment with a NotificheCallbackOne. Each callback wraps the
 * fragment's view model, and every call returns Unit.
 */
package unnamed;

import app.core.banking.ui.feature.profile.notifiche.sms.NotificheCallbackOne;
import app.core.banking.ui.feature.profile.notifiche.sms.NotificheCallbackTwo;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.notifiche.NotificheSmsEmailFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NotificheAuthHandler extends Lambda<java.lang.Object> implements Function1<java.lang.Object, java.lang.Object> {
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        // Kind 1 is handled inside the if and kind 0 after it. Any other value ends in a
        // NullPointerException from throw null.
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                AuthType authType = (AuthType) obj;
                // A null AuthType throws here, before buildSmsAuth runs.
                Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode authMode = ((NotificheSmsEmailFragment) this.target).getViewModel().buildSmsAuth(authType);
                // When buildSmsAuth returns null, no dialog is shown and the call still returns
                // Unit.
                if (authMode != null) {
                    NotificheSmsEmailFragment notificheSmsEmailFragment = (NotificheSmsEmailFragment) this.target;
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment(notificheSmsEmailFragment, authMode, new NotificheCallbackOne(notificheSmsEmailFragment.getViewModel()));
                }
                return Unit.INSTANCE;
            }
            throw null;
        }
        AuthType authType = (AuthType) obj;
        Intrinsics.checkNotNullParameter(authType, "it");
        AuthMode authMode2 = ((NotificheSmsEmailFragment) this.target).getViewModel().buildSmsAuth(authType);
        // Same rule as kind 1: a null AuthMode opens nothing.
        if (authMode2 != null) {
            NotificheSmsEmailFragment notificheSmsEmailFragment2 = (NotificheSmsEmailFragment) this.target;
            FragmentUtilsKt.openAuthDialogFragment(notificheSmsEmailFragment2, authMode2, new NotificheCallbackTwo(notificheSmsEmailFragment2.getViewModel()));
        }
        return Unit.INSTANCE;
    }

    public NotificheAuthHandler(int i, java.lang.Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }
}
