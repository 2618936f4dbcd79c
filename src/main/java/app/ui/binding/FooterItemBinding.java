/*
 * Wraps the inflated footer_item layout, whose FrameLayout root must contain the view with ID
 * footer_title. inflate builds the layout and passes it to bind, which checks that view is present
 * before the private constructor stores both.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import it.torralin.evmera.desio.brianza.R;

/** View binding of footer_item: the closing row of a list, with its title. */
public final class FooterItemBinding {
    private final FrameLayout rootView;

    public final TextView footerTitle;

    private FooterItemBinding(FrameLayout rootView) {
        this.rootView = rootView;
        footerTitle = rootView.findViewById(R.id.footer_title);
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FooterItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters even though attachToRoot is false. The view is
        // attached by hand below, so parent must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.footer_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FooterItemBinding bind(View rootView) {
        if (rootView.findViewById(R.id.footer_title) == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footer_title));
        }
        return new FooterItemBinding((FrameLayout) rootView);
    }
}
