/*
 * Binds the layout_desktop_splash views. bind looks up the logo image and the text view by id
 * under the given root, which it casts to LinearLayout, and keeps them with that root. There is no
 * inflate here, and FragmentDesktopDispositiveBinding reaches this binding through its
 * splash_screen view.
 */
package app.lib.core.presentation.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of layout_desktop_splash: the bank's logo and a text under it. */
public final class LayoutDesktopSplashBinding {
    private final LinearLayout rootView;

    public final ImageView logo;

    public final TextView textView;

    private LayoutDesktopSplashBinding(LinearLayout rootView, ImageView logo, TextView textView) {
        this.rootView = rootView;
        this.logo = logo;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutDesktopSplashBinding bind(View rootView) {
        ImageView logo = rootView.findViewById(R.id.logo);
        TextView textView = rootView.findViewById(R.id.text_view);
        // If either view is missing, this throws NullPointerException naming the layout.
        if (logo == null || textView == null) {
            throw new NullPointerException("Missing required view in layout_desktop_splash");
        }
        return new LayoutDesktopSplashBinding((LinearLayout) rootView, logo, textView);
    }
}
