/*
 * Wraps view_last_movent: inflate builds the layout, optionally adds it to the parent, and passes
 * the root to bind. bind checks that all four children exist before the constructor looks them up
 * again and stores them. A caller with an already inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of view_last_movent: the last movement's icon, title, subtitle and amount. */
public final class ViewLastMoventBinding {
    private final RelativeLayout rootView;

    public final TextView lastMovementAmount;

    public final ImageView lastMovementIcon;

    public final TextView lastMovementSubtitle;

    public final TextView lastMovementTitle;

    private ViewLastMoventBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        lastMovementAmount = rootView.findViewById(R.id.last_movement_amount);
        lastMovementIcon = rootView.findViewById(R.id.last_movement_icon);
        lastMovementSubtitle = rootView.findViewById(R.id.last_movement_subtitle);
        lastMovementTitle = rootView.findViewById(R.id.last_movement_title);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ViewLastMoventBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_last_movent, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewLastMoventBinding bind(View rootView) {
        // Checked in this order; the first ID not found stops the loop and is named in the
        // exception by its full resource name, in package:id/entry form.
        int[] ids = {R.id.last_movement_amount, R.id.last_movement_icon, R.id.last_movement_subtitle, R.id.last_movement_title};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The root must be a RelativeLayout, or the cast throws ClassCastException.
        return new ViewLastMoventBinding((RelativeLayout) rootView);
    }
}
