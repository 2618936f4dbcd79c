/*
 * Exposes the recycler list of a linear-rooted layout through one final field set at construction.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerBinding {
    public final RecyclerView list;

    public RecyclerBinding(LinearLayout rootView,
                           RecyclerView list) {
        this.list = list;
    }
}
