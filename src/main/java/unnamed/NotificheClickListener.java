/*
 * A click handler for the notifications and communications screen, whose owner type depends on
 * mode. Modes 0 to 2 flip the checked state of one selectable item on the binding. Mode 3 launches
 * a load coroutine in the view model's scope. Mode 4 restores the view model's original state.
 * Mode 5 makes the pending state current and then launches a save coroutine.
 */
package unnamed;

import android.view.View;

import app.core.ui.common.databinding.FragmentNotificheEComunicazioniBinding;
import app.banking.mobile.core.ui.profile.notifications.NotificheEComunicazioniLoadCoroutine;
import app.banking.mobile.core.ui.profile.notifications.NotificheEComunicazioniSaveCoroutine;
import app.mobile.core.ui.screens.profile.notifications.NotificheEComunicazioniState;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniFragment;
import it.torralin.hb3.evmera.ui.profile.notificheecomunicazioni.NotificheEComunicazioniViewModel;
import it.torralin.hb3.evmera.views.CDSSelectableItemView;

import java.util.Objects;

/**
 * Click handler. Modes 0, 1 and 2 need the screen's binding as owner and toggle the paper, e-mail
 * and personalised items. Modes 3, 4 and 5 need a NotificheEComunicazioniFragment owner. Any other mode
 * throws NullPointerException.
 */
public final class NotificheClickListener implements View.OnClickListener {
    public final int mode;
    /**
     * Cast on every click, so an owner of the wrong type for the mode fails with
     * ClassCastException only when the view is clicked.
     */
    public final Object owner;

    public NotificheClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    CDSSelectableItemView cDSSelectableItemView = ((FragmentNotificheEComunicazioniBinding) this.owner).notifichePersonalizzata;
                    // Toggles by writing back the negation of the current state. For example, a
                    // checked item becomes unchecked.
                    cDSSelectableItemView.setChecked(!cDSSelectableItemView.getChecked());
                } else if (i == 3) {
                    int i2 = NotificheEComunicazioniFragment.DEFAULT_VALUE;
                    NotificheEComunicazioniViewModel viewModel = ((NotificheEComunicazioniFragment) this.owner).getViewModel();
                    // Throws NullPointerException if getViewModel returns null, before any
                    // coroutine is started.
                    Objects.requireNonNull(viewModel);
                    // EmptyCoroutineContext adds nothing to the scope's context, and
                    // CoroutineStart.DEFAULT schedules the coroutine right away. Because it runs
                    // in viewModelScope, it is cancelled when the view model is cleared.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificheEComunicazioniLoadCoroutine(viewModel, null));
                } else if (i == 4) {
                    int i3 = NotificheEComunicazioniFragment.DEFAULT_VALUE;
                    NotificheEComunicazioniViewModel viewModel2 = ((NotificheEComunicazioniFragment) this.owner).getViewModel();
                    // Annulla: the mode of what the bank keeps is shown again.
                    NotificheEComunicazioniState original = viewModel2.getOriginalState();
                    viewModel2.updateState(original);
                } else if (i == 5) {
                    int i4 = NotificheEComunicazioniFragment.DEFAULT_VALUE;
                    NotificheEComunicazioniViewModel viewModel3 = ((NotificheEComunicazioniFragment) this.owner).getViewModel();
                    // The pending state is copied into the current state first, and the save
                    // coroutine is launched only after that assignment.
                    viewModel3.setCurrentState(viewModel3.getPendingState());
                    NotificheEComunicazioniViewModel viewModel4 = ((NotificheEComunicazioniFragment) this.owner).getViewModel();
                    Objects.requireNonNull(viewModel4);
                    // Launched the same way as the load in mode 3, so it is tied to the view
                    // model's lifetime.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel4), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new NotificheEComunicazioniSaveCoroutine(viewModel4, null));
                } else {
                    throw null;
                }
            } else {
                CDSSelectableItemView cDSSelectableItemView2 = ((FragmentNotificheEComunicazioniBinding) this.owner).notificheEmailSelector;
                cDSSelectableItemView2.setChecked(!cDSSelectableItemView2.getChecked());
            }
        } else {
            CDSSelectableItemView cDSSelectableItemView3 = ((FragmentNotificheEComunicazioniBinding) this.owner).notificheCartacea;
            cDSSelectableItemView3.setChecked(!cDSSelectableItemView3.getChecked());
        }
    }
}
