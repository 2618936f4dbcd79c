/*
 * Binds the watchlist detail layout: a subtitle, the securities' RecyclerView and the empty
 * placeholder, which gets its own nested binding. bind first checks that all three ids resolve,
 * and only then builds the binding. The constructor looks the same views up again on the
 * LinearLayout root.
 */
package app.banking.mobile.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.binding.WatchlistEmptyBinding;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_watchlist_detail: a watchlist's securities, with the placeholder shown when there are none. */
public final class FragmentWatchlistDetailBinding {
    private final LinearLayout rootView;

    public final TextView watchlistSubtitle;
    public final RecyclerView watchlistRecycler;
    public final WatchlistEmptyBinding containerNoWatchList;

    private FragmentWatchlistDetailBinding(LinearLayout rootView) {
        this.rootView = rootView;
        watchlistSubtitle = rootView.findViewById(R.id.watchlist_subtitle);
        watchlistRecycler = rootView.findViewById(R.id.watchlist_recycler);
        // The placeholder container is the root handed to the nested binding, so that binding's
        // own checks run on this container's children.
        containerNoWatchList = WatchlistEmptyBinding.bind(rootView.findViewById(R.id.container_no_watch_list));
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentWatchlistDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_watchlist_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentWatchlistDetailBinding bind(View rootView) {
        // Ids are checked in this order, so the error names the first missing one, e.g. the
        // recycler when only the subtitle is present.
        int[] ids = {R.id.watchlist_subtitle, R.id.watchlist_recycler, R.id.container_no_watch_list};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // A root that is not a LinearLayout fails here with ClassCastException, after the id
        // checks pass.
        return new FragmentWatchlistDetailBinding((LinearLayout) rootView);
    }
}
