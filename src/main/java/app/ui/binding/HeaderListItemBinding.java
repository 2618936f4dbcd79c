/*
 * Wraps a list header whose whole layout is a single TextView, so the root is the only view there
 * is.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import it.torralin.evmera.desio.brianza.R;

/** View binding of header_list_item (a header of a list with headers). */
public final class HeaderListItemBinding {
    private final TextView rootView;

    private HeaderListItemBinding(TextView rootView) {
        this.rootView = rootView;
    }

    public TextView getRoot() {
        return rootView;
    }

    public static HeaderListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.header_list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Nothing is looked up. A null view throws NullPointerException with the message rootView, and
     * a root that is not a TextView fails the cast with ClassCastException.
     */
    public static HeaderListItemBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new HeaderListItemBinding((TextView) rootView);
    }
}
