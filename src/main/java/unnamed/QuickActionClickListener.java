/*
 * Handles two buttons of a SelsazaCardsRechargeFragment. Mode 0 gets the fragment's NavController
 * and navigates along navigate_to_azioni_rapide_from_external, passing CARTA_RICARICABILE under
 * the "tipologia" key. Mode 1 launches a refresh coroutine in the card view model's
 * viewModelScope. Other modes throw NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import selsaza.recharge.ui.SelsazaCardsRechargeFragment;
import app.banking.mobile.core.ui.selsaza.data.SelsazaRefreshCoroutine;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida;
import it.torralin.hb3.evmera.ui.selsaza.details.SelsazaCardsViewModel;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.Objects;

/**
 * Click handler for SelsazaCardsRechargeFragment. Mode 0 navigates to the quick actions screen
 * with CARTA_RICARICABILE. Mode 1 hands a SelsazaRefreshCoroutine for its view model to D0. Any
 * other mode throws NullPointerException.
 */
public final class QuickActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object owner;

    public QuickActionClickListener(int i, Object obj) {
        this.mode = i;
        this.owner = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                int i2 = SelsazaCardsRechargeFragment.DEFAULT_POSITION;
                SelsazaCardsViewModel viewModel = ((SelsazaCardsRechargeFragment) this.owner).getViewModel();
                // Throws NullPointerException if the fragment returns no view model, so no
                // coroutine is launched in that case.
                Objects.requireNonNull(viewModel);
                // EmptyCoroutineContext keeps the scope's own dispatcher, and the refresh is
                // cancelled along with the view model.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SelsazaRefreshCoroutine(viewModel, null));
                return;
            }
            throw null;
        }
        // Finds the NavController that hosts the owner fragment. This throws if the fragment is
        // not inside a navigation host.
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((SelsazaCardsRechargeFragment) this.owner);
        TipologiaAzioneRapida tipologia = TipologiaAzioneRapida.CARTA_RICARICABILE;
        Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        Intrinsics.checkNotNullParameter(tipologia, "tipologia");
        // Pass the quick action type as a navigation argument
        Bundle bundle = new Bundle();
        // The branch depends only on which interfaces TipologiaAzioneRapida implements, so it is
        // the same on every click. Parcelable is tried first, then Serializable, and a type that
        // is neither throws UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
            bundle.putParcelable("tipologia", (Parcelable) (Object) tipologia);
        } else {
            if (!Serializable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
                throw new UnsupportedOperationException(TipologiaAzioneRapida.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("tipologia", tipologia);
        }
        // Passing null NavOptions means the action's own options from the navigation graph apply.
        navController.navigate(R.id.navigate_to_azioni_rapide_from_external, bundle, null);
    }
}
