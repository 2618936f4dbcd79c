/*
 * Rebinds the tag adapter's chips to the chip group whenever a tag list is emitted, for a
 * SaldoEMovimentiFiltraTagFragment target. Kinds 0 and 1 run the same steps. Each reads the
 * fragment's adapter and binding, gets the chip group and a context, and calls adapter.bind. The
 * emitted list is cast but never passed on, so bind works only from the adapter's own state. Any
 * other kind throws.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;

import app.ui.binding.FragmentSaldoEMovimentiFiltraTagBinding;
import app.saldo.movimenti.filter.tag.TagResultsAdapter;

import com.google.android.material.chip.ChipGroup;

import it.torralin.hb3.evmera.ui.saldomovimenti.filtra.tag.SaldoEMovimentiFiltraTagFragment;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ChipTagsObserver<T> implements Observer<T> {
   // Selects which of the merged observer bodies runs.
   public final int kind;
   public final Object target;

   public ChipTagsObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onChanged(T value) {
      int kind = this.kind;
      SaldoEMovimentiFiltraTagFragment fragment;
      FragmentSaldoEMovimentiFiltraTagBinding binding;
      TagResultsAdapter adapter;
      Context context;
      ChipGroup chips;
      List tags;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         }

         tags = (List)value;
         fragment = (SaldoEMovimentiFiltraTagFragment)this.target;
         adapter = fragment.tagAdapter;
         binding = fragment.binding;
         // binding is null before the view exists. Observing then throws
         // UninitializedPropertyAccessException naming "binding", not a plain
         // NullPointerException.
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         chips = binding.chipsTagList;
         Intrinsics.checkNotNullExpressionValue(chips, "binding.chipsTagList");
         // requireContext throws IllegalStateException if the fragment is not attached when the
         // list arrives.
         context = ((SaldoEMovimentiFiltraTagFragment)this.target).requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         // The chip group and the context are both resolved at call time, so each emission binds
         // against the current view.
         adapter.bind(chips, context);
      } else {
         // Kind 0 repeats the kind-1 steps line for line; a change to one branch has to be copied
         // to the other.
         tags = (List)value;
         fragment = (SaldoEMovimentiFiltraTagFragment)this.target;
         adapter = fragment.tagAdapter;
         binding = fragment.binding;
         if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
         }

         chips = binding.chipsTagList;
         Intrinsics.checkNotNullExpressionValue(chips, "binding.chipsTagList");
         context = ((SaldoEMovimentiFiltraTagFragment)this.target).requireContext();
         Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
         adapter.bind(chips, context);
      }

   }
}
