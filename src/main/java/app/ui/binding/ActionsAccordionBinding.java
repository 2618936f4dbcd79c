/*
 * Groups the action list, detail action list, result view and accordion of one scrollable screen
 * into final fields that the constructor sets once.
 */
package app.ui.binding;

import androidx.core.widget.NestedScrollView;

import it.torralin.hb3.evmera.views.CDSAccordionView;
import it.torralin.hb3.evmera.views.CDSMultipleActions;
import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;
import it.torralin.hb3.evmera.views.CDSResultView;

public final class ActionsAccordionBinding {
    public final CDSMultipleActions actions;

    public final CDSMultipleDetailActions detailActions;

    public final CDSResultView result;

    public final CDSAccordionView accordion;

    /**
     * Takes the scroll container first and then the four content views, storing each without
     * checks, so callers must pass views that have already been found.
     */
    public ActionsAccordionBinding(NestedScrollView root,
                                   CDSMultipleActions actions,
                                   CDSMultipleDetailActions detailActions,
                                   CDSResultView result,
                                   CDSAccordionView accordion) {
        this.actions = actions;
        this.detailActions = detailActions;
        this.result = result;
        this.accordion = accordion;
    }
}
