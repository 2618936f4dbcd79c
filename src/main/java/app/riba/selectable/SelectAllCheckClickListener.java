/*
 * Forwards a tap on a header's checkbox to the adapter's selection listener, with the header model
 * and its bound position; the checkbox toggles itself, so nothing here sets it.
 */
package app.riba.selectable;

import android.view.View;

import it.torralin.hb3.evmera.ui.riba.models.UiAvvisoModel;

public final class SelectAllCheckClickListener implements View.OnClickListener {
    public final RibaAdapter.SelectAllHeaderViewHolder holder;
    public final UiAvvisoModel model;
    public final int position;

    public SelectAllCheckClickListener(RibaAdapter.SelectAllHeaderViewHolder holder, UiAvvisoModel model, int position) {
        this.holder = holder;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Read from the adapter at click time, so a listener set after binding is still used.
        RibaAdapter.SelectionListener listener = this.holder.adapter.listener;
        if (listener != null) {
            listener.onHeaderSelectionChanged(this.model, this.position);
        }

    }
}
