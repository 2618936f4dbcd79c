/*
 * Exposes one button and three detail action groups of a constraint-rooted screen that has a
 * nested scroll area, all fixed at construction.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class ActionsNestedBinding {
    public final MaterialButton button;

    /**
     * The three detail action groups are told apart only by their ordinal names. Callers must pass
     * them in the intended order, because the constructor cannot distinguish them by type.
     */
    public final CDSMultipleDetailActions firstActions;

    public final CDSMultipleDetailActions secondActions;

    public final CDSMultipleDetailActions thirdActions;

    public ActionsNestedBinding(ConstraintLayout rootView,
                                MaterialButton button,
                                NestedScrollView scrollView,
                                CDSMultipleDetailActions firstActions,
                                CDSMultipleDetailActions secondActions,
                                CDSMultipleDetailActions thirdActions) {
        this.button = button;
        this.firstActions = firstActions;
        this.secondActions = secondActions;
        this.thirdActions = thirdActions;
    }
}
