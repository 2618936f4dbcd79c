/*
 * Holds two no-argument callbacks over a BonificoAgFiscaleHolder's form fragment, and `kind` picks
 * which one runs. Kind 0 drops the fragment's binding and its selections, rebuilds ordinanti, and
 * restores the view model's local draft if there is one. Kind 1 fires the activity view model's
 * refresh event. Both return Unit.INSTANCE, and any other kind throws.
 */
package unnamed;

import app.bank.mobile.core.ui.agfiscale.BonificoAgFiscaleData;
import app.bank.mobile.core.ui.agfiscale.BonificoAgFiscaleHolder;
import it.torralin.hb3.evmera.ui.bonificoagfiscale.BonificoAgFiscaleViewModel;
import it.torralin.hb3.evmera.ui.common.UIBonifico;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BonificoAgFiscaleInitLambda extends Lambda implements Function0 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final Object target;

   public BonificoAgFiscaleInitLambda(int kind, Object target) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            BonificoAgFiscaleData fragment = ((BonificoAgFiscaleHolder)this.target).fragment;
            fragment.binding = null;
            fragment.selectedDebit = null;
            fragment.selectedAccount = null;
            fragment.selectedCard = null;
            fragment.selectedDate = null;
            fragment.selectedOption = null;
            // ordinanti is rebuilt as a mutable map with the single entry 0 -> null, so after the
            // reset it has one key and is not empty.
            Pair[] ordinanti = new Pair[1];
            ordinanti[0] = new Pair(0, (Object)null);
            fragment.ordinanti = kotlin.collections.MapsKt.mutableMapOf(ordinanti);
            BonificoAgFiscaleViewModel viewModel = ((BonificoAgFiscaleHolder)this.target).fragment.getVM();
            UIBonifico bozza = viewModel.bozzaLocale;
            // The draft is copied into bonifico, and clearFormEvent fires, only when bozzaLocale
            // is non-null; with no draft the view model is left untouched.
            if (bozza != null) {
               viewModel.bonifico = bozza;
               viewModel.clearFormEvent.trigger(Unit.INSTANCE);
            }

            return Unit.INSTANCE;
         }
         case 1: {
            BonificoAgFiscaleData fragment = ((BonificoAgFiscaleHolder)this.target).fragment;
            int defaultState = BonificoAgFiscaleData.DEFAULT_STATE;
            // refreshEvent is fired on the activity view model, so observers outside this fragment
            // receive it as well.
            fragment.getActivityVM().refreshEvent.call();
            return Unit.INSTANCE;
         }
         default:
            throw null;
      }
   }
}
