/*
 * Flips the expanded flag of one multiple-actions row when its plus button is clicked, then asks
 * the row's adapter to redraw, so the next bind shows either two actions or all of them.
 */
package app.riba.selectable;

import android.view.View;

import kotlin.jvm.internal.Ref;

import java.util.ArrayList;

public final class ExpandToggleClickListener implements View.OnClickListener {
    public final MultipleActionsAdapter.ActionsViewHolder holder;

    public ExpandToggleClickListener(MultipleActionsAdapter.ActionsViewHolder holder, ArrayList visibleActions, ArrayList actions, int n, Ref.ObjectRef actionsRef) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        MultipleActionsAdapter.ActionsViewHolder toggled = this.holder;
        // XOR with true flips the flag: false becomes true, true becomes false.
        toggled.expanded ^= true;
        toggled.adapter.notifyDataSetChanged();
        MultipleActionsAdapter.ActionsViewHolder current = this.holder;
        current.adapter.notifyItemChanged(current.getAdapterPosition());
    }
}
