/*
 * Reacts to LiveData emissions for the BelveRa screen, and the int kind picks one of two
 * behaviours. Kind 0 ignores its Unit value and refreshes the fragment's account carousel from the
 * view model: the selected id comes from the ordinante and the cards from accountsData. It then
 * rebuilds the summary from the current form state. Kind 1 navigates to the summary destination
 * and passes BelveRaNavType.NEW in the argument bundle. Any other kind throws a
 * NullPointerException.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;

import belvera.ui.BelveRaFragment;
import ui.carousel.base.BaseCardCarousel;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.belvera.BelveRaNavType;
import it.torralin.hb3.evmera.ui.common.UIBelveRa;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import java.io.Serializable;
import java.util.List;

public final class BelveRaObserver<T> implements androidx.lifecycle.Observer {
    // Selects which of the merged observers this instance acts as.
    public final int kind;
    /**
     * Both handled kinds cast this to BelveRaFragment, so any other object causes a
     * ClassCastException when the observer fires.
     */
    public final Object fragment;

    public BelveRaObserver(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override // ba.t.f0
    public final void onChanged(Object value) {
        Long selectedId;
        int kind = this.kind;
        if (kind == 0) {
            kotlin.Unit unit = (kotlin.Unit) value;
            BelveRaFragment ripetitivoFragment = (BelveRaFragment) this.fragment;
            BaseCardCarousel accountCarousel = ripetitivoFragment.accountCarousel;
            // When the carousel is absent, the selection and cards are skipped, but the summary
            // further down is still updated.
            if (accountCarousel != null) {
                UIBelveRa.UIOrdinante ordinante = ripetitivoFragment.getViewModel().uiState.ordinante;
                if (ordinante != null) {
                    selectedId = ordinante.accountId;
                } else {
                    // With no ordinante, the carousel selection is cleared to null instead of
                    // keeping its previous id.
                    selectedId = null;
                }
                accountCarousel.selectedId = selectedId;
            }
            // This runs after selectedId has been assigned. A null accountsData value leaves the
            // carousel's cards untouched.
            List<Account> accounts = ((BelveRaFragment) this.fragment).getViewModel().accountsData.getValue();
            if (accounts != null) {
                BaseCardCarousel carousel = ((BelveRaFragment) this.fragment).accountCarousel;
                if (carousel != null) {
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accounts, "it");
                    carousel.setCards(accounts);
                }
            }
            BelveRaFragment summaryFragment = (BelveRaFragment) this.fragment;
            // This runs whether or not the carousel or the accounts list is present.
            summaryFragment.updateSummary(summaryFragment.buildFormState());
        } else if (kind == 1) {
            kotlin.Unit unit = (kotlin.Unit) value;
            NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((BelveRaFragment) this.fragment);
            BelveRaNavType navType = BelveRaNavType.NEW;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navType, "navType");
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(navType, "navType");
            Bundle bundle = new Bundle();
            // The "navType" entry is stored as a Parcelable if BelveRaNavType implements
            // Parcelable, and otherwise as a Serializable. A type that implements neither throws
            // UnsupportedOperationException, and no navigation happens.
            if (Parcelable.class.isAssignableFrom(BelveRaNavType.class)) {
                bundle.putParcelable("navType", (Parcelable) (Object) navType);
            } else if (Serializable.class.isAssignableFrom(BelveRaNavType.class)) {
                bundle.putSerializable("navType", navType);
            } else {
                throw new UnsupportedOperationException(BelveRaNavType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            // No NavOptions are passed to the navigation call.
            controller.navigate(R.id.action_navigate_bonifico_ripetitivo_to_bonifico_ripetitivo_riepilogo, bundle, null);
        } else {
            throw null;
        }
    }
}
