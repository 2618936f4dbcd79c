/*
 * Applies Boolean LiveData values to the views of a PinChangeBinding, and `kind` picks what is
 * updated. Kind 0 toggles the loading bar against both buttons. Kind 1 enables or disables the
 * three PIN input layouts. Kind 2 sets whether the positive button is enabled. Any other kind
 * throws. Every kind reads its views through `binding`.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.lifecycle.Observer;

import app.ui.binding.PinChangeBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateObserver<T> implements Observer {
   // Selects which of the merged observer bodies runs.
   public final int kind;
   public final Object owner;
   /**
    * Every kind casts this to PinChangeBinding, so any other type fails with ClassCastException on
    * the first change.
    */
   public final Object binding;

   public ViewStateObserver(int kind, Object owner, Object binding) {
      this.kind = kind;
      this.owner = owner;
      this.binding = binding;
   }

   @Override
   public final void onChanged(Object value) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            if (kind != 2) {
               throw null;
            }

            Boolean enabled = (Boolean)value;
            Button positiveButton = ((PinChangeBinding)this.binding).positiveBtn;
            Intrinsics.checkNotNullExpressionValue(positiveButton, "positiveBtn");
            // A null Boolean emitted into this observer throws here, before setEnabled would unbox
            // it.
            Intrinsics.checkNotNullExpressionValue(enabled, "it");
            positiveButton.setEnabled(enabled);
            return;
         }

         Boolean locked = (Boolean)value;
         ViewGroup oldPinLayout = ((PinChangeBinding)this.binding).oldPinLayout;
         Intrinsics.checkNotNullExpressionValue(oldPinLayout, "oldPinLayout");
         // The layouts are enabled with the negated value. For example, locked = true disables all
         // three, and false enables them again.
         oldPinLayout.setEnabled(!locked);
         ViewGroup insertNewPinLayout = ((PinChangeBinding)this.binding).insertNewPinLayout;
         Intrinsics.checkNotNullExpressionValue(insertNewPinLayout, "insertNewPinLayout");
         insertNewPinLayout.setEnabled(!locked);
         ViewGroup repeatNewPinLayout = ((PinChangeBinding)this.binding).repeatNewPinLayout;
         Intrinsics.checkNotNullExpressionValue(repeatNewPinLayout, "repeatNewPinLayout");
         repeatNewPinLayout.setEnabled(!locked);
         return;
      }

      Boolean isLoading = (Boolean)value;
      View loadingBar = ((PinChangeBinding)this.binding).loading;
      Intrinsics.checkNotNullExpressionValue(loadingBar, "loading");
      // A null isLoading throws here, before booleanValue is called.
      Intrinsics.checkNotNullExpressionValue(isLoading, "isLoading");
      // 0, 4 and 8 are View.VISIBLE, View.INVISIBLE and View.GONE. While loading, the bar is
      // VISIBLE; otherwise it is GONE and takes no space.
      loadingBar.setVisibility(isLoading.booleanValue() ? 0 : 8);
      View negativeButton = ((PinChangeBinding)this.binding).negativeBtn;
      Intrinsics.checkNotNullExpressionValue(negativeButton, "negativeBtn");
      // Each button is set INVISIBLE rather than GONE, so it keeps its space in the layout while
      // loading. For example, isLoading = true hides both buttons without moving the other views.
      negativeButton.setVisibility(isLoading.booleanValue() ? 4 : 0);
      View positiveButton = ((PinChangeBinding)this.binding).positiveBtn;
      Intrinsics.checkNotNullExpressionValue(positiveButton, "positiveBtn");
      positiveButton.setVisibility(isLoading.booleanValue() ? 4 : 0);
   }
}
