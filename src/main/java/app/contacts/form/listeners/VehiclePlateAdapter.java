/*
 * Shows the contact's vehicles as a list of plate inputs and ties each row to the form's callbacks
 * and to plate validation results. The ListAdapter diffs submitted lists with DIFF_CALLBACK,
 * creates rows from the plate item layout and binds each one through PlateViewHolder. Binding sets
 * the hint, attaches a text watcher built from the callbacks, fills in the plate, wires the delete
 * icon and subscribes to plateValidated under lifecycleOwner. Watchers and observers are swapped
 * on every bind so that a recycled row acts only for its current vehicle.
 */
package app.contacts.form.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.VehiclePlateItemBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.contacts.UiContact;

public final class VehiclePlateAdapter extends ListAdapter<UiContact.UiContactMezzoTrasporto, VehiclePlateAdapter.PlateViewHolder> {
    public final LifecycleOwner lifecycleOwner;
    /**
     * Emits pairs of vehicle id and validity; every bound row observes it and reacts only to its
     * own id.
     */
    public final LiveData<Pair<Long, Boolean>> plateValidated;
    /**
     * Applied as the input hint on every bind, so a new value shows on rows bound after it is set.
     */
    public CharSequence plateHint;
    public CharSequence plateText;
    /**
     * Set from outside; while it is null, rows get no text watcher but still get the delete
     * listener and the validation observer.
     */
    public VehiclePlateAdapter.VehiclePlateCallbacks callbacks;
    public static final DiffUtil.ItemCallback<UiContact.UiContactMezzoTrasporto> DIFF_CALLBACK;

    @Override
    public VehiclePlateAdapter.PlateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vehicle_plate_list_item, parent, false);
        TextInputLayout plateInput = (TextInputLayout) view.findViewById(R.id.vehicle_plate_input);
        // A layout without the plate input fails here with a NullPointerException naming the
        // missing resource, before any binding is built.
        if (plateInput == null) {
            String resourceName = view.getResources().getResourceName(R.id.vehicle_plate_input);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        VehiclePlateItemBinding binding = new VehiclePlateItemBinding((ConstraintLayout) view, plateInput);
        Intrinsics.checkNotNullExpressionValue(binding, "LayoutVehiclePlateListIt\u2026      false\n            )");
        return new VehiclePlateAdapter.PlateViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(VehiclePlateAdapter.PlateViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        UiContact.UiContactMezzoTrasporto item = this.getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        holder.bind(item);
    }

    public VehiclePlateAdapter(LifecycleOwner lifecycleOwner, LiveData<Pair<Long, Boolean>> vehiclePlateValidated) {
        super(DIFF_CALLBACK);
        Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        Intrinsics.checkNotNullParameter(vehiclePlateValidated, "vehiclePlateValidated");
        this.lifecycleOwner = lifecycleOwner;
        this.plateValidated = vehiclePlateValidated;
        this.plateHint = "";
        this.plateText = "";
    }

    static {
        // Rows are matched by id, so a changed plate or saved flag rebinds the same row instead of
        // replacing it; two null ids count as equal.
        DIFF_CALLBACK = new DiffUtil.ItemCallback<UiContact.UiContactMezzoTrasporto>() {
            // Same id, plate and flag
            @Override
            public boolean areContentsTheSame(UiContact.UiContactMezzoTrasporto oldItem, UiContact.UiContactMezzoTrasporto newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.getId(), newItem.getId()) && Intrinsics.areEqual(oldItem.getTarga(), newItem.getTarga()) && Intrinsics.areEqual(oldItem.isSaved(), newItem.isSaved());
            }

            // Same vehicle id
            @Override
            public boolean areItemsTheSame(UiContact.UiContactMezzoTrasporto oldItem, UiContact.UiContactMezzoTrasporto newItem) {
                Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                Intrinsics.checkNotNullParameter(newItem, "newItem");
                return Intrinsics.areEqual(oldItem.getId(), newItem.getId());
            }
        };
    }

    public interface VehiclePlateCallbacks {
        void onPlateDeleted(long idMezzo);

        /**
         * Returns the function that a row's PlateTextWatcher wraps, given the vehicle id and
         * whether the vehicle is saved.
         */
        Function1<Editable, Unit> getPlateWatcher(long idMezzo, boolean isSaved);
    }

    public final class PlateViewHolder extends RecyclerView.ViewHolder {
        public final VehiclePlateItemBinding binding;
        /**
         * Kept so the next bind can remove it; without removal, a recycled row's input would keep
         * feeding edits to the previous vehicle's watcher.
         */
        private TextWatcher plateWatcher;
        /**
         * Kept so the next bind can stop observing with it before subscribing again.
         */
        private Observer<? super Pair<Long, Boolean>> plateObserver;

        public final void bind(UiContact.UiContactMezzoTrasporto item) {
            Intrinsics.checkNotNullParameter(item, "item");
            TextInputLayout plateInput = this.binding.vehiclePlateInput;
            Intrinsics.checkNotNullExpressionValue(plateInput, "vehiclePlateInput");
            plateInput.setHint(VehiclePlateAdapter.this.plateHint);
            EditText previousEditText = plateInput.getEditText();
            // The old watcher is removed before setText below, so the previous vehicle's watcher
            // never sees the new plate.
            if (previousEditText != null && this.plateWatcher != null) {
                previousEditText.removeTextChangedListener(this.plateWatcher);
                this.plateWatcher = null;
            }
            VehiclePlateAdapter.VehiclePlateCallbacks callbacks = VehiclePlateAdapter.this.callbacks;
            if (callbacks != null) {
                plateInput = this.binding.vehiclePlateInput;
                Intrinsics.checkNotNullExpressionValue(plateInput, "vehiclePlateInput");
                TextView plateEditText = plateInput.getEditText();
                if (plateEditText != null) {
                    // A missing id becomes -1 and a missing saved flag false, so a vehicle made by
                    // the add button arrives with its id and false.
                    long idMezzo = item.getId() != null ? item.getId() : -1L;
                    boolean isSaved = item.isSaved() != null ? item.isSaved() : false;
                    this.plateWatcher = new PlateTextWatcher(callbacks.getPlateWatcher(idMezzo, isSaved));
                    plateEditText.addTextChangedListener(this.plateWatcher);
                }
            }

            // The watcher is added before the text is set, so filling in the plate also passes
            // through the new watcher; a null plate skips setting the text.
            String targa = item.getTarga();
            if (targa != null) {
                TextInputLayout targaInput = this.binding.vehiclePlateInput;
                Intrinsics.checkNotNullExpressionValue(targaInput, "vehiclePlateInput");
                EditText targaEditText = targaInput.getEditText();
                if (targaEditText != null) {
                    targaEditText.setText(targa);
                }
            }

            // The delete icon gets a listener that holds this holder and the item currently bound.
            this.binding.vehiclePlateInput.setEndIconOnClickListener(new PlateDeleteClickListener(this, item));
            // Each bind replaces the row's observer, tied to the adapter's lifecycle owner. It checks
            // results against this item's id.
            if (this.plateObserver != null) {
                VehiclePlateAdapter.this.plateValidated.removeObserver(this.plateObserver);
            }
            this.plateObserver = new PlateValidationObserver<>(this.binding, this, item);
            VehiclePlateAdapter.this.plateValidated.observe(VehiclePlateAdapter.this.lifecycleOwner, this.plateObserver);
        }

        public PlateViewHolder(VehiclePlateItemBinding binding) {
            super(binding.root);
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }
    }
}
