/*
 * LiveData observer that shows or hides sections of the notifications list from a Boolean. Code 0
 * toggles the web-collaboration layout, code 1 the documents-to-sign container and code 2 the
 * authorisations layout; each is VISIBLE on true and GONE on false. Code 1 also, only on true,
 * launches the documents-to-sign job in the view model's coroutine scope and marks the section
 * visible on the fragment. Any other code throws NullPointerException. `target` must be the
 * NotificheListFragment.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import app.main.ui.notifications.DocDaFirmareJob;
import app.notifiche.ui.NotificheListFragment;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.listanotifiche.ListaNotificheViewModel;

import java.util.Objects;

public final class ToggleVisibilityObserver implements Observer {
    public final int which;
    public final Object target;

    public ToggleVisibilityObserver(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object t) {
        int i = this.which;
        int i2 = 0;
        if (i != 0) {
            if (i == 1) {
                Boolean isVisible = (Boolean) t;
                View relativeContainer = ((NotificheListFragment) this.target).getBinding().docDaFirmare.relativeContainer;
                Intrinsics.checkNotNullExpressionValue(relativeContainer, "binding.docDaFirmare.relativeContainer");
                Intrinsics.checkNotNullExpressionValue(isVisible, "it");
                if (!isVisible.booleanValue()) {
                    i2 = 8;
                }
                relativeContainer.setVisibility(i2);
                if (isVisible.booleanValue()) {
                    ListaNotificheViewModel viewModel = ((NotificheListFragment) this.target).getViewModel();
                    Objects.requireNonNull(viewModel);
                    // Every true value launches another job, and a false value does not cancel one
                    // already running.
                    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DocDaFirmareJob(viewModel, null));
                    // Called only on true; a false value hides the container without calling it
                    // with false.
                    NotificheListFragment.setDocDaFirmareVisible((NotificheListFragment) this.target, true);
                    return;
                }
                return;
            } else if (i == 2) {
                Boolean isVisible2 = (Boolean) t;
                View autorizzazioniLay = ((NotificheListFragment) this.target).getBinding().autorizzazioniLay;
                Intrinsics.checkNotNullExpressionValue(autorizzazioniLay, "binding.autorizzazioniLay");
                Intrinsics.checkNotNullExpressionValue(isVisible2, "it");
                if (!isVisible2.booleanValue()) {
                    i2 = 8;
                }
                autorizzazioniLay.setVisibility(i2);
                return;
            } else {
                throw null;
            }
        } else {
            Boolean isVisible3 = (Boolean) t;
            LinearLayout linearLayout2 = ((NotificheListFragment) this.target).getBinding().webcollaborationLay;
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "binding.webcollaborationLay");
            // A null value fails here with NullPointerException at booleanValue.
            linearLayout2.setVisibility(isVisible3.booleanValue() ? 0 : 8);
        }
    }
}
