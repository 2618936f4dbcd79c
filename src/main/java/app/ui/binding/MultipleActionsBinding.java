package app.ui.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

/** View binding of cds_multiple_actions_view: the card, its list of actions and its title. */
public final class MultipleActionsBinding {
    private final CardView rootView;

    public final RecyclerView cdsMaList;

    public final TextView cdsMaTitle;

    public MultipleActionsBinding(CardView rootView, RecyclerView cdsMaList, TextView cdsMaTitle) {
        this.rootView = rootView;
        this.cdsMaList = cdsMaList;
        this.cdsMaTitle = cdsMaTitle;
    }

    public CardView getRoot() {
        return rootView;
    }
}
