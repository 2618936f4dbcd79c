/*
 * Gives typed access to a card row with an icon, texts, an expanded_menu view and three buttons.
 * inflate builds the layout, optionally attaches it, and passes the root straight to the private
 * constructor. There is no separate bind. Each field is filled by FragmentTradingAssetBinding.find
 * with the card as the search root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of trading_asset_founds_item: a security of a dossier. */
public final class TradingAssetFoundsItemBinding {
    public final CardView root;
    public final ImageView icon;
    public final TextView name;
    public final TextView amount;
    public final TextView valuePercent;
    public final TextView value;
    public final View expandedMenu;
    public final Button detailsButton;
    public final Button actionShop;
    public final Button actionShop2;

    private TradingAssetFoundsItemBinding(CardView root) {
        this.root = root;
        icon = FragmentTradingAssetBinding.find(root, R.id.icon);
        name = FragmentTradingAssetBinding.find(root, R.id.name);
        amount = FragmentTradingAssetBinding.find(root, R.id.amount);
        valuePercent = FragmentTradingAssetBinding.find(root, R.id.value_percent);
        value = FragmentTradingAssetBinding.find(root, R.id.value);
        expandedMenu = FragmentTradingAssetBinding.find(root, R.id.expanded_menu);
        detailsButton = FragmentTradingAssetBinding.find(root, R.id.details_button);
        actionShop = FragmentTradingAssetBinding.find(root, R.id.action_shop);
        actionShop2 = FragmentTradingAssetBinding.find(root, R.id.action_shop2);
    }

    public CardView getRoot() {
        return root;
    }

    /**
     * A null parent is acceptable only when attachToParent is false, since parent.addView is
     * called otherwise.
     */
    public static TradingAssetFoundsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.trading_asset_founds_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The cast requires the layout's root to be a CardView, otherwise it throws
        // ClassCastException; the same object becomes the root field and getRoot's result.
        return new TradingAssetFoundsItemBinding((CardView) root);
    }
}
