/*
 * Shows a list of watchlists as editable cards in a RecyclerView, diffing updates with the
 * watchlist type's own diff callback. The caller supplies a translate function that turns resource
 * strings into displayed text, and an onWatchlistAction callback that takes an action and the
 * watchlist it applies to. onCreateViewHolder inflates each card and checks its views.
 * onBindViewHolder fills them for one watchlist and attaches click and editor listeners, which are
 * handed the view holder and that watchlist.
 */
package it.torralin.hb3.evmera.ui.trading.watchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.binding.FragmentWatchlistItemBinding;
import app.core.base.shared.ui.trading.watchlist.WatchlistEditorActionListener;

import it.torralin.evmera.desio.brianza.R;
import it.torralin.hb3.evmera.views.trading.CDSWatchlist;

import unnamed.WatchlistItemClickListener;

public final class WatchlistAdapter extends ListAdapter {
    public final Function2<WatchlistAction, CDSWatchlist, Unit> onWatchlistAction;
    public final Function1<String, CharSequence> translate;

    /**
     * Kinds of request passed to onWatchlistAction along with the watchlist concerned.
     */
    public enum WatchlistAction {
        ViewDetail,
        Delete,
        Update
    }

    public final class WatchlistViewHolder extends RecyclerView.ViewHolder {
        public final FragmentWatchlistItemBinding ui;
        /**
         * Exposes the owning adapter, so listeners that receive only the holder can reach its
         * callbacks.
         */
        public final WatchlistAdapter adapter = WatchlistAdapter.this;

        public WatchlistViewHolder(FragmentWatchlistItemBinding ui) {
            super(ui.root);
            this.ui = ui;
        }
    }

    public WatchlistAdapter(Function1<? super String, ? extends CharSequence> translate, Function2<? super WatchlistAction, ? super CDSWatchlist, Unit> onWatchlistAction) {
        super(CDSWatchlist.diffCallback);
        // These casts only narrow the wildcard generic types and are unchecked at runtime; the
        // function objects are stored as given.
        this.translate = (Function1<String, CharSequence>) translate;
        this.onWatchlistAction = (Function2<WatchlistAction, CDSWatchlist, Unit>) onWatchlistAction;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        WatchlistViewHolder watchlistViewHolder = (WatchlistViewHolder) holder;
        CDSWatchlist cDSWatchlist = (CDSWatchlist) getItem(i);
        FragmentWatchlistItemBinding fragmentWatchlistItemBinding = watchlistViewHolder.ui;
        TextInputLayout textInputLayout = fragmentWatchlistItemBinding.watchlistNameLayout;
        Function1<String, CharSequence> translate = WatchlistAdapter.this.translate;
        FrameLayout frameLayout = fragmentWatchlistItemBinding.root;
        String string = frameLayout.getContext().getString(R.string.trading_watchlist_name);
        // The hint goes through translate rather than being set straight from the resource, so
        // whatever text translate returns for the resource string is what the user sees.
        textInputLayout.setHint(translate.invoke(string));
        fragmentWatchlistItemBinding.watchlistName.setText(cDSWatchlist.nome);
        TextView textView = fragmentWatchlistItemBinding.watchlistDetail;
        Function1<String, CharSequence> translate2 = WatchlistAdapter.this.translate;
        FrameLayout frameLayout2 = fragmentWatchlistItemBinding.root;
        String string2 = frameLayout2.getContext().getString(R.string.saldoemovimenti_details_cta_key);
        textView.setText(translate2.invoke(string2));
        // Listeners are recreated on every bind because holders are recycled, so each one captures
        // the watchlist bound now. The first argument, 0 or 1, tells the shared listener class
        // whether it serves the detail text or the delete icon.
        fragmentWatchlistItemBinding.watchlistDetail.setOnClickListener(new WatchlistItemClickListener(0, watchlistViewHolder, cDSWatchlist));
        fragmentWatchlistItemBinding.actionDelete.setOnClickListener(new WatchlistItemClickListener(1, watchlistViewHolder, cDSWatchlist));
        // The editor listener also receives the binding, which gives it access to the name field
        // being edited.
        fragmentWatchlistItemBinding.watchlistName.setOnEditorActionListener(new WatchlistEditorActionListener(fragmentWatchlistItemBinding, watchlistViewHolder, cDSWatchlist));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_watchlist_item, parent, false);
        // Id of the view being looked up, reported if it is missing.
        int missingId = R.id.action_delete;
        // Before each lookup its id is recorded in missingId, so on failure the message names the
        // first view not found, and later views are not searched.
        ImageView actionDelete = (ImageView) view.findViewById(R.id.action_delete);
        if (actionDelete != null) {
            missingId = R.id.watchlist_detail;
            TextView watchlistDetail = (TextView) view.findViewById(R.id.watchlist_detail);
            if (watchlistDetail != null) {
                missingId = R.id.watchlist_name;
                TextInputEditText watchlistName = (TextInputEditText) view.findViewById(R.id.watchlist_name);
                if (watchlistName != null) {
                    missingId = R.id.watchlist_name_layout;
                    TextInputLayout watchlistNameLayout = (TextInputLayout) view.findViewById(R.id.watchlist_name_layout);
                    if (watchlistNameLayout != null) {
                        // The layout root must be a CardView; any other root fails this cast.
                        CardView root = (CardView) view;
                        FragmentWatchlistItemBinding binding = new FragmentWatchlistItemBinding(root, actionDelete, watchlistDetail, watchlistName, watchlistNameLayout);
                        return new WatchlistViewHolder(binding);
                    }
                }
            }
        }
        // A missing view is reported as a NullPointerException carrying the resource name, for
        // example the name of action_delete when the delete icon is absent.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
