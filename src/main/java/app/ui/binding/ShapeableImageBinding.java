/*
 * Groups an icon, a text and their root layout; the constructor stores three of its four
 * arguments, and the shapeable image passed as root1 is not kept in any field.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

public final class ShapeableImageBinding {
    @NonNull public final ImageView icon;

    @NonNull public final TextView text;

    @NonNull public final ConstraintLayout root;

    public ShapeableImageBinding(ConstraintLayout root, ImageView icon, ShapeableImageView root1, TextView text) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }
}
