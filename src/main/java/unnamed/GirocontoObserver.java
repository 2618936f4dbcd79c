/*
 * Observes Unit events from a GirocontoFragment's view model. Kind 0 navigates to the summary
 * destination, with GirocontoNavType.NEW packed into a Bundle under navType. Kind 1 restores the
 * account selection after the accounts load. It marks the stored valrenex account in the first
 * carousel and loads its cards. It then picks the accredito account whose number matches the
 * stored one, or else the first, marks it in the second carousel, and tells the view model which
 * account is selected. Finally it sets accountsLoaded and calls refreshView, which runs after all
 * selection steps.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.client.mobile.core.ui.giroconto.GirocontoFragment;
import ui.carousel.base.BaseCardCarousel;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.giroconto.GirocontoNavType;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class GirocontoObserver<T> implements Observer<T> {
    /**
     * Values other than 0 or 1 make onChanged throw NullPointerException through throw null.
     */
    public final int kind;
    public final Object fragment;

    @Override
    public final void onChanged(T t) {

        if (this.kind != 0) {
            if (this.kind != 1) {
                throw null;
            }
            Unit it4 = (Unit) t;
            BaseCardCarousel baseCardCarousel = ((GirocontoFragment) this.fragment).valrenexCarousel;
            // Each carousel may be null, and each step that touches one checks for null and skips
            // it.
            if (baseCardCarousel != null) {
                baseCardCarousel.selectedId = ((GirocontoFragment) this.fragment).getViewModel().transfer.valrenexId;
            }
            List<Account> list = ((GirocontoFragment) this.fragment).getViewModel().valrenexAccounts.getValue();
            // With a null account list the first carousel keeps its old cards, although its
            // selectedId has already been updated above.
            if (list != null) {
                BaseCardCarousel baseCardCarousel2 = ((GirocontoFragment) this.fragment).valrenexCarousel;
                if (baseCardCarousel2 != null) {
                    Intrinsics.checkNotNullExpressionValue(list, "it");
                    baseCardCarousel2.setCards(list);
                }
            }
            GirocontoFragment girocontoFragment = (GirocontoFragment) this.fragment;
            List accounts = GirocontoFragment.accreditoAccountsOf(girocontoFragment);
            String accreditoNumber = ((GirocontoFragment) this.fragment).getViewModel().transfer.accreditoNumber;
            // Throws NullPointerException if the fragment reference is null, before any account is
            // chosen.
            Objects.requireNonNull(girocontoFragment);
            // Prefer the account with the stored number, else the first one
            Account girocontoValrenex;
            // Example: with accounts A (number 1) and B (number 2), a stored number 2 picks B. A
            // stored number 3 matches nothing and falls back to A. When several accounts match,
            // only the first one counts.
            selection: {
                if (accounts != null) {
                    ArrayList matching = new ArrayList<>();
                    Iterator iterator = accounts.iterator();
                    while (iterator.hasNext()) {
                        Object next = iterator.next();
                        if (Intrinsics.areEqual(((Account) next).number, accreditoNumber)) {
                            matching.add(next);
                        }
                    }
                    // Turning an empty match list into null sends both no-match and a null account
                    // list to the same fallback.
                    if (matching.isEmpty()) {
                        matching = null;
                    }
                    if (matching != null) {
                        girocontoValrenex = (Account) matching.get(0);
                        if (girocontoValrenex != null) {
                            break selection;
                        }
                    }
                }
                // The fallback reads index 0, so a non-null account list must hold at least one
                // entry or get throws IndexOutOfBoundsException.
                if (accounts != null) {
                    girocontoValrenex = (Account) accounts.get(0);
                } else {
                    girocontoValrenex = null;
                }
            }
            BaseCardCarousel baseCardCarousel3 = ((GirocontoFragment) this.fragment).accreditoCarousel;
            if (baseCardCarousel3 != null) {
                baseCardCarousel3.selectedId = girocontoValrenex.id;
            }
            if (baseCardCarousel3 != null) {
                List<Account> accountsAccredito = ((GirocontoFragment) this.fragment).accountsAccredito;
                // Reading the backing field directly means a list that was never set raises the
                // exception naming _accountsAccredito.
                if (accountsAccredito == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("_accountsAccredito");
                    throw null;
                }
                baseCardCarousel3.setCards(accountsAccredito);
            }
            ((GirocontoFragment) this.fragment).getViewModel().selectAccount(girocontoValrenex.number, girocontoValrenex.label);
            ((GirocontoFragment) this.fragment).accountsLoaded = true;
            ((GirocontoFragment) this.fragment).refreshView();
            return;
        }
        Unit it5 = (Unit) t;
        NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((GirocontoFragment) this.fragment);
        Intrinsics.checkNotNullParameter(GirocontoNavType.NEW, "navType");
        Intrinsics.checkNotNullParameter(GirocontoNavType.NEW, "navType");
        Bundle bundle = new Bundle();
        // A Parcelable type is stored with putParcelable, and otherwise a Serializable one with
        // putSerializable. A type that is neither throws UnsupportedOperationException before any
        // navigation happens.
        if (Parcelable.class.isAssignableFrom(GirocontoNavType.class)) {
            bundle.putParcelable("navType", (Parcelable) (Object) GirocontoNavType.NEW);
        } else if (Serializable.class.isAssignableFrom(GirocontoNavType.class)) {
            bundle.putSerializable("navType", GirocontoNavType.NEW);
        } else {
            throw new UnsupportedOperationException(GirocontoNavType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Null NavOptions means the destination's default options apply. The navType argument
        // travels in the bundle.
        navController.navigate(R.id.action_navigate_giroconto_to_giroconto_riepilogo, bundle, null);
    }

    public GirocontoObserver(int i, Object obj) {
        this.kind = i;
        this.fragment = obj;
    }
}
