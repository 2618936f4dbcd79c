/*
 * Binds the paid-instalments screen: bind looks up one required row view inside a coordinator root
 * and wraps both, failing at once when the row is absent so later code never sees a null field.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.ui.elencobonificiripetitivi.list.BelveRaItemView;

public final class FragmentElencobonificiripetitiviPagamentiBinding {
    @NonNull public final CoordinatorLayout root;
    @NonNull public final BelveRaItemView item;

    public FragmentElencobonificiripetitiviPagamentiBinding(CoordinatorLayout root, BelveRaItemView item) {
        this.root = root;
        this.item = item;
    }

    /** The paid instalments' screen (fragment_elencobonificiripetitivi_pagamenti): its root and the order's row. */
    @NonNull
    public static FragmentElencobonificiripetitiviPagamentiBinding bind(@NonNull View rootView) {
        // findViewById returns null when the layout has no view with this id; the exception then
        // names the missing resource instead of failing later on a null field.
        BelveRaItemView item = rootView.findViewById(R.id.item);
        if (item == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.item)));
        }
        // The cast requires a CoordinatorLayout root; any other root type throws
        // ClassCastException.
        return new FragmentElencobonificiripetitiviPagamentiBinding((CoordinatorLayout) rootView, item);
    }




}
