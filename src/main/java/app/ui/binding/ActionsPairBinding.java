/*
 * Pairs one detail action group with a single button from a scrollable layout, both set once
 * through the constructor and read through final fields.
 */
package app.ui.binding;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.button.MaterialButton;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class ActionsPairBinding {
    public final CDSMultipleDetailActions detailActions;

    public final MaterialButton button;

    public ActionsPairBinding(NestedScrollView root,
                              CDSMultipleDetailActions detailActions,
                              MaterialButton button) {
        this.detailActions = detailActions;
        this.button = button;
    }
}
