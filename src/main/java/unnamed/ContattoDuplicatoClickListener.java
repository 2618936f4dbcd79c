/*
 * Click handler for one row of the duplicate-contacts list. It flips the row item's selected flag,
 * redraws the row through the adapter's bind using the row's binding and context, then notifies
 * the adapter's listener if one is set. Codes 0 and 1 run identical steps, and any other code
 * throws NullPointerException. `target` must be the row's ViewHolder and `extra` the
 * UIContattoDuplicato shown in it.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import app.main.databinding.ContattoDuplicatoItemBinding;
import app.main.ui.contacts.duplicates.ContattiDuplicatiAdapter;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.hb3.evmera.ui.contacts.controlloduplicati.UIContattoDuplicato;

public final class ContattoDuplicatoClickListener implements View.OnClickListener {
    public final int which;
    public final Object target;
    /**
     * The item is changed in place, so any other holder of the same instance sees the new selected
     * state.
     */
    public final Object extra;

    public ContattoDuplicatoClickListener(int i, Object obj, Object obj2) {
        this.which = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.which;
        if (i != 0) {
            if (i == 1) {
                UIContattoDuplicato uIContattoDuplicato = (UIContattoDuplicato) this.extra;
                // The flag is toggled before bind so the redraw shows the new state; a second
                // click flips it back.
                uIContattoDuplicato.selected = !uIContattoDuplicato.selected;
                ContattiDuplicatiAdapter.ViewHolder holder = (ContattiDuplicatiAdapter.ViewHolder) this.target;
                ContattiDuplicatiAdapter adapter = holder.this$0;
                ContattoDuplicatoItemBinding itemBinding = holder.binding;
                View view2 = holder.itemView;
                Intrinsics.checkNotNullExpressionValue(view2, "itemView");
                Context context = view2.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "itemView.context");
                // Only this row is rebound rather than notifying the adapter of a change, so the
                // rest of the list is not redrawn.
                adapter.bind((UIContattoDuplicato) this.extra, itemBinding, context);
                ContattiDuplicatiAdapter.Listener listener = ((ContattiDuplicatiAdapter.ViewHolder) this.target).this$0.listener;
                if (listener != null) {
                    // The listener runs after the flag has changed, so it reads the new selected
                    // value. When no listener is set, the toggle and redraw still happen.
                    listener.onContattoClicked((UIContattoDuplicato) this.extra);
                }
            } else {
                throw null;
            }
        } else {
            UIContattoDuplicato uIContattoDuplicato2 = (UIContattoDuplicato) this.extra;
            uIContattoDuplicato2.selected = !uIContattoDuplicato2.selected;
            ContattiDuplicatiAdapter.ViewHolder holder2 = (ContattiDuplicatiAdapter.ViewHolder) this.target;
            ContattiDuplicatiAdapter adapter2 = holder2.this$0;
            ContattoDuplicatoItemBinding itemBinding2 = holder2.binding;
            View view3 = holder2.itemView;
            Intrinsics.checkNotNullExpressionValue(view3, "itemView");
            Context context2 = view3.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "itemView.context");
            adapter2.bind((UIContattoDuplicato) this.extra, itemBinding2, context2);
            ContattiDuplicatiAdapter.Listener listener2 = ((ContattiDuplicatiAdapter.ViewHolder) this.target).this$0.listener;
            if (listener2 != null) {
                listener2.onContattoClicked((UIContattoDuplicato) this.extra);
            }
        }
    }
}
