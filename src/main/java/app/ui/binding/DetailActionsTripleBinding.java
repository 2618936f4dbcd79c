/*
 * Groups a button with three detail-action views from one layout so callers can fill each section
 * directly; the four references are set once in the constructor and are final.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class DetailActionsTripleBinding {
    @NonNull public final MaterialButton button;

    @NonNull public final CDSMultipleDetailActions firstActions;

    @NonNull public final CDSMultipleDetailActions secondActions;

    @NonNull public final CDSMultipleDetailActions thirdActions;

    /**
     * The root layout argument is not held; firstActions, secondActions and thirdActions keep the
     * order in which the views are passed.
     */
    public DetailActionsTripleBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull MaterialButton button,
            @NonNull CDSMultipleDetailActions firstActions,
            @NonNull CDSMultipleDetailActions secondActions,
            @NonNull CDSMultipleDetailActions thirdActions) {
        this.button = button;
        this.firstActions = firstActions;
        this.secondActions = secondActions;
        this.thirdActions = thirdActions;
    }


}
