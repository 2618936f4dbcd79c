/*
 * Click handler for one row of CDSMultipleActions.ActionsAdapter that forwards the row's position
 * and Action to a callback stored on the adapter. Kind 0 uses actionClickListener and kind 1 uses
 * tooltipClickListener.
 */
package unnamed;

import android.view.View;

import it.torralin.hb3.evmera.views.CDSMultipleActions;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CdsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object item;
    public final int position;
    public final Object adapter;

    /**
     * Position and action are fixed when the listener is built, so a row bound to a different item
     * needs a new listener.
     */
    public CdsActionClickListener(int i, int position, Object actionsAdapter, Object action) {
        this.kind = i;
        this.position = position;
        this.adapter = actionsAdapter;
        this.item = action;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CDSMultipleActions.ActionsAdapter actionsAdapter = (CDSMultipleActions.ActionsAdapter) this.adapter;
        CDSMultipleActions.Action action = (CDSMultipleActions.Action) this.item;
        int position = this.position;
        switch (i) {
            case 0:
                // The callback is read at click time rather than at construction, so one set on
                // the adapter later is still used; while it is null, the click is ignored.
                Function2<Integer, CDSMultipleActions.Action, Unit> actionListener = actionsAdapter.actionClickListener;
                if (actionListener != null) {
                    actionListener.invoke(Integer.valueOf(position), action);
                    return;
                }
                return;
            case 1:
                Function2<Integer, CDSMultipleActions.Action, Unit> tooltipListener = actionsAdapter.tooltipClickListener;
                if (tooltipListener != null) {
                    tooltipListener.invoke(Integer.valueOf(position), action);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
