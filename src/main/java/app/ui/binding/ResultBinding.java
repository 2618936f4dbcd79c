/*
 * Pairs a result view with its action group from one scrollable layout. Both references are fixed
 * by the constructor and read directly by screen code.
 */
package app.ui.binding;

import androidx.core.widget.NestedScrollView;

import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSResultView;

public final class ResultBinding {
    public final CDSMultipleActions actions;

    public final CDSResultView result;

    public ResultBinding(NestedScrollView root,
                         CDSMultipleActions actions,
                         CDSResultView result) {
        this.actions = actions;
        this.result = result;
    }
}
