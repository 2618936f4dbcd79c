/*
 * Holds a row's constraint root, icon, title and subtitle text so code can fill one row without
 * looking its views up again.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailRowBinding {
    public final ConstraintLayout root;

    public final ImageView icon;

    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Keeps the root as well as its children, so callers can set click or visibility state on the
     * whole row.
     */
    public DetailRowBinding(ConstraintLayout root,
                            ImageView icon,
                            LinearLayout extraLayout,
                            TextView titleText,
                            TextView subtitleText) {
        this.root = root;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
