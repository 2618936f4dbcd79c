/*
 * Binds fragment_news in two passes. bind first checks that each of seven ids resolves under the
 * root, then the private constructor looks every one up again to fill the fields. The loading
 * placeholder and the empty-state container are kept as plain View, so any view type with those
 * ids satisfies them.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_news: the news found, their filter, the placeholders of the loading and of an empty search. */
public final class NewsFragmentBinding {
    private final LinearLayout rootView;

    public final TextView newsTitle;
    public final ImageView filterNews;
    public final View loadingPlaceholderNews;
    public final RecyclerView newsRecycler;
    public final View emptyStateView;
    public final TextView emptyTitle;
    public final TextView emptyMessage;

    private NewsFragmentBinding(LinearLayout rootView) {
        this.rootView = rootView;
        newsTitle = rootView.findViewById(R.id.news_title);
        filterNews = rootView.findViewById(R.id.filter_news);
        loadingPlaceholderNews = rootView.findViewById(R.id.loading_placeholder_news);
        newsRecycler = rootView.findViewById(R.id.news_recycler);
        emptyStateView = rootView.findViewById(R.id.empty_state_view);
        emptyTitle = rootView.findViewById(R.id.empty_title);
        emptyMessage = rootView.findViewById(R.id.empty_message);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with false only sets layout params; with attachToParent true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_news, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NewsFragmentBinding bind(View rootView) {
        // This array and the constructor's lookups must list the same ids. An id looked up in the
        // constructor but missing here would leave its field null with no exception.
        int[] ids = {R.id.news_title, R.id.filter_news, R.id.loading_placeholder_news, R.id.news_recycler, R.id.empty_state_view, R.id.empty_title, R.id.empty_message};
        // Checks run in array order and stop at the first miss, so with both news_recycler and
        // empty_title absent the message names news_recycler.
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The root is cast only after every id was found; a root that is not a LinearLayout then
        // throws ClassCastException.
        return new NewsFragmentBinding((LinearLayout) rootView);
    }
}
