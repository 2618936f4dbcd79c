/*
 * Reacts to LiveData emissions on CbillPagopaFragment without reading the emitted value's content.
 * Kind 0 treats any emission as a signal to navigate to the riepilogo destination, passing
 * CbillNavType.NEW under the "navType" argument key. Kind 1 resyncs the account carousel from the
 * view model, then rebinds and refreshes the fragment's view.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.cbillpagopa.CbillNavType;
import it.torralin.hb3.evmera.ui.cbillpagopa.CbillPagopaFragment;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import ui.carousel.base.BaseCardCarousel;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CbillPagopaObserver<T> implements Observer {
    public final int kind;
    public final Object fragment;

    public CbillPagopaObserver(int i, Object cbillPagopaFragment) {
        this.kind = i;
        this.fragment = cbillPagopaFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        CbillPagopaFragment cbillPagopaFragment = (CbillPagopaFragment) this.fragment;
        switch (i) {
            case 0:
                NavController findNavController = androidx.navigation.fragment.NavHostFragment.findNavController(cbillPagopaFragment);
                CbillNavType cbillNavType = CbillNavType.NEW;
                Intrinsics.checkNotNullParameter(cbillNavType, "navType");
                Intrinsics.checkNotNullParameter(cbillNavType, "navType");
                Bundle bundle = new Bundle();
                // The bundle entry type follows which interface CbillNavType implements, checking
                // Parcelable first and then Serializable. If it implements neither,
                // UnsupportedOperationException is thrown and navigate is never reached.
                if (Parcelable.class.isAssignableFrom(CbillNavType.class)) {
                    bundle.putParcelable("navType", (Parcelable) (Object) cbillNavType);
                } else if (Serializable.class.isAssignableFrom(CbillNavType.class)) {
                    bundle.putSerializable("navType", cbillNavType);
                } else {
                    throw new UnsupportedOperationException(CbillNavType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                // Null NavOptions leaves the navigation options to those defined for this action
                // in the graph.
                findNavController.navigate(R.id.action_navigate_cbillpagopa_to_cbillpagopa_riepilogo, bundle, (NavOptions) null);
                return;
            case 1:
                // The cast only checks the payload type; the Unit value itself is unused.
                Unit unit = (Unit) obj;
                BaseCardCarousel baseCardCarousel = cbillPagopaFragment.accountCarousel;
                // Without a carousel, both the selection copy and setCards are skipped, but the
                // rebind and refresh below still run.
                if (baseCardCarousel != null) {
                    // The view model's selected id is assigned before setCards, so the carousel
                    // already holds it when the new list arrives.
                    baseCardCarousel.selectedId = cbillPagopaFragment.getViewModel().cardState.selectedId;
                }
                List<Account> value = cbillPagopaFragment.getViewModel().accountsLive.getValue();
                // A null accounts value leaves the carousel's current cards in place.
                if (value != null) {
                    BaseCardCarousel baseCardCarousel2 = cbillPagopaFragment.accountCarousel;
                    if (baseCardCarousel2 != null) {
                        baseCardCarousel2.setCards(value);
                    }
                }
                cbillPagopaFragment.bindView(CbillPagopaFragment.getBinding(cbillPagopaFragment));
                cbillPagopaFragment.refreshView();
                return;
            default:
                throw null;
        }
    }
}
