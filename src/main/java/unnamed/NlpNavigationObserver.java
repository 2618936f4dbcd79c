/*
 * Navigates from an NlpFragment when a Unit event arrives. Kind 0 follows
 * action_nlpFragment_to_nlpScegliContatto and kind 1 follows action_nlpFragment_to_nlpScegliIban,
 * each with an empty Bundle. Any other kind throws. The event value is only cast, never read.
 */
package unnamed;

import android.os.Bundle;

import androidx.lifecycle.Observer;

import app.nlp.ui.NlpFragment;

import it.torralin.evmera.desio.brianza.R;

import kotlin.Unit;

public final class NlpNavigationObserver<T> implements Observer<T> {
   // Selects which of the merged observer bodies runs.
   public final int kind;
   public final Object target;

   public NlpNavigationObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(T value) {
      int kind = this.kind;
      Bundle args;
      Unit unit;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         }

         unit = (Unit)value;
         args = new Bundle();
         // findNavController throws IllegalStateException if the fragment is not inside a
         // navigation host.
         androidx.navigation.fragment.NavHostFragment.findNavController((NlpFragment)this.target).navigate(R.id.action_nlpFragment_to_nlpScegliIban, args, null);
      } else {
         unit = (Unit)value;
         args = new Bundle();
         androidx.navigation.fragment.NavHostFragment.findNavController((NlpFragment)this.target).navigate(R.id.action_nlpFragment_to_nlpScegliContatto, args, null);
      }

   }
}
