/*
 * Turns a chosen AuthType into an authentication dialog for blocking the account, with classId
 * choosing the dialog. Case 0 opens the standard auth dialog with a BlockStartAuthCallback. Case 1
 * opens the DP310 dispositive dialog with a BlockResumeAuthCallback. Both cases wrap the type in
 * AuthMode.BlockUser and give the AccountBlockViewModel to the callback, so the outcome goes back
 * to that view model. Both valid cases return Unit to meet the Function1 contract.
 */
package unnamed;

import app.banking.client.ui.screens.profile.block.BlockResumeAuthCallback;
import app.banking.client.ui.screens.profile.block.BlockStartAuthCallback;
import app.ui.fragment.util.FragmentUtilsKt;
import it.torralin.hb3.evmera.ui.auth.AuthMode;
import it.torralin.hb3.evmera.ui.auth.AuthType;
import it.torralin.hb3.evmera.ui.profile.block.AccountBlockFragment;
import it.torralin.hb3.evmera.ui.profile.block.AccountBlockViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BlockAuthTypeHandler extends Lambda implements Function1 {
    // Selects which of the merged handlers runs
    public final int classId;
    public final Object fragment;
    public final Object viewModel;

    public BlockAuthTypeHandler(int i, Object obj, Object obj2) {
        // Arity 1 matches Function1: invoke takes exactly one argument, the AuthType.
        super(1);
        this.classId = i;
        this.fragment = obj;
        this.viewModel = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.classId) {
            case 0:
                AuthType authType = (AuthType) obj;
                FragmentUtilsKt.openAuthDialogFragment((AccountBlockFragment) this.fragment, new AuthMode.BlockUser(authType), new BlockStartAuthCallback((AccountBlockViewModel) this.viewModel));
                return Unit.INSTANCE;
            case 1:
                AuthType authType2 = (AuthType) obj;
                FragmentUtilsKt.openDP310DispositiveAuthDialogFragment((AccountBlockFragment) this.fragment, new AuthMode.BlockUser(authType2), new BlockResumeAuthCallback((AccountBlockViewModel) this.viewModel));
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
