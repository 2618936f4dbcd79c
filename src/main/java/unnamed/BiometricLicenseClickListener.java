/*
 * Handles the two buttons of BiometricLicenseDisabledFragment, reaching the fragment through the
 * action handler's enclosing-instance field. Index 0 launches a login coroutine on the login view
 * model; index 1 navigates up from the fragment. Any other index throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.bank.mobile.ui.features.login.LoginCoroutineBlock;
import it.torralin.hb3.evmera.ui.login.BiometricLicenseDisabledFragment;
import it.torralin.hb3.evmera.ui.login.BiometricLicenseDisabledFragment$ActionHandler;
import it.torralin.hb3.evmera.ui.login.LoginViewModel;

import java.util.Objects;

public final class BiometricLicenseClickListener implements View.OnClickListener {
    public final int index;
    public final Object handler;

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                BiometricLicenseDisabledFragment fragment = ((BiometricLicenseDisabledFragment$ActionHandler) this.handler).this$0;
                int companionId = BiometricLicenseDisabledFragment.COMPANION_ID;
                LoginViewModel loginViewModel = fragment.getLoginViewModel();
                // Fails with NullPointerException if the fragment hands back no view model, so no
                // coroutine is launched.
                Objects.requireNonNull(loginViewModel);
                // The coroutine belongs to the view model's scope, so it is cancelled when that
                // view model is cleared, not when this screen's view goes away. It starts at once
                // with an empty extra context.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(loginViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoginCoroutineBlock(loginViewModel, null));
                return;
            case 1:
                androidx.navigation.fragment.NavHostFragment.findNavController(((BiometricLicenseDisabledFragment$ActionHandler) this.handler).this$0).navigateUp();
                return;
            default:
                throw null;
        }
    }

    public BiometricLicenseClickListener(int i, Object obj) {
        this.index = i;
        this.handler = obj;
    }
}
