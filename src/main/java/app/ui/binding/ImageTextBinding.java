/*
 * Holds the outer constraint root, an icon and a title text. The root field is taken from the
 * first argument and not from root1, so callers must pass the outer layout first.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageTextBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView titleText;

    public ImageTextBinding(ConstraintLayout root,
                            ImageView image,
                            ConstraintLayout root1,
                            ImageView icon,
                            TextView titleText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
    }
}
