/*
 * Gives typed access to the information layout's link list, disclaimer row and disclaimer text.
 * inflate creates the layout, and bind checks that each of the three views exists before wrapping
 * the root.
 */
package app.core.ui.screens.profile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_information: the rows of the bank's pages and the disclaimer. */
public final class FragmentInformationBinding {
    private final LinearLayout rootView;

    public final LinearLayout linksLayout;
    public final LinearLayout disclaimerLayout;
    public final TextView disclaimerText;

    private FragmentInformationBinding(LinearLayout rootView) {
        this.rootView = rootView;
        linksLayout = rootView.findViewById(R.id.links_layout);
        disclaimerLayout = rootView.findViewById(R.id.disclaimer_layout);
        disclaimerText = rootView.findViewById(R.id.disclaimer_text);
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_information, parent, false);
        // The view is inflated unattached and added by hand, so parent must be non-null when
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentInformationBinding bind(View rootView) {
        int[] ids = {R.id.links_layout, R.id.disclaimer_layout, R.id.disclaimer_text};
        for (int id : ids) {
            // A missing view fails here with its resource name, rather than later as a null field.
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // The root itself must be a LinearLayout, or this cast throws.
        return new FragmentInformationBinding((LinearLayout) rootView);
    }
}
