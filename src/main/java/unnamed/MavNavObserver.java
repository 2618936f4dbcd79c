/*
 * Observes Unit events from the MAV form and navigates from the FormMavFragment held in fragment.
 * Kind 0 opens the detail screen with navType NEW, and kind 1 opens the result screen with
 * isCancellation false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.mav.FormMavFragment;
import it.torralin.hb3.evmera.ui.mav.MavNavType;

import java.io.Serializable;

public final class MavNavObserver<T> implements Observer {
    public final int kind;
    public final Object fragment;

    public MavNavObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        Unit unit;
        NavController controller;
        Bundle bundle;
        switch(this.kind) {
            case 0:
                unit = (Unit)value;
                controller = androidx.navigation.fragment.NavHostFragment.findNavController((FormMavFragment)this.fragment);
                MavNavType navType = MavNavType.NEW;
                Intrinsics.checkNotNullParameter(navType, "navType");
                Intrinsics.checkNotNullParameter(navType, "navType");
                bundle = new Bundle();
                // Stores navType as Parcelable when MavNavType implements that interface,
                // otherwise as Serializable. A type that is neither throws
                // UnsupportedOperationException before any navigation. Because Parcelable is
                // checked first, a type implementing both is stored as Parcelable.
                if (Parcelable.class.isAssignableFrom(MavNavType.class)) {
                    bundle.putParcelable("navType", (Parcelable)(Object)navType);
                } else {
                    if (!Serializable.class.isAssignableFrom(MavNavType.class)) {
                        throw new UnsupportedOperationException(MavNavType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                    }
                    bundle.putSerializable("navType", (Serializable)navType);
                }
                // Navigates with the filled bundle and no navigation options.
                controller.navigate(R.id.action_navigation_mav_form_to_navigation_mav_detail, bundle, null);
                return;
            case 1:
                unit = (Unit)value;
                controller = androidx.navigation.fragment.NavHostFragment.findNavController((FormMavFragment)this.fragment);
                bundle = new Bundle();
                // Always false here, so this path never opens the result screen in cancellation
                // mode.
                bundle.putBoolean("isCancellation", false);
                controller.navigate(R.id.action_navigation_mav_form_to_navigation_mav_result, bundle, null);
                return;
            default:
                // Unknown kinds throw a NullPointerException.
                throw null;
        }
    }
}
