/*
 * Reacts to the activation screen's authorization outcome by navigating to the result screen with
 * a success flag, then clearing the state in the view model. The "success" bundle key is the one
 * ResultFragmentArgs.fromBundle requires, so the two must stay in step.
 */
package app.renmetor.activation;

import android.os.Bundle;

import androidx.navigation.NavController;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationFragment;
import it.torralin.hb3.evmera.ui.renmetor.activation.RenmeTorActivationViewModel;
import it.torralin.hb3.evmera.ui.common.UIDispositiveState;
import it.torralin.hb3.domain.models.autenticazioni.CDEsitoAutorizzazioneDisposizioneTipizzata;

public final class DispositiveStateObserver implements Observer<UIDispositiveState> {
    public final RenmeTorActivationViewModel viewModel;
    public final RenmeTorActivationFragment fragment;

    public DispositiveStateObserver(RenmeTorActivationViewModel renmeTorActivationViewModel, RenmeTorActivationFragment renmeTorActivationFragment) {
        this.viewModel = renmeTorActivationViewModel;
        this.fragment = renmeTorActivationFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(UIDispositiveState uIDispositiveState) {
        // Null values do nothing, so the null written back below cannot trigger a navigation if it
        // is delivered here.
        if (uIDispositiveState != null) {
            NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
            // Any authState other than CDStato.oK, including null, yields success=false.
            boolean success = uIDispositiveState.authState == CDEsitoAutorizzazioneDisposizioneTipizzata.CDStato.oK;
            Bundle bundle = new Bundle();
            bundle.putBoolean("success", success);
            navController.navigate(R.id.action_fragment_bancomat_pay_activation_to_fragment_bancomat_pay_activation_result, bundle, null);
            this.viewModel.setDispositiveState(null);
        }
    }
}
