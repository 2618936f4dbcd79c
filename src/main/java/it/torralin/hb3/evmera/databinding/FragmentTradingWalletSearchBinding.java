/*
 * Binds the search field and the cards container found under a given root, keeping the root as a
 * plain View so that any root type is accepted. A missing view stops the binding with the resource
 * name of the view that was not found.
 */
package it.torralin.hb3.evmera.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_trading_wallet_search's content: the search field and the sections' cards. */
public final class FragmentTradingWalletSearchBinding {
    private final View rootView;
    public final EditText searchInputEdit;
    public final LinearLayout investmentsCardsLayout;

    private FragmentTradingWalletSearchBinding(View rootView, EditText searchInputEdit, LinearLayout investmentsCardsLayout) {
        this.rootView = rootView;
        this.searchInputEdit = searchInputEdit;
        this.investmentsCardsLayout = investmentsCardsLayout;
    }

    public View getRoot() {
        return rootView;
    }

    public static FragmentTradingWalletSearchBinding bind(View rootView) {
        EditText searchInputEdit = rootView.findViewById(R.id.search_input_edit);
        LinearLayout cards = rootView.findViewById(R.id.investments_cards_layout);
        // Both lookups run before the check. When both views are missing, the message names only
        // search_input_edit, because the conditional tests that one first.
        if (searchInputEdit == null || cards == null) {
            throw new NullPointerException("Missing required view with ID: "
                + rootView.getResources().getResourceName(searchInputEdit == null ? R.id.search_input_edit : R.id.investments_cards_layout));
        }
        return new FragmentTradingWalletSearchBinding(rootView, searchInputEdit, cards);
    }
}
