/*
 * Turns a view click on the cytenix screen into one of four actions chosen by kind: a navigation,
 * a visibility change on the fragment, or a coroutine launched in the fragment view model's scope.
 * The clicked View is never read. Every action works only from the fragment passed at
 * construction.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import app.cytenix.CytenixCancelCoroutine;
import app.cytenix.CytenixSubmitCoroutine;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida;
import it.torralin.hb3.evmera.ui.cytenix.CytenixFragment;
import it.torralin.hb3.evmera.ui.cytenix.CytenixViewModel;

import java.io.Serializable;
import java.util.Objects;

/**
 * Click handler for the cytenix screen. Kind 0 opens quick actions, 1 shows the IBAN, 2 starts the
 * cancel coroutine and 3 the submit coroutine. Any other kind throws a NullPointerException.
 */
public final class CytenixClickListener implements View.OnClickListener {
    // Selects which of the merged click handlers this instance acts as.
    public final int kind;
    /**
     * Every handled kind casts this to CytenixFragment, so an object of another type fails with
     * ClassCastException on click.
     */
    public final Object fragment;

    public CytenixClickListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind == 3) {
                        CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                        int defaultIndex = CytenixFragment.DEFAULT_INDEX;
                        CytenixViewModel viewModel = cytenixFragment.getViewModel();
                        Objects.requireNonNull(viewModel);
                        // The coroutine runs in viewModelScope, so it is cancelled when the view
                        // model is cleared, not when the fragment's view goes away. The handler
                        // returns at once without waiting for the coroutine.
                        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CytenixSubmitCoroutine(viewModel, null));
                        return;
                    }
                    throw null;
                }
                CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
                int defaultIndex = CytenixFragment.DEFAULT_INDEX;
                CytenixViewModel viewModel = cytenixFragment.getViewModel();
                Objects.requireNonNull(viewModel);
                // This uses the same launch pattern as kind 3. The two kinds differ only in the
                // coroutine class handed to launch.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CytenixCancelCoroutine(viewModel, null));
                return;
            }
            CytenixFragment cytenixFragment = (CytenixFragment) this.fragment;
            int defaultIndex = CytenixFragment.DEFAULT_INDEX;
            // This only changes the fragment's IBAN visibility. Nothing is navigated or launched.
            cytenixFragment.setIbanVisible(true);
            return;
        }
        // Kind 0 is reached only when all three checks above fail.
        NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((CytenixFragment) this.fragment);
        TipologiaAzioneRapida tipologia = TipologiaAzioneRapida.CYTENIX;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        Bundle bundle = new Bundle();
        // The "tipologia" entry holds TipologiaAzioneRapida.CYTENIX as a Parcelable or a
        // Serializable, depending on which interface the type implements. If the type implements
        // neither, UnsupportedOperationException is thrown before navigate is called.
        if (Parcelable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
            bundle.putParcelable("tipologia", (Parcelable) (Object) tipologia);
        } else if (Serializable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
            bundle.putSerializable("tipologia", tipologia);
        } else {
            throw new UnsupportedOperationException(TipologiaAzioneRapida.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Navigation passes no NavOptions.
        controller.navigate(R.id.navigate_to_azioni_rapide_from_external, bundle, null);
    }
}
