/*
 * Turns Unit events on FormRavFragment into navigation. Index 0 opens the detail destination,
 * passing RavNavType.NEW under "navType". Index 1 opens the result destination with isCancellation
 * false. Any other index throws NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.rav.FormRavFragment;
import it.torralin.hb3.evmera.ui.rav.RavNavType;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class RavNavigationObserver implements Observer {
    public final int index;
    public final Object fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                // The event value is not used beyond this cast.
                Unit it = (Unit) obj;
                NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((FormRavFragment) this.fragment);
                RavNavType navType = RavNavType.NEW;
                Intrinsics.checkNotNullParameter(navType, "navType");
                Intrinsics.checkNotNullParameter(navType, "navType");
                Bundle bundle = new Bundle();
                // The type goes in as a Parcelable if RavNavType implements Parcelable, otherwise
                // as a Serializable. An enum is Serializable by the language, so only a type that
                // is neither reaches the exception.
                if (Parcelable.class.isAssignableFrom(RavNavType.class)) {
                    bundle.putParcelable("navType", (Parcelable) (Object) navType);
                } else if (Serializable.class.isAssignableFrom(RavNavType.class)) {
                    bundle.putSerializable("navType", navType);
                } else {
                    throw new UnsupportedOperationException(RavNavType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // No NavOptions are passed, so the action's own options apply.
                controller.navigate(R.id.action_navigation_rav_form_to_navigation_rav_detail, bundle, null);
                return;
            case 1:
                Unit it2 = (Unit) obj;
                NavController resultController = androidx.navigation.fragment.NavHostFragment.findNavController((FormRavFragment) this.fragment);
                Bundle resultBundle = new Bundle();
                // This branch always sends isCancellation as false.
                resultBundle.putBoolean("isCancellation", false);
                resultController.navigate(R.id.action_navigation_rav_form_to_navigation_rav_result, resultBundle, null);
                return;
            default:
                throw null;
        }
    }

    public RavNavigationObserver(int i, Object obj) {
        this.index = i;
        this.fragment = obj;
    }
}
