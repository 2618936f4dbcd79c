/*
 * One-argument function object bound to a TimeDepositItemView. It forwards a CDTimeDeposit to
 * clickListener.onDepositClick (kind 0) or to actionListener.onDepositAction (kind 1). The
 * listeners are read at call time, and when the chosen one is null the deposit is dropped.
 */
package unnamed;

import ui.timedeposit.item.TimeDepositItemView;
import it.torralin.hb3.domain.models.timedeposit.CDTimeDeposit;

public final class TimeDepositSelectionHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final Object target;

    public TimeDepositSelectionHandler(int i, Object obj) {
        super(1);
        this.kind = i;
        this.target = obj;
    }

    @Override // f7.w.b.l
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                CDTimeDeposit deposit = (CDTimeDeposit) obj;
                // A null deposit fails here with an exception before any listener is looked up.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deposit, "it");
                TimeDepositItemView.ClickListener listener = ((TimeDepositItemView) this.target).clickListener;
                // A listener not yet set on the view makes this a no-op that still returns Unit.
                if (listener != null) {
                    listener.onDepositClick(deposit);
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                CDTimeDeposit deposit2 = (CDTimeDeposit) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deposit2, "it");
                TimeDepositItemView.ActionListener listener2 = ((TimeDepositItemView) this.target).actionListener;
                if (listener2 != null) {
                    listener2.onDepositAction(deposit2);
                }
                return kotlin.Unit.INSTANCE;
            // Kinds other than 0 and 1 throw a NullPointerException.
            default:
                throw null;
        }
    }
}
