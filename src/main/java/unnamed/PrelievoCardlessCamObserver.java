/*
 * Observer for PrelievoCardlessCamFragment that navigates on each emission. Id 0 sets the view
 * model's captured flag and goes to the confirm destination. Id 1 goes to the detail destination
 * without reading the value. Both pass an empty Bundle and no NavOptions, and any other id throws
 * NullPointerException.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessCamFragment;
import kotlin.Unit;

public final class PrelievoCardlessCamObserver<T> implements Observer {
    public final int id;
    public final Object fragment;

    public PrelievoCardlessCamObserver(int id, Object fragment) {
        this.id = id;
        this.fragment = fragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int id = this.id;
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            androidx.navigation.fragment.NavHostFragment.findNavController((PrelievoCardlessCamFragment) this.fragment).navigate(R.id.action_prelievoCardlessCamFragment_to_prelievoCardlessDetailFragment, new Bundle(), null);
            return;
        }
        // The value is cast to Unit only; captured is set to true before navigate is called.
        Unit unit = (Unit) value;
        ((PrelievoCardlessCamFragment) this.fragment).getViewModel().captured = true;
        androidx.navigation.fragment.NavHostFragment.findNavController((PrelievoCardlessCamFragment) this.fragment).navigate(R.id.action_prelievoCardlessCamFragment_to_prelievoCardlessConfirmFragment, new Bundle(), null);
    }
}
