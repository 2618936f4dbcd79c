/*
 * Exposes a single web view; the constructor stores the second argument, richMessageWebview, not
 * the root.
 */
package app.ui.binding;

import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class WebViewBinding {
    @NonNull public final WebView webView;


    public WebViewBinding(@NonNull WebView rootView, @NonNull WebView richMessageWebview) {
        this.webView = richMessageWebview;
    }




}
