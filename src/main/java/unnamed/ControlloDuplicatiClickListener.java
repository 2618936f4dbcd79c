/*
 * Each instance holds one duplicate-contacts fragment, and classId fixes which of the two click
 * behaviors runs. Any other classId throws. The check coroutine runs in the view model's scope, so
 * it outlives the fragment's view and is cancelled only when the view model is cleared.
 */
package unnamed;

import android.view.View;

import app.banking.client.ui.screens.contacts.duplicates.ControlloDuplicatiCoroutine;
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiFragment;
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.ControlloContattiDuplicatiViewModel;

/**
 * Click listener for the duplicate-contacts screen: 0 calls navigateUp() on the fragment's
 * NavHostFragment.findNavController, and 1 launches a new ControlloDuplicatiCoroutine on every click.
 */
public final class ControlloDuplicatiClickListener implements View.OnClickListener {
    // Selects which of the merged listeners runs
    public final int classId;
    public final Object fragment;

    public ControlloDuplicatiClickListener(int i, Object obj) {
        this.classId = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                // findNavController walks up from this fragment to its NavHostFragment and throws
                // if it finds none, so the fragment must be hosted in one.
                androidx.navigation.fragment.NavHostFragment.findNavController((ControlloContattiDuplicatiFragment) this.fragment).navigateUp();
                return;
            case 1:
                ControlloContattiDuplicatiFragment controlloContattiDuplicatiFragment = (ControlloContattiDuplicatiFragment) this.fragment;
                int i = ControlloContattiDuplicatiFragment.ibanSubtitle;
                ControlloContattiDuplicatiViewModel viewModel = controlloContattiDuplicatiFragment.getViewModel();
                // EmptyCoroutineContext adds nothing, so the coroutine uses the view model scope's
                // own dispatcher. CoroutineStart.DEFAULT schedules it right away.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ControlloDuplicatiCoroutine(viewModel, null));
                return;
            default:
                throw null;
        }
    }
}
