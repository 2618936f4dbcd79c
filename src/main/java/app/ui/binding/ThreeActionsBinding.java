/*
 * Groups one button with three detail action groups from a constraint-rooted layout, stored once
 * at construction for screen code to configure.
 */
package app.ui.binding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class ThreeActionsBinding {
    public final MaterialButton button;

    public final CDSMultipleDetailActions firstActions;

    public final CDSMultipleDetailActions secondActions;

    public final CDSMultipleDetailActions thirdActions;

    /**
     * Uses the same button-then-three-groups order as ActionsNestedBinding but has no scroll view
     * argument. The first, second and third groups share a type, so they must be passed in their
     * intended order.
     */
    public ThreeActionsBinding(ConstraintLayout root,
                               MaterialButton button,
                               CDSMultipleDetailActions firstActions,
                               CDSMultipleDetailActions secondActions,
                               CDSMultipleDetailActions thirdActions) {
        this.button = button;
        this.firstActions = firstActions;
        this.secondActions = secondActions;
        this.thirdActions = thirdActions;
    }
}
