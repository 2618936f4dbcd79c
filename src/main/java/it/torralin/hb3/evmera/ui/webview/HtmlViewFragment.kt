/*
 * Shows either a remote page or an inline HTML snippet in a WebView, chosen from the navigation
 * arguments. The WebView is configured first, including a listener that hands downloads to other
 * apps, and only then is content loaded. A null or blank url selects the HTML path.
 */
package it.torralin.hb3.evmera.ui.webview

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import androidx.navigation.fragment.navArgs
import app.client.core.ui.databinding.FragmentHtmlViewBinding
import app.client.core.ui.feature.webview.BaseHtmlViewFragment
import app.client.core.ui.feature.webview.HtmlViewArgs
import app.ui.fragment.util.setupToolbar
import it.torralin.evmera.desio.brianza.R

class HtmlViewFragment : BaseHtmlViewFragment(R.layout.fragment_html_view) {

    val args: HtmlViewArgs by navArgs()

    lateinit var binding: FragmentHtmlViewBinding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentHtmlViewBinding.bind(view)
        binding.webView.apply {
            setupToolbar(args.title)
            with(settings) {
                // Prefers cached copies even if expired. Because clearCache(true) runs below
                // before any load, the first load still comes from the network.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = false
                domStorageEnabled = true
                setSupportMultipleWindows(false)
                setNeedInitialFocus(false)
                databaseEnabled = true
                allowFileAccess = true
                setSupportZoom(false)
                layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
                setUseWideViewPort(true)
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            // Also deletes disk files, not just memory, before the content is loaded.
            clearCache(true)
            clearHistory()
            isHorizontalScrollBarEnabled = false
            scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            // Downloads are handed to another app via ACTION_VIEW; if no app can handle the URL,
            // the download is ignored.
            setDownloadListener { url, _, _, _, _ ->
                val i = Intent(Intent.ACTION_VIEW)
                i.data = Uri.parse(url)
                try {
                    startActivity(i)
                } catch (e: ActivityNotFoundException) {
                }
            }
        }

        // Both null and whitespace-only urls, such as " ", take the inline HTML path.
        if (args.url.isNullOrBlank()) {
            // Relative references in the snippet resolve against app resources. For example, html
            // "<p>Hi</p>" becomes a full document with that paragraph in the body, and a null html
            // yields an empty body.
            binding.webView.loadDataWithBaseURL("file:///android_res/", buildString {
                append("<!DOCTYPE html><html>\n").append("<head>\n")
                        .append(" <meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1, user-scalable=0\" />")
                        .append("</head>\n").append("<body>\n").append(args.html ?: "").append("</body>\n").append("</html>")
            }, "text/html", "UTF-8", "")
        } else {
            // url is non-blank here, so the empty-string default only satisfies its nullable type.
            binding.webView.loadUrl(args.url ?: "")
        }
    }
}
