/*
 * Handles two buttons on the PIN change screen. Kind 0 goes back one step in navigation, and kind
 * 1 starts the PIN change work as a coroutine in the PrivacySecurityViewModel's scope.
 */
package unnamed;

import android.view.View;

import app.ui.feature.profile.security.PinChangeTask;

import it.torralin.hb3.evmera.ui.profile.privacysecurity.PinChangeFragment;
import it.torralin.hb3.evmera.ui.profile.privacysecurity.PrivacySecurityViewModel;

import java.util.Objects;

public final class PinChangeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public PinChangeClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            // navigateUp leaves this screen for the previous destination in the graph.
            androidx.navigation.fragment.NavHostFragment.findNavController((PinChangeFragment) this.target).navigateUp();
        } else if (i == 1) {
            PinChangeFragment pinChangeFragment = (PinChangeFragment) this.target;
            int index = PinChangeFragment.initialIndex;
            PrivacySecurityViewModel model = pinChangeFragment.getViewModel();
            // Throws NullPointerException before launching if no view model is returned. Because
            // the job runs in the view model's scope, it outlives the fragment's view and is
            // cancelled when the view model is cleared.
            Objects.requireNonNull(model);
            // Launches the PIN change work in the view model's scope
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PinChangeTask(model, null));
        } else {
            throw null;
        }
    }
}
