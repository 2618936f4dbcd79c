/*
 * Handles the discard and commit clicks of a PersonalizzaNotificheEComunicazioniFragment by moving
 * notification preferences between the view model's draftPrefs, currentPrefs and savedPrefs.
 * Variant 0 copies savedPrefs back into the draft and then signals cancelEvent. Variant 1 commits
 * the draft to currentPrefs and savedPrefs, marks saving, and launches the save coroutine.
 */
package unnamed;

import android.view.View;

import app.mobile.core.ui.feature.profile.notifications.NotificheEComunicazioniSaveCoroutine;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniViewModel;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.PersonalizzaNotificheEComunicazioniFragment;
import kotlin.Unit;

public final class PersonalizzaNotificheClickListener implements View.OnClickListener {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public PersonalizzaNotificheClickListener(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PersonalizzaNotificheEComunicazioniFragment personalizzaNotificheEComunicazioniFragment = (PersonalizzaNotificheEComunicazioniFragment) this.target;
                int i = PersonalizzaNotificheEComunicazioniFragment.DEFAULT_INDEX;
                NotificheEComunicazioniViewModel viewModel = personalizzaNotificheEComunicazioniFragment.getViewModel();
                viewModel.draftPrefs = viewModel.savedPrefs;
                // cancelEvent fires only after the draft has been reset.
                viewModel.cancelEvent.setValue(Unit.INSTANCE);
                return;
            case 1:
                PersonalizzaNotificheEComunicazioniFragment personalizzaNotificheEComunicazioniFragment2 = (PersonalizzaNotificheEComunicazioniFragment) this.target;
                int i2 = PersonalizzaNotificheEComunicazioniFragment.DEFAULT_INDEX;
                NotificheEComunicazioniViewModel viewModel2 = personalizzaNotificheEComunicazioniFragment2.getViewModel();
                // The draft becomes currentPrefs and savedPrefs before the coroutine starts, so a
                // later variant 0 click restores these committed values even while the save is
                // still running.
                viewModel2.currentPrefs = viewModel2.draftPrefs;
                viewModel2.setSaving(true);
                viewModel2.savedPrefs = viewModel2.currentPrefs;
                // Starts the save coroutine in the view model's scope.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel2), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificheEComunicazioniSaveCoroutine(viewModel2, null));
                return;
            default:
                throw null;
        }
    }
}
