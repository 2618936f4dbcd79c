/*
 * Finds a progress bar, a logo and a title text inside an inflated loader layout and bundles them
 * into one object. bind walks the ids in a fixed order and fails fast on the first view it does
 * not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import it.torralin.evmera.desio.brianza.R;

public final class LoaderBinding {
    public final ProgressBar loader;

    public final ImageView logo;

    public final TextView titleText;

    /**
     * The labeled block lets each failed lookup jump to one shared error path while id still holds
     * the id that failed. For example, if the logo is absent, the message names R.id.logo and the
     * text lookup never runs. rootView must be a ConstraintLayout, or the final cast throws.
     */
    public static LoaderBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.loader;
            ProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.textView;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new LoaderBinding((ConstraintLayout) rootView, progressBar, logo, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LoaderBinding(ConstraintLayout rootView, ProgressBar progressBar, ImageView logo, TextView titleText) {

        this.loader = progressBar;
        this.logo = logo;
        this.titleText = titleText;
    }
}
