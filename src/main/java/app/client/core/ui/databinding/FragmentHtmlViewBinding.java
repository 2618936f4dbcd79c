/*
 * Binds the fragment_html_view layout, whose root must be a FrameLayout holding a WebView with id
 * webView. inflate builds the view tree, and bind checks it and wraps it.
 */
package app.client.core.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import it.torralin.evmera.desio.brianza.R;

/** View binding of fragment_html_view. */
public final class FragmentHtmlViewBinding {
    private final FrameLayout rootView;

    public final WebView webView;

    private FragmentHtmlViewBinding(FrameLayout rootView, WebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    public FrameLayout getRoot() {
        return rootView;
    }

    public static FragmentHtmlViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentHtmlViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root, which bind needs.
        // addView attaches it separately, so parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_html_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentHtmlViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.webView;
            WebView webView = rootView.findViewById(id);
            if (webView == null) {
                break missingId;
            }

            return new FragmentHtmlViewBinding((FrameLayout) rootView, webView);
        }
        // Reached only when the break fires. id still holds R.id.webView, so the message names the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
