/*
 * Gives typed access to the news detail layout's date, title and content text views and to its
 * scrolling root. inflate inflates the layout unattached, adds the root to the parent only when
 * asked, and passes it to bind. bind checks all three ids before the private constructor looks the
 * views up again.
 */
package app.core.base.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_news_detail: a news: day, title and text. */
public final class FragmentNewsDetailBinding {
    private final ScrollView rootView;

    public final TextView newDate;
    public final TextView newTitle;
    public final TextView newContent;

    private FragmentNewsDetailBinding(ScrollView rootView) {
        this.rootView = rootView;
        newDate = rootView.findViewById(R.id.new_date);
        newTitle = rootView.findViewById(R.id.new_title);
        newContent = rootView.findViewById(R.id.new_content);
    }

    public ScrollView getRoot() {
        return rootView;
    }

    public static FragmentNewsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false and then adding the root by hand lets both cases
        // share the same bind path. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_news_detail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentNewsDetailBinding bind(View rootView) {
        // The ids are checked in this order, so when several are missing only the first is
        // reported.
        int[] ids = {R.id.new_date, R.id.new_title, R.id.new_content};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The cast requires the layout's root to be a ScrollView.
        return new FragmentNewsDetailBinding((ScrollView) rootView);
    }
}
