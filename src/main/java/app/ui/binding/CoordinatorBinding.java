/*
 * Holds the coordinator layout alongside a linear container and a constraint content view, so
 * screen code can reach all three from one object built once.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorBinding {
    public final CoordinatorLayout coordinator;

    public final LinearLayout container;

    public final ConstraintLayout content;

    public CoordinatorBinding(CoordinatorLayout coordinator,
                              LinearLayout container,
                              ConstraintLayout content) {
        this.coordinator = coordinator;
        this.container = container;
        this.content = content;
    }
}
