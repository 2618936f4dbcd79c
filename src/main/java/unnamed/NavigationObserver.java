/*
 * Navigates away from a PrelievoCardlessConfirmFragment when a Unit event arrives: variant 0 goes
 * to the result screen, variant 1 to the detail screen.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.prelievocardless.PrelievoCardlessConfirmFragment;
import kotlin.Unit;

public final class NavigationObserver<T> implements Observer {
    // Picks which of the callbacks sharing this class runs.
    public final int variant;
    public final Object target;

    public NavigationObserver(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object t) {
        switch (this.variant) {
            case 0:
                // The Unit value is not used; each emission triggers one navigation, with an empty
                // Bundle and no NavOptions.
                Unit unit = (Unit) t;
                // findNavController throws IllegalStateException when the fragment has no
                // NavController.
                androidx.navigation.fragment.NavHostFragment.findNavController((PrelievoCardlessConfirmFragment) this.target).navigate(R.id.action_prelievoCardlessConfirmFragment_to_prelievoCardlessResultFragment, new Bundle(), null);
                return;
            case 1:
                Unit unit2 = (Unit) t;
                androidx.navigation.fragment.NavHostFragment.findNavController((PrelievoCardlessConfirmFragment) this.target).navigate(R.id.action_prelievoCardlessConfirmFragment_to_prelievoCardlessDetailFragment, new Bundle(), null);
                return;
            default:
                throw null;
        }
    }
}
