/*
 * Gives typed access to nine views of an inflated layout rooted in a FrameLayout: two text
 * headers, a search field, a RecyclerView, an empty-state group with its title and description,
 * and a loading view. Only bind creates instances. It looks each child up in turn, stops with a
 * NullPointerException at the first that is absent, and passes the found views to the private
 * constructor in the order of its parameters. Because of that check, no public field of a built
 * binding is null.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.material.textfield.TextInputLayout;
import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_categorie_movimenti_tag_list: the search, the tags, the empty placeholder. */
public final class FragmentCategorieMovimentiTagListBinding {
    private final FrameLayout rootView;

    public final TextView categorieMovimentiTagTopSectionTitle;
    public final TextView categorieMovimentiTagsDescriptionLabel;
    /**
     * The TextInputLayout and the EditText below are each looked up from the root by their own id,
     * so neither field is reached through the other.
     */
    public final TextInputLayout searchTag;
    public final EditText textInputSearchTag;
    public final RecyclerView categorieMovimentiTagList;
    /**
     * Typed only as View, so callers get visibility and listeners but must cast for anything
     * specific to its real class.
     */
    public final View categorieMovimentiEmptyPlaceholder;
    public final TextView categorieMovimentiEmptyPlaceholderTitle;
    public final TextView categorieMovimentiEmptyPlaceholderDescription;
    /**
     * Also only a View; the binding itself never switches this view, the placeholder or the list
     * on or off.
     */
    public final View loadingPlaceholder;

    private FragmentCategorieMovimentiTagListBinding(FrameLayout rootView, TextView categorieMovimentiTagTopSectionTitle, TextView categorieMovimentiTagsDescriptionLabel, TextInputLayout searchTag, EditText textInputSearchTag, RecyclerView categorieMovimentiTagList, View categorieMovimentiEmptyPlaceholder, TextView categorieMovimentiEmptyPlaceholderTitle, TextView categorieMovimentiEmptyPlaceholderDescription, View loadingPlaceholder) {
        this.rootView = rootView;
        this.categorieMovimentiTagTopSectionTitle = categorieMovimentiTagTopSectionTitle;
        this.categorieMovimentiTagsDescriptionLabel = categorieMovimentiTagsDescriptionLabel;
        this.searchTag = searchTag;
        this.textInputSearchTag = textInputSearchTag;
        this.categorieMovimentiTagList = categorieMovimentiTagList;
        this.categorieMovimentiEmptyPlaceholder = categorieMovimentiEmptyPlaceholder;
        this.categorieMovimentiEmptyPlaceholderTitle = categorieMovimentiEmptyPlaceholderTitle;
        this.categorieMovimentiEmptyPlaceholderDescription = categorieMovimentiEmptyPlaceholderDescription;
        this.loadingPlaceholder = loadingPlaceholder;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Takes a root the caller has already inflated, since no inflate method exists here. The order
     * of the checks matters only for the message: if both the list and the loading view are
     * missing, the exception names categorieMovimentiTagList because it is checked earlier.
     */
    public static FragmentCategorieMovimentiTagListBinding bind(View rootView) {
        TextView categorieMovimentiTagTopSectionTitle = rootView.findViewById(R.id.categorieMovimentiTagTopSectionTitle);
        if (categorieMovimentiTagTopSectionTitle == null) {
            // getResourceName turns the numeric id into its full package:type/name form so the
            // message is readable, and it is computed only on the failing path.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiTagTopSectionTitle));
        }
        TextView categorieMovimentiTagsDescriptionLabel = rootView.findViewById(R.id.categorieMovimentiTagsDescriptionLabel);
        if (categorieMovimentiTagsDescriptionLabel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiTagsDescriptionLabel));
        }
        TextInputLayout searchTag = rootView.findViewById(R.id.searchTag);
        if (searchTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.searchTag));
        }
        EditText textInputSearchTag = rootView.findViewById(R.id.textInputSearchTag);
        if (textInputSearchTag == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.textInputSearchTag));
        }
        RecyclerView categorieMovimentiTagList = rootView.findViewById(R.id.categorieMovimentiTagList);
        if (categorieMovimentiTagList == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiTagList));
        }
        View categorieMovimentiEmptyPlaceholder = rootView.findViewById(R.id.categorieMovimentiEmptyPlaceholder);
        if (categorieMovimentiEmptyPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiEmptyPlaceholder));
        }
        TextView categorieMovimentiEmptyPlaceholderTitle = rootView.findViewById(R.id.categorieMovimentiEmptyPlaceholderTitle);
        if (categorieMovimentiEmptyPlaceholderTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiEmptyPlaceholderTitle));
        }
        TextView categorieMovimentiEmptyPlaceholderDescription = rootView.findViewById(R.id.categorieMovimentiEmptyPlaceholderDescription);
        if (categorieMovimentiEmptyPlaceholderDescription == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.categorieMovimentiEmptyPlaceholderDescription));
        }
        // This is the last check; passing it means all nine lookups returned a view.
        View loadingPlaceholder = rootView.findViewById(R.id.loadingPlaceholder);
        if (loadingPlaceholder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.loadingPlaceholder));
        }
        // The cast to FrameLayout happens only after every child was found, so a root of the wrong
        // type that is also missing children reports the missing child first.
        return new FragmentCategorieMovimentiTagListBinding((FrameLayout) rootView, categorieMovimentiTagTopSectionTitle, categorieMovimentiTagsDescriptionLabel, searchTag, textInputSearchTag, categorieMovimentiTagList, categorieMovimentiEmptyPlaceholder, categorieMovimentiEmptyPlaceholderTitle, categorieMovimentiEmptyPlaceholderDescription, loadingPlaceholder);
    }
}
