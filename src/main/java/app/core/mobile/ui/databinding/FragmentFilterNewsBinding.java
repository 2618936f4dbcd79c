/*
 * Gives typed access to the news filter's views: a title, a search field and two date fields, each
 * field inside its input layout, and the clear and apply buttons. Only bind is offered, so the
 * caller must already hold an inflated view of this layout with a LinearLayout at its root. bind
 * looks the nine views up in a fixed order. It returns the binding only when all of them are
 * found; otherwise it throws, naming the first id that was missing.
 */
package app.core.mobile.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_filter_news: the news' text and period, the clear and apply buttons. */
public final class FragmentFilterNewsBinding {
    /**
     * Reached through getRoot, which returns it as the LinearLayout that bind cast it to.
     */
    private final LinearLayout rootView;

    public final TextView newsFilterTitle;

    /**
     * The layout and its edit text are kept as separate fields: hint and error belong to the
     * TextInputLayout, while typed text belongs to the inner field.
     */
    public final TextInputLayout searchTitleByLayout;

    public final TextInputEditText searchTitleBy;

    public final TextInputLayout fromDateLayout;

    public final TextInputEditText fromDate;

    public final TextInputLayout toDateLayout;

    public final TextInputEditText toDate;

    public final MaterialButton clearFilterButton;

    public final MaterialButton applyFilterButton;

    private FragmentFilterNewsBinding(LinearLayout rootView, TextView newsFilterTitle, TextInputLayout searchTitleByLayout,
                                      TextInputEditText searchTitleBy, TextInputLayout fromDateLayout, TextInputEditText fromDate,
                                      TextInputLayout toDateLayout, TextInputEditText toDate, MaterialButton clearFilterButton,
                                      MaterialButton applyFilterButton) {
        this.rootView = rootView;
        this.newsFilterTitle = newsFilterTitle;
        this.searchTitleByLayout = searchTitleByLayout;
        this.searchTitleBy = searchTitleBy;
        this.fromDateLayout = fromDateLayout;
        this.fromDate = fromDate;
        this.toDateLayout = toDateLayout;
        this.toDate = toDate;
        this.clearFilterButton = clearFilterButton;
        this.applyFilterButton = applyFilterButton;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentFilterNewsBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so after a break it names the view that came
        // back null.
        int id;
        missingId:
        {
            // The order of these checks decides which id is reported when several are missing. For
            // example, with both date layouts absent, from_date_layout is checked first and is the
            // one named.
            id = R.id.news_filter_title;
            TextView newsFilterTitle = rootView.findViewById(id);
            if (newsFilterTitle == null) {
                break missingId;
            }

            id = R.id.search_title_by_layout;
            TextInputLayout searchTitleByLayout = rootView.findViewById(id);
            if (searchTitleByLayout == null) {
                break missingId;
            }

            id = R.id.search_title_by;
            TextInputEditText searchTitleBy = rootView.findViewById(id);
            if (searchTitleBy == null) {
                break missingId;
            }

            id = R.id.from_date_layout;
            TextInputLayout fromDateLayout = rootView.findViewById(id);
            if (fromDateLayout == null) {
                break missingId;
            }

            id = R.id.from_date;
            TextInputEditText fromDate = rootView.findViewById(id);
            if (fromDate == null) {
                break missingId;
            }

            id = R.id.to_date_layout;
            TextInputLayout toDateLayout = rootView.findViewById(id);
            if (toDateLayout == null) {
                break missingId;
            }

            id = R.id.to_date;
            TextInputEditText toDate = rootView.findViewById(id);
            if (toDate == null) {
                break missingId;
            }

            id = R.id.clear_filter_button;
            MaterialButton clearFilterButton = rootView.findViewById(id);
            if (clearFilterButton == null) {
                break missingId;
            }

            id = R.id.apply_filter_button;
            MaterialButton applyFilterButton = rootView.findViewById(id);
            if (applyFilterButton == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even when
            // every child was found.
            return new FragmentFilterNewsBinding((LinearLayout) rootView, newsFilterTitle, searchTitleByLayout, searchTitleBy,
                fromDateLayout, fromDate, toDateLayout, toDate, clearFilterButton, applyFilterButton);
        }
        // getResourceName turns the int id into its full resource name for the message. The local
        // missingId does not clash with the label of the same name, because Java keeps labels and
        // variables apart.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
