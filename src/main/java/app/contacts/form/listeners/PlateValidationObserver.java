/*
 * Listens to a stream of plate checks, each a vehicle id with a pass flag. It updates the error
 * only on the row of the vehicle it was built for.
 */
package app.contacts.form.listeners;

import androidx.lifecycle.Observer;

import app.ui.binding.VehiclePlateItemBinding;
import it.torralin.hb3.evmera.ui.contacts.UiContact;
import kotlin.Pair;

/** Shows or clears the error on one plate, from a validation result keyed by vehicle id. */
public final class PlateValidationObserver<T> implements Observer<Pair<Long, Boolean>> {
    public final VehiclePlateItemBinding binding;
    public final VehiclePlateAdapter.PlateViewHolder holder;
    public final UiContact.UiContactMezzoTrasporto item;

    public PlateValidationObserver(VehiclePlateItemBinding binding, VehiclePlateAdapter.PlateViewHolder holder, UiContact.UiContactMezzoTrasporto item) {
        this.binding = binding;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onChanged(Pair<Long, Boolean> validation) {
        Long id = item.getId();
        VehiclePlateAdapter adapter = (VehiclePlateAdapter) holder.getBindingAdapter();
        // Results for other vehicles, items without an id and unbound holders are ignored. For
        // example, for vehicle 7 the result (7, false) shows the adapter's plateText as the error,
        // (7, true) clears it, and (8, false) leaves it as it is.
        if (id != null && adapter != null && validation.getFirst() == id.longValue()) {
            binding.vehiclePlateInput.setError(validation.getSecond() ? null : adapter.plateText);
        }
    }
}
