/*
 * Exposes one detail action group hosted in a scroll view through a final field assigned at
 * construction.
 */
package app.ui.binding;

import android.widget.ScrollView;

import it.torralin.hb3.evmera.views.CDSMultipleDetailActions;

public final class DetailActionsBinding {
    public final CDSMultipleDetailActions detailActions;

    public DetailActionsBinding(ScrollView scrollView,
                                CDSMultipleDetailActions detailActions) {
        this.detailActions = detailActions;
    }
}
