/*
 * Bundles a button, a recycler list and a text view so callers can use them directly; the
 * constructor sets the three final fields once.
 */
package app.ui.binding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ButtonRecyclerCardBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView text;

    /**
     * Of the five arguments only button, recycler and text are stored; the constraint root and the
     * card are passed in but not held.
     */
    public ButtonRecyclerCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton button, @NonNull RecyclerView recycler, @NonNull TextView text, @NonNull MaterialCardView root) {
        this.button = button;
        this.recycler = recycler;
        this.text = text;
    }
}
