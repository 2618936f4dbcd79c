package unnamed;

import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel;
import it.torralin.hb3.evmera.ui.contacts.FavoriteContactFragment;

import app.mobile.banking.client.ui.contacts.FavoriteAuthCancelListener;
import app.mobile.banking.client.ui.contacts.FavoriteAuthResultListener;
import app.ui.fragment.util.FragmentUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Receives the chosen AuthType. Kind 0 opens the auth dialog with FavoriteAuthResultListener, and
 * kind 1 opens the DP310 dispositive dialog with FavoriteAuthCancelListener.
 */
public final class FavoriteContactAuthLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object fragment;
    public final Object viewModel;

    public FavoriteContactAuthLambda(int i, Object obj, Object obj2) {
        super(1);
        this.kind = i;
        this.fragment = obj;
        this.viewModel = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AuthType authType = (AuthType) obj;
                // The argument must be non-null, otherwise this throws.
                Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode createAuthMode2 = ((ContactsViewModel) this.viewModel).createAuthMode(authType);
                // When createAuthMode returns null no dialog is shown, and Unit is still returned.
                if (createAuthMode2 != null) {
                    FragmentUtilsKt.openAuthDialogFragment((FavoriteContactFragment) this.fragment, createAuthMode2, new FavoriteAuthResultListener((ContactsViewModel) this.viewModel));
                }
                return Unit.INSTANCE;
            case 1:
                AuthType authType2 = (AuthType) obj;
                Intrinsics.checkNotNullParameter(authType2, "it");
                AuthMode createAuthMode3 = ((ContactsViewModel) this.viewModel).createAuthMode(authType2);
                if (createAuthMode3 != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((FavoriteContactFragment) this.fragment, createAuthMode3, new FavoriteAuthCancelListener((ContactsViewModel) this.viewModel));
                }
                return Unit.INSTANCE;
            default:
                // Any other kind throws a NullPointerException.
                throw null;
        }
    }
}
