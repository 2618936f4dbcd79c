/*
 * Navigates away from a BollettinoFormFragment when an event value arrives, and `kind` picks the
 * destination. Kind 0 opens the detail destination with a "navType" argument of NEW. Kind 1 opens
 * the result destination with "isCancellation" set to false. Any other kind runs `throw null`,
 * which throws a NullPointerException. The value is only cast to Unit and never read, so only the
 * arrival of an event matters. The controller is resolved from the fragment, so the fragment must
 * sit inside a navigation host when the event fires.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.lifecycle.Observer;
import androidx.navigation.NavController;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoFormFragment;
import it.torralin.hb3.evmera.ui.bollettino.BollettinoNavType;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BollettinoNavObserver implements Observer<Object> {
   // Selects which of the merged observer bodies runs.
   public final int kind;
   /**
    * Both bodies cast this to BollettinoFormFragment, so any other type fails with
    * ClassCastException on the first change.
    */
   public final Object target;

   public BollettinoNavObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      Unit unit;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         }

         unit = (Unit)value;
         NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((BollettinoFormFragment)this.target);
         Bundle args = new Bundle();
         // Every kind-1 event sends false here; no path in this class sends true.
         args.putBoolean("isCancellation", false);
         navController.navigate(R.id.action_navigation_bollettino_form_to_navigation_bollettino_result, args, null);
      } else {
         unit = (Unit)value;
         NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController((BollettinoFormFragment)this.target);
         BollettinoNavType navType = BollettinoNavType.NEW;
         Intrinsics.checkNotNullParameter(navType, "navType");
         Intrinsics.checkNotNullParameter(navType, "navType");
         Bundle bundle = new Bundle();
         // If BollettinoNavType is an enum it is always Serializable, so the exception branch
         // cannot be reached for it.
         if (Parcelable.class.isAssignableFrom(BollettinoNavType.class)) {
            bundle.putParcelable("navType", (Parcelable)(Object)navType);
         } else {
            if (!Serializable.class.isAssignableFrom(BollettinoNavType.class)) {
               throw new UnsupportedOperationException(BollettinoNavType.class.getName()
                       + " must implement Parcelable or Serializable or must be an Enum.");
            }

            bundle.putSerializable("navType", navType);
         }

         // The bundle holds the single key "navType" that was filled just above.
         navController.navigate(R.id.action_navigation_bollettino_form_to_navigation_bollettino_detail, bundle, null);
      }

   }
}
