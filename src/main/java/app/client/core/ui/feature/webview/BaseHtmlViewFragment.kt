package app.client.core.ui.feature.webview

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.navigation.NavArgs
import app.ui.fragment.util.ActivationBaseFragment

/** Base of the screen that shows a web page or an HTML text (HtmlViewFragment). */
open class BaseHtmlViewFragment(@LayoutRes contentLayoutId: Int) : ActivationBaseFragment(contentLayoutId)

/**
 * Safe Args of the HTML screen: its toolbar [title], the page's [url] or, without one, the [html] text it
 * shows (keys "title", "url", "html").
 */
data class HtmlViewArgs(val title: String = "", val url: String? = null, val html: String? = null) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("title", title)
        putString("url", url)
        putString("html", html)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): HtmlViewArgs {
            bundle.classLoader = HtmlViewArgs::class.java.classLoader
            return HtmlViewArgs(bundle.getString("title").orEmpty(), bundle.getString("url"), bundle.getString("html"))
        }
    }
}
