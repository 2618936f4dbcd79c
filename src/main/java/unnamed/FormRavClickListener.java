/*
 * Click handler for a FormRavFragment target with three kinds. Kind 0 navigates to the
 * action_navigation_rav_form_to_navigation_rav_cam destination with an empty Bundle. Kind 1
 * launches a FormRavRequestTask coroutine in the view model's scope. Kind 2 opens the
 * quick-actions screen with TipologiaAzioneRapida.RAV under the "tipologia" key, using the same
 * Parcelable-then-Serializable check as BonificoDepositoClickListener.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import app.core.banking.ui.feature.rav.FormRavRequestTask;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida;
import it.torralin.hb3.evmera.ui.rav.FormRavFragment;
import it.torralin.hb3.evmera.ui.rav.FormRavViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

public final class FormRavClickListener implements View.OnClickListener {
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final void onClick(View view) {
        // Any kind other than 0, 1 or 2 ends in a NullPointerException from throw null.
        switch (this.kind) {
            case 0:
                androidx.navigation.fragment.NavHostFragment.findNavController((FormRavFragment) this.target).navigate(R.id.action_navigation_rav_form_to_navigation_rav_cam, new Bundle(), null);
                return;
            case 1:
                FormRavFragment formRavFragment = (FormRavFragment) this.target;
                int requestCode = FormRavFragment.requestCode;
                FormRavViewModel viewModel = formRavFragment.getViewModel();
                // A null view model fails here, so the request task is never launched with one.
                Objects.requireNonNull(viewModel);
                // The task runs in viewModelScope, so onClick returns at once and the request is
                // cancelled if the view model is cleared. EmptyCoroutineContext keeps the scope's
                // own dispatcher.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FormRavRequestTask(viewModel, null));
                return;
            case 2:
                NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((FormRavFragment) this.target);
                TipologiaAzioneRapida tipologiaAzioneRapida = TipologiaAzioneRapida.RAV;
                Intrinsics.checkNotNullParameter(tipologiaAzioneRapida, "tipologia");
                Intrinsics.checkNotNullParameter(tipologiaAzioneRapida, "tipologia");
                Intrinsics.checkNotNullParameter(tipologiaAzioneRapida, "tipologia");
                Intrinsics.checkNotNullParameter(tipologiaAzioneRapida, "tipologia");
                Bundle bundle = new Bundle();
                // If TipologiaAzioneRapida is Parcelable it is stored with putParcelable,
                // otherwise with putSerializable if Serializable, which covers an enum. Any other
                // type throws UnsupportedOperationException and navigation is skipped.
                if (Parcelable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
                    bundle.putParcelable("tipologia", (Parcelable) (java.lang.Object) tipologiaAzioneRapida);
                } else if (Serializable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
                    bundle.putSerializable("tipologia", tipologiaAzioneRapida);
                } else {
                    java.lang.String name = TipologiaAzioneRapida.class.getName();
                    throw new UnsupportedOperationException(name + " must implement Parcelable or Serializable or must be an Enum.");
                }
                controller.navigate(R.id.navigate_to_azioni_rapide_from_external, bundle, null);
                return;
            default:
                throw null;
        }
    }

    public FormRavClickListener(int i, java.lang.Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
