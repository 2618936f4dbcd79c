/*
 * Holds typed references to the cds_news_scroller layout's views: a title, a RecyclerView of news
 * and a button, under a LinearLayout root. The inflate methods build the layout and pass its root
 * to bind, which looks up each view by id in order and throws at the first one missing.
 */
package app.core.mobile.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of cds_news_scroller. */
public final class CdsNewsScrollerBinding {
    /**
     * Returned by getRoot. bind casts the root to LinearLayout, so a root of another type makes
     * bind throw ClassCastException.
     */
    private final LinearLayout rootView;

    public final TextView listTitle;
    public final RecyclerView newsList;
    public final Button allButton;

    private CdsNewsScrollerBinding(LinearLayout rootView, TextView listTitle, RecyclerView newsList, Button allButton) {
        this.rootView = rootView;
        this.listTitle = listTitle;
        this.newsList = newsList;
        this.allButton = allButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching.
     */
    public static CdsNewsScrollerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CdsNewsScrollerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The root is added by hand only when attachToParent is true,
        // and parent must then be non-null.
        View root = inflater.inflate(R.layout.cds_news_scroller, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CdsNewsScrollerBinding bind(View rootView) {
        // id is set before each lookup, so after a break it still names the view that was not
        // found.
        int id;
        // Each failed lookup breaks out to the single error path below; only a full set of views
        // reaches the return.
        missingId:
        {
            id = R.id.list_title;
            TextView listTitle = rootView.findViewById(id);
            if (listTitle == null) {
                break missingId;
            }
            id = R.id.news_list;
            RecyclerView newsList = rootView.findViewById(id);
            if (newsList == null) {
                break missingId;
            }
            id = R.id.all_button;
            Button allButton = rootView.findViewById(id);
            if (allButton == null) {
                break missingId;
            }
            return new CdsNewsScrollerBinding((LinearLayout) rootView, listTitle, newsList, allButton);
        }
        // Turns the id into its resource name for the message, e.g. package:id/news_list when the
        // list is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
