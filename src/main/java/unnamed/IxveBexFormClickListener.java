/*
 * Handles the transfer form's buttons. Two cases go to other destinations through the Navigation
 * component, each with one argument. The third case submits the transfer through
 * BonificoViewModel. Each navigation argument is put in a Bundle under a fixed key. It is stored
 * as Parcelable if its class implements Parcelable, otherwise as Serializable, and otherwise an
 * UnsupportedOperationException is thrown before navigating. The per-conto-di data is read from
 * the view model's current bonifico, so the next screen starts from what the user already entered.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.navigation.NavController;

import app.banking.client.ui.screens.ixvebex.BonificoCoroutine;
import app.ixvebex.ui.IxveBexFragment;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.azionirapide.TipologiaAzioneRapida;
import it.torralin.hb3.evmera.ui.ixvebex.BonificoViewModel;
import it.torralin.hb3.evmera.ui.common.UIDatiDettOrdiPerContoDi;

import java.io.Serializable;

/**
 * Click listener for IxveBexFragment buttons: 0 opens quick actions, 1 opens the per-conto-di
 * screen, and 2 starts BonificoCoroutine with the fragment's view model.
 */
public final class IxveBexFormClickListener implements View.OnClickListener {
    // Selects which of the merged listeners runs
    public final int classId;
    public final Object fragment;

    public IxveBexFormClickListener(int i, Object obj) {
        this.classId = i;
        this.fragment = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((IxveBexFragment) this.fragment);
                // The quick-actions screen always opens for BONIFICO_SEPA, whatever the form
                // holds.
                TipologiaAzioneRapida tipologia = TipologiaAzioneRapida.BONIFICO_SEPA;
                // Navigation argument stored as Parcelable or Serializable
                Bundle bundle = new Bundle();
                // The check is made on the class, not the value. Java enums are Serializable, so
                // an enum type that does not implement Parcelable is stored with putSerializable.
                if (Parcelable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
                    bundle.putParcelable("tipologia", (Parcelable) (Object) tipologia);
                } else {
                    if (!Serializable.class.isAssignableFrom(TipologiaAzioneRapida.class)) {
                        throw new UnsupportedOperationException(TipologiaAzioneRapida.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("tipologia", tipologia);
                }
                // The key "tipologia" must match the argument name that the target destination
                // reads.
                navController.navigate(R.id.navigate_to_azioni_rapide_from_external, bundle, null);
                return;
            case 1:
                NavController navController2 = androidx.navigation.fragment.NavHostFragment.findNavController((IxveBexFragment) this.fragment);
                UIDatiDettOrdiPerContoDi perContoDi = ((IxveBexFragment) this.fragment).getBonificoViewModel().bonifico.perContoDi;
                // If no per-conto-di data has been entered yet, a UIDatiDettOrdiPerContoDi with
                // all six fields null is sent instead, so the target always gets the argument.
                if (perContoDi == null) {
                    perContoDi = new UIDatiDettOrdiPerContoDi(null, null, null, null, null, null, 63);
                }
                Bundle bundle2 = new Bundle();
                if (Parcelable.class.isAssignableFrom(UIDatiDettOrdiPerContoDi.class)) {
                    bundle2.putParcelable("per_conto_di", perContoDi);
                } else {
                    if (!Serializable.class.isAssignableFrom(UIDatiDettOrdiPerContoDi.class)) {
                        throw new UnsupportedOperationException(UIDatiDettOrdiPerContoDi.class.getName()
                                + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle2.putSerializable("per_conto_di", (Serializable) (Object) perContoDi);
                }
                // Passing null NavOptions means the options defined on the action are used.
                navController2.navigate(R.id.action_navigate_bonifico_sepa_to_bonifico_per_conto_di, bundle2, null);
                return;
            case 2:
                IxveBexFragment ixveBexFragment = (IxveBexFragment) this.fragment;
                BonificoViewModel viewModel = ixveBexFragment.getBonificoViewModel();
                // Launched in the view model's scope, so the submission goes on if the fragment's
                // view is destroyed and stops only when the view model is cleared.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BonificoCoroutine(viewModel, null));
                return;
            default:
                throw null;
        }
    }
}
