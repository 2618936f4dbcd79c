/*
 * Holds the plate item's root layout and its plate text input for whoever built them; the
 * constructor only stores both views, and getRoot returns the same object as the public root
 * field.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputLayout;

/** View binding of layout_vehicle_plate_list_item: one vehicle's plate (built by VehiclePlateAdapter). */
public final class VehiclePlateItemBinding {
    public final ConstraintLayout root;
    public final TextInputLayout vehiclePlateInput;

    public VehiclePlateItemBinding(ConstraintLayout root, TextInputLayout vehiclePlateInput) {
        this.root = root;
        this.vehiclePlateInput = vehiclePlateInput;
    }

    public ConstraintLayout getRoot() {
        return root;
    }
}
