/*
 * Holds two no-argument callbacks over a BonificoDepositoHolder's fragment, and `kind` picks which
 * one runs. Kind 0 only checks that the fragment's bonifico view model is non-null. Kind 1 fires
 * the activity view model's refresh event. Both return Unit.INSTANCE, and any other kind throws.
 */
package unnamed;

import app.bank.mobile.core.ui.deposito.BonificoDepositoHolder;
import it.torralin.hb3.evmera.ui.bonificodeposito.BonificoDepositoFragment;
import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BonificoDepositoLambda extends Lambda implements Function0 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final Object target;

   public BonificoDepositoLambda(int kind, Object target) {
      super(0);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            BonificoDepositoFragment fragment = ((BonificoDepositoHolder)this.target).fragment;
            int defaultState = BonificoDepositoFragment.DEFAULT_STATE;
            // requireNonNull throws NullPointerException when getBonificoVM returns null;
            // otherwise this case has no further effect.
            Objects.requireNonNull(fragment.getBonificoVM());
            return Unit.INSTANCE;
         }
         case 1: {
            BonificoDepositoFragment fragment = ((BonificoDepositoHolder)this.target).fragment;
            int defaultState = BonificoDepositoFragment.DEFAULT_STATE;
            // The refresh goes through the activity view model, so it reaches observers beyond
            // this fragment.
            fragment.getActivityVM().refreshEvent.call();
            return Unit.INSTANCE;
         }
         default:
            throw null;
      }
   }
}
