/*
 * Navigates from the riepilogo screen to the esito screen each time the observed Unit event fires.
 * onChanged builds a Bundle holding the EsitoOneClick constant nOONECLICK under "esitoOneClick"
 * and a null "aliasOneClick". It then navigates with the riepilogo-to-esito action.
 */
package app.cytenix;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.oneclick.EsitoOneClick;
import it.torralin.hb3.evmera.ui.cytenix.CytenixRiepilogoFragment;

import java.io.Serializable;

import common.util.text.helper.TextHelper;
import kotlin.Unit;

public final class CytenixRiepilogoObserver implements Observer<Unit> {
    public final CytenixRiepilogoFragment fragment;

    public CytenixRiepilogoObserver(CytenixRiepilogoFragment cytenixRiepilogoFragment) {
        this.fragment = cytenixRiepilogoFragment;
    }

    @Override
    public void onChanged(Unit unit) {
        // findNavController throws IllegalStateException when the fragment is not inside a
        // navigation host.
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(this.fragment);
        EsitoOneClick esitoOneClick = EsitoOneClick.nOONECLICK;
        Bundle bundle = TextHelper.newCheckedBundle(esitoOneClick, "esitoOneClick", esitoOneClick, "esitoOneClick");
        // Parcelable is tried before Serializable, so a type implementing both is stored as
        // Parcelable.
        if (Parcelable.class.isAssignableFrom(EsitoOneClick.class)) {
            bundle.putParcelable("esitoOneClick", (Parcelable) (Object) esitoOneClick);
        } else if (Serializable.class.isAssignableFrom(EsitoOneClick.class)) {
            bundle.putSerializable("esitoOneClick", esitoOneClick);
        }
        // The key is put explicitly as null, so the bundle contains "aliasOneClick" even without a
        // value.
        bundle.putString("aliasOneClick", null);
        navController.navigate(R.id.action_navigate_cytenix_riepilogo_to_cytenix_esito, bundle, null);
    }
}
