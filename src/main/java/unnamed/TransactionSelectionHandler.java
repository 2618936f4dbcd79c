/*
 * Forwards a MovementItem from the TradingMovementsWidget target to one of that widget's
 * listeners, chosen by `kind`. Kind 0 calls clickListener.onClick, kind 1 calls
 * selectListener.onSelect, and kind 2 calls detailListener.onDetail. Each kind returns
 * Unit.INSTANCE, and any other kind throws.
 */
package unnamed;

import app.bank.mobile.core.ui.trading.movements.TradingMovementsWidget;
import app.ui.carousel2.MovementItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TransactionSelectionHandler extends Lambda implements Function1 {
   // Selects which of the merged lambda bodies runs.
   public final int kind;
   public final Object target;

   public TransactionSelectionHandler(int kind, Object target) {
      super(1);
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final Object invoke(Object value) {
      switch (this.kind) {
         case 0:
            MovementItem clicked = (MovementItem)value;
            // A null item throws here, before any listener is read.
            Intrinsics.checkNotNullParameter(clicked, "it");
            // The listener field is read again on each call, so a listener set after this handler
            // was created is still reached. While the field is null, the call does nothing.
            TradingMovementsWidget.ClickListener clickListener = ((TradingMovementsWidget)this.target).clickListener;
            if (clickListener != null) {
               clickListener.onClick(clicked);
            }

            return Unit.INSTANCE;
         case 1:
            MovementItem selected = (MovementItem)value;
            Intrinsics.checkNotNullParameter(selected, "it");
            // Selection goes through a separate listener field from clicks, so setting one does
            // not affect the other.
            TradingMovementsWidget.SelectListener selectListener = ((TradingMovementsWidget)this.target).selectListener;
            if (selectListener != null) {
               selectListener.onSelect(selected);
            }

            return Unit.INSTANCE;
         case 2:
            MovementItem detailed = (MovementItem)value;
            Intrinsics.checkNotNullParameter(detailed, "it");
            // The detail listener follows the same null rule: when it is not set, the item is
            // dropped and Unit is still returned.
            TradingMovementsWidget.DetailListener detailListener = ((TradingMovementsWidget)this.target).detailListener;
            if (detailListener != null) {
               detailListener.onDetail(detailed);
            }

            return Unit.INSTANCE;
         default:
            throw null;
      }
   }
}
