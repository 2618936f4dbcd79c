/*
 * Holds the views of one security row in a watchlist's detail list as public final fields, rooted
 * at a CardView. It has no inflate or bind. The public constructor stores the views the caller
 * already found, without any checks.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.material.imageview.ShapeableImageView;

/** View binding of fragment_watchlist_detail_item (WatchlistDetailAdapter looks its views up): a security of a watchlist. */
public final class FragmentWatchlistDetailItemBinding {
    public final CardView root;
    public final ImageView actionDelete;
    public final TextView amountPercent;
    public final TextView description;
    /**
     * A plain View, so any view type in the layout can fill it.
     */
    public final View divider;
    public final ShapeableImageView icon;
    public final TextView name;
    public final RelativeLayout subItem;
    public final TextView watchlistDetail;

    public FragmentWatchlistDetailItemBinding(CardView root, ImageView actionDelete, TextView amountPercent, TextView description,
            View divider, ShapeableImageView icon, TextView name, RelativeLayout subItem, TextView watchlistDetail) {
        this.root = root;
        this.actionDelete = actionDelete;
        this.amountPercent = amountPercent;
        this.description = description;
        this.divider = divider;
        this.icon = icon;
        this.name = name;
        this.subItem = subItem;
        this.watchlistDetail = watchlistDetail;
    }
}
