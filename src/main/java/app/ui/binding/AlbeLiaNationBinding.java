/*
 * Holds typed references to albelia_nation_choose's title, hint, two choice buttons, progress bar
 * and cancel button. bind first checks that every id in its list resolves, and throws a
 * NullPointerException naming the first one that does not. Only after that check does the private
 * constructor look up the same views again and store them.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import it.torralin.evmera.desio.brianza.R;

/** View binding of albelia_nation_choose: the secure call's choice of Italy or abroad. */
public final class AlbeLiaNationBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull public final TextView pageTitle;
    @NonNull public final TextView hintTextView;
    @NonNull public final Button italyButton;
    @NonNull public final Button internationalButton;
    @NonNull public final ProgressBar loading;
    @NonNull public final Button cancelButton;

    /**
     * Private, so it runs only after bind has checked these ids. That is why the lookups here find
     * views even though they are not checked again.
     */
    private AlbeLiaNationBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        pageTitle = rootView.findViewById(R.id.page_title);
        hintTextView = rootView.findViewById(R.id.hint_text_view);
        italyButton = rootView.findViewById(R.id.italy_button);
        internationalButton = rootView.findViewById(R.id.international_button);
        loading = rootView.findViewById(R.id.loading);
        cancelButton = rootView.findViewById(R.id.cancel_button);
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AlbeLiaNationBinding bind(@NonNull View rootView) {
        // The order of this array decides which id is reported when more than one view is missing.
        int[] ids = {R.id.page_title, R.id.hint_text_view, R.id.italy_button, R.id.international_button, R.id.loading, R.id.cancel_button};
        for (int id : ids) {
            if (rootView.findViewById(id) == null) {
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
            }
        }
        // Throws ClassCastException if the root view is not a LinearLayout.
        return new AlbeLiaNationBinding((LinearLayout) rootView);
    }
}
