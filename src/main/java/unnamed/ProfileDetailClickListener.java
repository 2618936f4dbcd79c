/*
 * Handles four clicks on the profile detail screen, chosen by variant. Variant 0 opens the
 * domicile address editor and variant 1 opens the profile image change, both with an empty Bundle.
 * Variant 2 drops the pending change and goes back, and variant 3 launches a background job in the
 * ProfileDetailViewModel's scope. Other variants throw NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import app.profile.detail.MovementsAdapter;
import app.profile.detail.ProfileDetailFragment;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.profile.detail.ProfileDetailViewModel;

import java.util.Objects;

public final class ProfileDetailClickListener implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public ProfileDetailClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i == 0) {
            androidx.navigation.fragment.NavHostFragment.findNavController((ProfileDetailFragment) this.target).navigate(R.id.action_navigate_to_profile_domicile_address, new Bundle(), null);
        } else if (i == 1) {
            androidx.navigation.fragment.NavHostFragment.findNavController((ProfileDetailFragment) this.target).navigate(R.id.action_navigate_to_profile_change_image, new Bundle(), null);
        } else if (i == 2) {
            ((ProfileDetailFragment) this.target).getDetailViewModel().pendingChange = null;
            androidx.navigation.fragment.NavHostFragment.findNavController((ProfileDetailFragment) this.target).popBackStack();
        } else if (i == 3) {
            ProfileDetailFragment profileDetailFragment = (ProfileDetailFragment) this.target;
            ProfileDetailViewModel detailViewModel = profileDetailFragment.getDetailViewModel();
            Objects.requireNonNull(detailViewModel);
            // The job receives the view model and runs in its scope, and the click returns without
            // waiting for it.
            kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(detailViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MovementsAdapter(detailViewModel, null));
        } else {
            throw null;
        }
    }
}
