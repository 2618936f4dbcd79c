/*
 * Binds news_item, a LinearLayout row with a date text and a title text. There is no inflate: bind
 * takes a row already inflated elsewhere, and since the constructor is private, bind is the only
 * way to get a binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of news_item (a news of the list: its day and title). */
public final class NewsItemBinding {
    private final LinearLayout rootView;

    public final TextView newsItemDate;
    public final TextView newsItemTitle;

    private NewsItemBinding(LinearLayout rootView, TextView newsItemDate, TextView newsItemTitle) {
        this.rootView = rootView;
        this.newsItemDate = newsItemDate;
        this.newsItemTitle = newsItemTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static NewsItemBinding bind(View rootView) {
        int id;
        missingId:
        {
            // If the date is missing, the title is never searched, and id still names
            // news_item_date in the exception.
            id = R.id.news_item_date;
            TextView newsItemDate = rootView.findViewById(id);
            if (newsItemDate == null) {
                break missingId;
            }
            id = R.id.news_item_title;
            TextView newsItemTitle = rootView.findViewById(id);
            if (newsItemTitle == null) {
                break missingId;
            }
            // The cast to LinearLayout runs only after both texts were found.
            return new NewsItemBinding((LinearLayout) rootView, newsItemDate, newsItemTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
