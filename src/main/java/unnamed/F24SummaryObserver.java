/*
 * Handles Unit events for an F24SummaryFragment. Kind 0 submits the navigation view model's
 * modelloF24, together with its isPrinting flag, to the summary view model. Kind 1 sets the
 * navigation view model's isDeleting from the ordinal of the argument's action type, then
 * navigates to the esito destination. Any other kind throws.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.f24.F24ViewModel;
import it.torralin.hb3.evmera.ui.f24.summary.F24SummaryFragment;

import kotlin.Unit;

public final class F24SummaryObserver<T> implements Observer {
   // Selects which of the merged observer bodies runs.
   public final int kind;
   public final Object target;

   public F24SummaryObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         boolean isDeleting = true;
         if (kind != 1) {
            throw null;
         }

         Unit unit = (Unit)value;
         F24SummaryFragment fragment = (F24SummaryFragment)this.target;
         int initialIndex = F24SummaryFragment.INITIAL_INDEX;
         // The ordinal is that of actionType, so reordering that enum's constants changes which
         // branch below runs.
         int ordinal = fragment.getArgs().actionType.ordinal();
         F24ViewModel viewModel;
         // Ordinals 1 and 2 set isDeleting to false, and 3 and 4 set it to true. Any other
         // ordinal, such as 0, leaves the previous value in place. For example, ordinal 4 gives
         // true and ordinal 2 gives false.
         if (ordinal != 1 && ordinal != 2) {
            if (ordinal == 3 || ordinal == 4) {
               viewModel = ((F24SummaryFragment)this.target).getNavViewModel();
               viewModel.isDeleting = isDeleting;
            }
         } else {
            viewModel = ((F24SummaryFragment)this.target).getNavViewModel();
            isDeleting = false;
            viewModel.isDeleting = isDeleting;
         }

         // Navigation happens for every ordinal, with an empty Bundle, after isDeleting has been
         // set or left alone.
         androidx.navigation.fragment.NavHostFragment.findNavController((F24SummaryFragment)this.target).navigate(R.id.action_navigate_to_f24_esito_fragment, new Bundle(), null);
         return;
      }

      Unit unit = (Unit)value;
      F24SummaryFragment fragment = (F24SummaryFragment)this.target;
      int initialIndex = F24SummaryFragment.INITIAL_INDEX;
      // Both arguments are read from the navigation view model at the moment the event fires.
      fragment.getSummaryVM().submit(((F24SummaryFragment)this.target).getNavViewModel().modelloF24, ((F24SummaryFragment)this.target).getNavViewModel().isPrinting);
   }
}
