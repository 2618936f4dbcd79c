package unnamed;

import app.client.mobile.core.ui.contacts.detail.ContactAuthCallback;
import app.client.mobile.core.ui.contacts.detail.ContactConfirmCallback;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.contacts.ContactsViewModel;
import it.torralin.hb3.evmera.ui.contacts.detail.ContactDetailFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * AuthType callback for contact details. kind 0 starts authorization, kind 1 confirms it, and
 * other kinds throw. The view model is held apart from the fragment, and it supplies both the
 * AuthMode and the callback target.
 */
public final class ContactDetailAuthHandler extends Lambda<Unit> implements Function1<AuthType, Unit> {
    public final int kind;
    public final Object fragment;
    public final Object viewModel;

    @Override
    public final Unit invoke(AuthType it4) {

        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Intrinsics.checkNotNullParameter(it4, "it");
            // No AuthMode for the type means no dialog and no callback.
            AuthMode authMode = ((ContactsViewModel) this.viewModel).authModeFor(it4);
            if (authMode != null) {
                FragmentUtilsKt.confirmAuthorization(((ContactDetailFragment) this.fragment), authMode, new ContactConfirmCallback(((ContactsViewModel) this.viewModel)));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(it4, "it");
        AuthMode authMode2 = ((ContactsViewModel) this.viewModel).authModeFor(it4);
        if (authMode2 != null) {
            FragmentUtilsKt.authorize(((ContactDetailFragment) this.fragment), authMode2, new ContactAuthCallback(((ContactsViewModel) this.viewModel)), false, 4);
        }
        return Unit.INSTANCE;
    }

    public ContactDetailAuthHandler(int i, Object obj, Object obj2) {
        super(1);
        this.kind = i;
        this.fragment = obj;
        this.viewModel = obj2;
    }
}
