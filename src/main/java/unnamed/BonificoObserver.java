/*
 * Reacts to Unit events from the BonificoDepositoFragment's view model; the payload carries no
 * data, only the moment the event happens. Kind 0 navigates to the summary destination and passes
 * BonificoDepositoNavType.NEW under the "navType" key. Kind 1 syncs the account carousel with the
 * view model's selected account id and its current account list, then refreshes the fragment's
 * view.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavController;

import ui.carousel.base.BaseCardCarousel;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoFragment;
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoNavType;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import java.io.Serializable;
import java.util.List;

public final class BonificoObserver<T> implements androidx.lifecycle.Observer {
    /**
     * 0 navigates and 1 refreshes the carousel; any other value throws a NullPointerException.
     */
    public final int kind;
    public final Object target;

    public BonificoObserver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        if (i != 0) {
            if (i == 1) {
                kotlin.Unit value = (kotlin.Unit) obj;
                BaseCardCarousel baseCardCarousel = ((BonificoDepositoFragment) this.target).carousel;
                // The carousel can be null. In that case the selection and the cards are skipped,
                // but refreshView still runs.
                if (baseCardCarousel != null) {
                    baseCardCarousel.selectedId = ((BonificoDepositoFragment) this.target).getViewModel().accountState.accountId;
                }
                // If the accounts LiveData holds no value yet, the carousel keeps its current
                // cards.
                List<Account> accounts = ((BonificoDepositoFragment) this.target).getViewModel().accounts.getValue();
                if (accounts != null) {
                    BaseCardCarousel baseCardCarousel2 = ((BonificoDepositoFragment) this.target).carousel;
                    if (baseCardCarousel2 != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(accounts, "it");
                        baseCardCarousel2.setCards(accounts);
                    }
                }
                ((BonificoDepositoFragment) this.target).refreshView();
                return;
            }
            throw null;
        }
        kotlin.Unit value2 = (kotlin.Unit) obj;
        NavController controller = androidx.navigation.fragment.NavHostFragment.findNavController((BonificoDepositoFragment) this.target);
        BonificoDepositoNavType bonificoDepositoNavType = BonificoDepositoNavType.NEW;
        Bundle bundle = new Bundle();
        // A Parcelable type is stored with putParcelable, otherwise a Serializable one with
        // putSerializable; enums are always Serializable, so an enum takes the second path. Any
        // other type throws UnsupportedOperationException before navigation.
        if (Parcelable.class.isAssignableFrom(BonificoDepositoNavType.class)) {
            bundle.putParcelable("navType", (Parcelable) (Object) bonificoDepositoNavType);
        } else {
            if (!Serializable.class.isAssignableFrom(BonificoDepositoNavType.class)) {
                throw new UnsupportedOperationException(BonificoDepositoNavType.class.getName()
                        + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("navType", bonificoDepositoNavType);
        }
        // Navigates with no NavOptions; the destination reads the NEW nav type from the "navType"
        // argument.
        controller.navigate(R.id.action_navigate_bonifico_deposito_to_bonifico_deposito_riepilogo, bundle, null);
    }
}
