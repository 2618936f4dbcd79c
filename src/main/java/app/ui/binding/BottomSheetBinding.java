/*
 * Binds an already-inflated LinearLayout that holds a label, a placeholder container with a title
 * and a subtitle, and a RecyclerView. bind first checks that all five child ids resolve, throwing
 * on the first that does not. It then looks each one up again and passes them to the private
 * constructor. There is no inflate method, so callers always supply the root view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of elencobonifici_bottom_sheet_pagamenti (the paid instalments of a recurring transfer). */
public final class BottomSheetBinding {
    private final LinearLayout rootView;
    public final TextView listLabel;
    public final LinearLayout nothingPlaceholderContainer;
    public final TextView nothingPlaceholderTitle;
    public final TextView nothingPlaceholderSubtitle;
    public final RecyclerView pagamentiList;

    private BottomSheetBinding(LinearLayout rootView, TextView listLabel, LinearLayout nothingPlaceholderContainer,
                               TextView nothingPlaceholderTitle, TextView nothingPlaceholderSubtitle, RecyclerView pagamentiList) {
        this.rootView = rootView;
        this.listLabel = listLabel;
        this.nothingPlaceholderContainer = nothingPlaceholderContainer;
        this.nothingPlaceholderTitle = nothingPlaceholderTitle;
        this.nothingPlaceholderSubtitle = nothingPlaceholderSubtitle;
        this.pagamentiList = pagamentiList;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static BottomSheetBinding bind(View rootView) {
        int[] ids = {R.id.listLabel, R.id.nothingPlaceholderContainer, R.id.nothingPlaceholderTitle,
            R.id.nothingPlaceholderSubtitle, R.id.pagamentiList};
        // Ids are checked in array order, so the error names the earliest absent one.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
            }
        }
        // This second round repeats each search done by the checks and relies on the tree not
        // changing in between. The cast throws ClassCastException if the root is not a
        // LinearLayout.
        return new BottomSheetBinding((LinearLayout) rootView, rootView.findViewById(R.id.listLabel),
            rootView.findViewById(R.id.nothingPlaceholderContainer), rootView.findViewById(R.id.nothingPlaceholderTitle),
            rootView.findViewById(R.id.nothingPlaceholderSubtitle), rootView.findViewById(R.id.pagamentiList));
    }
}
