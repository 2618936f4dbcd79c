/*
 * Groups a button with two detail-action views from the same layout, giving callers fixed
 * references to each; the constructor assigns them once and the fields are final.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class DetailActionsPairBinding {
    @NonNull public final MaterialButton button;

    @NonNull public final CDSMultipleDetailActions firstActions;

    @NonNull public final CDSMultipleDetailActions secondActions;

    /**
     * The root and the nested scroll view are taken as arguments, but only the button and the two
     * action views are stored.
     */
    public DetailActionsPairBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button,
            @NonNull NestedScrollView scrollView,
            @NonNull CDSMultipleDetailActions firstActions,
            @NonNull CDSMultipleDetailActions secondActions) {
        this.button = button;
        this.firstActions = firstActions;
        this.secondActions = secondActions;
    }


}
