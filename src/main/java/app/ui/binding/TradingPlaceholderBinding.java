/*
 * Gives typed access to an image and a text inside a LinearLayout. There is no inflate, so the
 * root passed to bind must come from a layout already inflated. bind looks up the image before the
 * text, stops at the first missing one and throws a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of trading_placeholder: the image and the message of the investments' home without investments. */
public final class TradingPlaceholderBinding {
    private final LinearLayout rootView;

    public final ImageView placeholderImage;

    public final TextView placeholderText;

    private TradingPlaceholderBinding(LinearLayout rootView, ImageView placeholderImage, TextView placeholderText) {
        this.rootView = rootView;
        this.placeholderImage = placeholderImage;
        this.placeholderText = placeholderText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static TradingPlaceholderBinding bind(View rootView) {
        int id;
        // id is updated before each lookup, so after a break it holds the failing id. With
        // placeholder_image missing, placeholder_text is never looked up and the message names
        // placeholder_image.
        missingId:
        {
            id = R.id.placeholder_image;
            ImageView placeholderImage = rootView.findViewById(id);
            if (placeholderImage == null) {
                break missingId;
            }

            id = R.id.placeholder_text;
            TextView placeholderText = rootView.findViewById(id);
            if (placeholderText == null) {
                break missingId;
            }

            return new TradingPlaceholderBinding((LinearLayout) rootView, placeholderImage, placeholderText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
