/*
 * Click handler for a BonificoDepositoFragment target with two kinds. Kind 0 opens the
 * quick-actions screen through navigate_to_azioni_rapide_from_external, passing
 * TipologiaAzioneRapida.BONIFICO_DEPOSITO under the "tipologia" key. Kind 1 starts a
 * BonificoDepositoRefreshTask coroutine in the view model's scope, so the click returns at once
 * and the task is cancelled when the view model is cleared.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import app.core.banking.ui.feature.bonificodeposito.BonificoDepositoRefreshTask;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida;
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoFragment;
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

public final class BonificoDepositoClickListener implements View.OnClickListener {
    public final int kind;
    public final java.lang.Object target;

    @Override
    public final void onClick(View view) {
        // Any kind other than 0 or 1 ends in a NullPointerException from throw null.
        switch (this.kind) {
            case 0:
                NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((BonificoDepositoFragment) this.target);
                TipologiaAzioneRapida tipologiaAzioneRapida = TipologiaAzioneRapida.BONIFICO_DEPOSITO;
                Intrinsics.checkNotNullParameter(tipologiaAzioneRapida, "tipologia");
                Intrinsics.checkNotNullParameter(tipologiaAzioneRapida, "tipologia");
                Bundle bundle = new Bundle();
                // Parcelable is checked first, then Serializable. An enum is always Serializable,
                // so an enum type takes the putSerializable path. A type that is neither throws
                // UnsupportedOperationException before any navigation happens.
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
            case 1:
                BonificoDepositoFragment bonificoDepositoFragment = (BonificoDepositoFragment) this.target;
                int requestCode = BonificoDepositoFragment.requestCode;
                BonificoDepositoViewModel viewModel = bonificoDepositoFragment.getViewModel();
                // A null view model fails here, before any coroutine is launched.
                Objects.requireNonNull(viewModel);
                // EmptyCoroutineContext adds nothing to the scope's own context, and
                // CoroutineStart.DEFAULT schedules the task immediately. viewModelScope ties the
                // task's lifetime to the view model.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BonificoDepositoRefreshTask(viewModel, null));
                return;
            default:
                throw null;
        }
    }

    public BonificoDepositoClickListener(int i, java.lang.Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
