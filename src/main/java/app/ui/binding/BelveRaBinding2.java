package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.list.BelveRaItemView;

/**
 * Stores the coordinator root and its single item view exactly as passed, with no lookup.
 */
public final class BelveRaBinding2 {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final BelveRaItemView item;

    public BelveRaBinding2(CoordinatorLayout root, BelveRaItemView item) {
        this.root = root;
        this.item = item;
    }




}
