package unnamed;

import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import app.ui.binding.ValrenexSddBinding;
import app.bank.mobile.core.ui.sdd.ValrenexSddInitCoroutine;
import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDFormFragment;
import it.torralin.hb3.evmera.ui.sdd.ValrenexSDDViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener. Kind 0 expects an ValrenexSDDFormFragment target and kind 1 an
 * ValrenexSddBinding target. Any other kind throws.
 */
public final class ValrenexSddClickListener implements View.OnClickListener {
   // Selects which of the merged listener bodies runs.
   public final int kind;
   public final Object target;

   public ValrenexSddClickListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      int kind = this.kind;
      if (kind != 0) {
         if (kind != 1) {
            throw null;
         }

         SwitchCompat toggle = ((ValrenexSddBinding)this.target).valrenexSddValrenexDatiDiversiSwitch;
         Intrinsics.checkNotNullExpressionValue(toggle, "valrenexSddValrenexDatiDiversiSwitch");
         CompoundButton current = ((ValrenexSddBinding)this.target).valrenexSddValrenexDatiDiversiSwitch;
         Intrinsics.checkNotNullExpressionValue(current, "valrenexSddValrenexDatiDiversiSwitch");
         // Each click inverts the switch's current checked state.
         toggle.setChecked(!current.isChecked());
         return;
      }

      ValrenexSDDFormFragment fragment = (ValrenexSDDFormFragment)this.target;
      int initialPosition = ValrenexSDDFormFragment.INITIAL_POSITION;
      ValrenexSDDViewModel viewModel = fragment.getVM();
      Objects.requireNonNull(viewModel);
      // The view model must be non-null before a new ValrenexSddInitCoroutine for it is handed on.
      kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ValrenexSddInitCoroutine(viewModel, null));
   }
}
