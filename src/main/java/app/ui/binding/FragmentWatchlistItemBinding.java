/*
 * Holds one watchlist row's views, rooted at a CardView, including an editable name field and its
 * surrounding TextInputLayout. The public constructor stores the views a caller already found,
 * with no lookups or checks.
 */
package app.ui.binding;

import android.widget.ImageView;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** View binding of fragment_watchlist_item (WatchlistAdapter looks its views up): a watchlist's row. */
public final class FragmentWatchlistItemBinding {
    public final CardView root;
    public final ImageView actionDelete;
    public final TextView watchlistDetail;
    public final TextInputEditText watchlistName;
    public final TextInputLayout watchlistNameLayout;

    public FragmentWatchlistItemBinding(CardView root, ImageView actionDelete, TextView watchlistDetail,
            TextInputEditText watchlistName, TextInputLayout watchlistNameLayout) {
        this.root = root;
        this.actionDelete = actionDelete;
        this.watchlistDetail = watchlistDetail;
        this.watchlistName = watchlistName;
        this.watchlistNameLayout = watchlistNameLayout;
    }
}
