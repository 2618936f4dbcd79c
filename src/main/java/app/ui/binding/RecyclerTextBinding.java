/*
 * Groups a root layout, a title and a list view; the constructor stores the third argument, named
 * root1, as the list field.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextBinding {
    @NonNull public final ConstraintLayout root;

    @NonNull public final TextView title;

    @NonNull public final RecyclerView list;

    public RecyclerTextBinding(ConstraintLayout root, TextView title, RecyclerView root1) {
        this.root = root;
        this.title = title;
        this.list = root1;
    }
}
