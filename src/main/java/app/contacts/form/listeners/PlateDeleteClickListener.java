/*
 * Forwards a tap on a plate row's end icon to the plate adapter's callbacks as a delete of that
 * row's vehicle.
 */
package app.contacts.form.listeners;

import android.view.View;

import it.torralin.hb3.evmera.ui.contacts.UiContact;

/** The plate's end icon: the host deletes the row's vehicle. */
public final class PlateDeleteClickListener implements View.OnClickListener {
    public final VehiclePlateAdapter.PlateViewHolder holder;
    public final UiContact.UiContactMezzoTrasporto item;

    public PlateDeleteClickListener(VehiclePlateAdapter.PlateViewHolder holder, UiContact.UiContactMezzoTrasporto item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // This is null once the holder is unbound, and then the tap does nothing; the same happens
        // when no callbacks are set. A vehicle with no id is sent as -1.
        VehiclePlateAdapter adapter = (VehiclePlateAdapter) holder.getBindingAdapter();
        if (adapter != null && adapter.callbacks != null) {
            adapter.callbacks.onPlateDeleted(item.getId() != null ? item.getId() : -1L);
        }
    }
}
