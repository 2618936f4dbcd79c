/*
 * Turns Unit events on CompravenditaTitoliFragment into navigation. Index 0 pops the back stack.
 * Index 1 opens the documents destination, passing the PRESA_VISIONE nav type under "navType". Any
 * other index throws NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.trading.buysell.CompravenditaTitoliFragment;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.compravenditatitoli.UiTitoloNavDocumenti;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class DocumentiNavObserver implements Observer {
    public final int index;
    public final Object fragment;

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                // The event carries no data; the cast fails only if a value other than Unit is
                // delivered.
                Unit it = (Unit) obj;
                androidx.navigation.fragment.NavHostFragment.findNavController((CompravenditaTitoliFragment) this.fragment).popBackStack();
                return;
            case 1:
                Unit it2 = (Unit) obj;
                NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((CompravenditaTitoliFragment) this.fragment);
                UiTitoloNavDocumenti type = UiTitoloNavDocumenti.PRESA_VISIONE;
                Intrinsics.checkNotNullParameter(type, "type");
                Intrinsics.checkNotNullParameter(type, "type");
                Bundle bundle = new Bundle();
                // The nav type is stored as a Parcelable if its class implements Parcelable,
                // otherwise as a Serializable. An enum type is always Serializable, so only a type
                // that is neither reaches the exception.
                if (Parcelable.class.isAssignableFrom(UiTitoloNavDocumenti.class)) {
                    bundle.putParcelable("navType", (Parcelable) (Object) type);
                } else if (Serializable.class.isAssignableFrom(UiTitoloNavDocumenti.class)) {
                    bundle.putSerializable("navType", type);
                } else {
                    throw new UnsupportedOperationException(UiTitoloNavDocumenti.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // No NavOptions are passed, so the action's own options apply.
                controller.navigate(R.id.action_navigation_compravendita_titoli_start_to_navigation_compravendita_titoli_documenti, bundle, null);
                return;
            default:
                throw null;
        }
    }

    public DocumentiNavObserver(int i, Object obj) {
        this.index = i;
        this.fragment = obj;
    }
}
