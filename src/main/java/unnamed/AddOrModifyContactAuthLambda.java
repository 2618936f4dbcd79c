/*
 * Turns an AuthType chosen on AddOrModifyContactFragment into an authentication dialog. The view
 * model's buildDispositiveAuth supplies the AuthMode, the fragment hosts the dialog, and a
 * listener built around the same view model receives the dialog's outcome. The kind value picks
 * the dialog and listener pair, so one class serves two call sites.
 */
package unnamed;

import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactFragment;
import it.torralin.hb3.evmera.ui.contacts.addormodify.AddOrModifyContactViewModel;

import app.mobile.banking.client.ui.contacts.form.ContactAuthCancelListener;
import app.mobile.banking.client.ui.contacts.form.ContactAuthResultListener;
import app.ui.fragment.util.FragmentUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddOrModifyContactAuthLambda extends Lambda implements Function1 {
    /**
     * 0 opens the DP310 dispositive dialog with a ContactAuthCancelListener; 1 opens the plain
     * auth dialog with a ContactAuthResultListener.
     */
    public final int kind;
    public final Object fragment;
    public final Object viewModel;

    public AddOrModifyContactAuthLambda(int i, Object obj, Object obj2) {
        // Arity 1 matches invoke's single AuthType argument.
        super(1);
        this.kind = i;
        this.fragment = obj;
        this.viewModel = obj2;
    }

    /**
     * A null AuthType is rejected by checkNotNullParameter with an exception. When
     * buildDispositiveAuth returns null, no dialog opens but Unit is still returned, so the caller
     * cannot tell whether anything was shown.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                AuthType authType = (AuthType) obj;
                Intrinsics.checkNotNullParameter(authType, "it");
                AuthMode buildDispositiveAuth2 = ((AddOrModifyContactViewModel) this.viewModel).buildDispositiveAuth(authType);
                if (buildDispositiveAuth2 != null) {
                    FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((AddOrModifyContactFragment) this.fragment, buildDispositiveAuth2, new ContactAuthCancelListener((AddOrModifyContactViewModel) this.viewModel));
                }
                return Unit.INSTANCE;
            case 1:
                AuthType authType2 = (AuthType) obj;
                Intrinsics.checkNotNullParameter(authType2, "it");
                AuthMode buildDispositiveAuth3 = ((AddOrModifyContactViewModel) this.viewModel).buildDispositiveAuth(authType2);
                if (buildDispositiveAuth3 != null) {
                    FragmentUtilsKt.openAuthDialogFragment((AddOrModifyContactFragment) this.fragment, buildDispositiveAuth3, new ContactAuthResultListener((AddOrModifyContactViewModel) this.viewModel));
                }
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
