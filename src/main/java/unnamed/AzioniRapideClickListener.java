/*
 * Click handler for the transfer screen whose action is set by the `which` code given at
 * construction. Code 0 opens the quick-actions destination with the BONIFICO_BIR type as its
 * argument. Code 1 starts the view model's submit job in the view model's coroutine scope. Any
 * other code throws NullPointerException. Both codes cast `target` to BonificoBirFragment, so it
 * must be one.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import app.main.ui.bonificobir.BonificoBirFragment;
import app.main.ui.bonificobir.BonificoBirSubmitJob;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida;
import it.torralin.hb3.evmera.ui.bonificobir.BonificoBirViewModel;

import java.io.Serializable;
import java.util.Objects;

public final class AzioniRapideClickListener implements View.OnClickListener {
    public final int which;
    /**
     * Cast to BonificoBirFragment in every branch, so any other type fails with ClassCastException
     * on click.
     */
    public final Object target;

    public AzioniRapideClickListener(int i, Object obj) {
        this.which = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                BonificoBirFragment bonificoBirFragment = (BonificoBirFragment) this.target;
                int i2 = BonificoBirFragment.DEFAULT_ARG;
                BonificoBirViewModel viewModel = bonificoBirFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // The job runs asynchronously in viewModelScope, so onClick returns before the
                // submission finishes, and the job is cancelled if the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BonificoBirSubmitJob(viewModel, null));
                return;
            }
            throw null;
        }
        // The controller is looked up from the fragment's navigation host, so the fragment must be
        // attached to one when clicked.
        NavController findNavController = androidx.navigation.fragment.NavHostFragment.findNavController((BonificoBirFragment) this.target);
        TipologiaAzioneRapida tipologiaAzioneRapida = TipologiaAzioneRapida.BONIFICO_BIR;
        Intrinsics.checkNotNullParameter(tipologiaAzioneRapida, "tipologia");
        Intrinsics.checkNotNullParameter(tipologiaAzioneRapida, "tipologia");
        Bundle bundle = new Bundle();
        // The argument is stored under "tipologia" as Parcelable if the type implements it,
        // otherwise as Serializable. If it implements neither, the click throws
        // UnsupportedOperationException instead of navigating.
        if (Parcelable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
            bundle.putParcelable("tipologia", (Parcelable) (Object) tipologiaAzioneRapida);
        } else if (Serializable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
            bundle.putSerializable("tipologia", tipologiaAzioneRapida);
        } else {
            throw new UnsupportedOperationException(TipologiaAzioneRapida.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // No NavOptions are passed, so the destination gets default transitions and reads the type
        // from its "tipologia" argument.
        findNavController.navigate(R.id.navigate_to_azioni_rapide_from_external, bundle, null);
    }
}
