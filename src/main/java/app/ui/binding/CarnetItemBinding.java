/*
 * Binds assegniitalia_item_carnet, whose LinearLayout root holds an icon, five text views and a
 * divider. The inflate overloads inflate the layout without letting the inflater attach it, add it
 * to parent themselves if asked, and then defer to bind. bind resolves every child in a fixed
 * order and builds the immutable holder. Any absent child stops binding with a
 * NullPointerException naming that child's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import it.torralin.evmera.desio.brianza.R;

/**
 * Created only by bind, so all eight fields are non-null and fixed for the instance's lifetime.
 */
public final class CarnetItemBinding {
    private final LinearLayout rootView;
    public final ImageView carnetIcon;
    public final TextView carnetTitle;
    public final TextView carnetSubtitle;
    public final TextView composizionecarnetText;
    public final TextView assegniamanoText;
    public final TextView carnetDettaglio;
    /**
     * Typed as View, so a view of any type with this id satisfies bind.
     */
    public final View divider;

    private CarnetItemBinding(LinearLayout rootView, ImageView carnetIcon, TextView carnetTitle, TextView carnetSubtitle, TextView composizionecarnetText, TextView assegniamanoText, TextView carnetDettaglio, View divider) {
        this.rootView = rootView;
        this.carnetIcon = carnetIcon;
        this.carnetTitle = carnetTitle;
        this.carnetSubtitle = carnetSubtitle;
        this.composizionecarnetText = composizionecarnetText;
        this.assegniamanoText = assegniamanoText;
        this.carnetDettaglio = carnetDettaglio;
        this.divider = divider;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CarnetItemBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the inflater applies none of the root's parent-dependent layout
        // params and the row is left unattached.
        return inflate(inflater, null, false);
    }

    public static CarnetItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is still passed so the inflater can create layout params for the row. It must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.assegniitalia_item_carnet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CarnetItemBinding bind(View rootView) {
        int id;
        // On a null lookup the block is exited with id set to that view's id. For example, a
        // layout lacking both carnetDettaglio and divider reports carnetDettaglio, the earlier of
        // the two.
        missingId:
        {
            id = R.id.carnetIcon;
            ImageView carnetIcon = rootView.findViewById(id);
            if (carnetIcon == null) {
                break missingId;
            }

            id = R.id.carnetTitle;
            TextView carnetTitle = rootView.findViewById(id);
            if (carnetTitle == null) {
                break missingId;
            }

            id = R.id.carnetSubtitle;
            TextView carnetSubtitle = rootView.findViewById(id);
            if (carnetSubtitle == null) {
                break missingId;
            }

            id = R.id.composizionecarnetText;
            TextView composizionecarnetText = rootView.findViewById(id);
            if (composizionecarnetText == null) {
                break missingId;
            }

            id = R.id.assegniamanoText;
            TextView assegniamanoText = rootView.findViewById(id);
            if (assegniamanoText == null) {
                break missingId;
            }

            id = R.id.carnetDettaglio;
            TextView carnetDettaglio = rootView.findViewById(id);
            if (carnetDettaglio == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout.
            return new CarnetItemBinding((LinearLayout) rootView, carnetIcon, carnetTitle, carnetSubtitle, composizionecarnetText, assegniamanoText, carnetDettaglio, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
