/*
 * Reacts to Unit events for a BonificoAgFiscaleData fragment, and `kind` picks the handler. Kind 0
 * copies the view model's debit account into the account carousel, loads the current account list
 * into it, and then refreshes the UI from the main view model. Kind 1 resets the form. Kind 2
 * navigates to the riepilogo destination with a navType of NEW. Any other kind throws. The emitted
 * value is never read, so only the arrival of the event matters.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import app.bank.mobile.core.ui.agfiscale.BonificoAgFiscaleData;
import ui.carousel.base.BaseCardCarousel;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleNavType;
import it.torralin.hb3.evmera.views.accountcardcarousel.Account;

import java.io.Serializable;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BonificoAgFiscaleObserver<T> implements Observer {
   // Selects which of the merged observer bodies runs.
   public final int kind;
   public final Object target;

   public BonificoAgFiscaleObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            }

            Unit unit = (Unit)value;
            NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((BonificoAgFiscaleData)this.target);
            BonificoAgFiscaleNavType navType = BonificoAgFiscaleNavType.NEW;
            Intrinsics.checkNotNullParameter(navType, "navType");
            Intrinsics.checkNotNullParameter(navType, "navType");
            Bundle bundle = new Bundle();
            // The enum goes in as Parcelable when its class implements Parcelable, and otherwise
            // as Serializable; a type that is neither throws UnsupportedOperationException.
            if (Parcelable.class.isAssignableFrom(BonificoAgFiscaleNavType.class)) {
               bundle.putParcelable("navType", (Parcelable)(Object)navType);
            } else {
               if (!Serializable.class.isAssignableFrom(BonificoAgFiscaleNavType.class)) {
                  throw new UnsupportedOperationException(BonificoAgFiscaleNavType.class.getName()
                          + " must implement Parcelable or Serializable or must be an Enum.");
               }

               bundle.putSerializable("navType", navType);
            }

            navController.navigate(R.id.action_navigate_bonifico_agfiscale_to_bonifico_agfiscale_riepilogo, bundle, null);
            // This return keeps the kind-1 and kind-0 code below from running after navigation.
            return;
         }

         Unit unit = (Unit)value;
         BonificoAgFiscaleData fragment = (BonificoAgFiscaleData)this.target;
         int defaultState = BonificoAgFiscaleData.DEFAULT_STATE;
         // resetForm is the whole response to kind 1.
         fragment.resetForm();
         return;
      }

      Unit unit = (Unit)value;
      BonificoAgFiscaleData fragment = (BonificoAgFiscaleData)this.target;
      BaseCardCarousel carousel = fragment.accountCarousel;
      // With no carousel yet, the selection step is skipped and the method goes on.
      if (carousel != null) {
         // selectedId is assigned before setCards is called below, so the new cards arrive with
         // the debit account already set.
         carousel.selectedId = fragment.getVM().bonifico.debitAccount;
      }

      List<Account> accounts = ((BonificoAgFiscaleData)this.target).getVM().accounts.getValue();
      // A null list, meaning no accounts have been emitted yet, leaves the carousel's cards as
      // they are.
      if (accounts != null) {
         BaseCardCarousel accountCarousel = ((BonificoAgFiscaleData)this.target).accountCarousel;
         if (accountCarousel != null) {
            Intrinsics.checkNotNullExpressionValue(accounts, "it");
            accountCarousel.setCards(accounts);
         }
      }

      BonificoAgFiscaleData current = (BonificoAgFiscaleData)this.target;
      // updateUi runs on every kind-0 event, even when the carousel or the account list was null.
      current.updateUi(current.getMainVM());
   }
}
