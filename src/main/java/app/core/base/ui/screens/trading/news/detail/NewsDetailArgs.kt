/*
 * Carries a single news item as a Parcelable under the key "news". fromBundle throws
 * IllegalArgumentException when the key is absent, because the argument has no default.
 */
package app.core.base.ui.screens.trading.news.detail

import android.os.Bundle
import androidx.navigation.NavArgs
import it.torralin.hb3.evmera.views.trading.CDSNew

/** Safe Args of a news' detail: the news. */
data class NewsDetailArgs(val news: CDSNew) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putParcelable("news", news) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): NewsDetailArgs {
            // The class loader is set so that the news Parcelable can be unparcelled.
            bundle.classLoader = NewsDetailArgs::class.java.classLoader
            return NewsDetailArgs(bundle.getParcelable("news")
                ?: throw IllegalArgumentException("Argument \"news\" is missing and does not have an android:defaultValue"))
        }
    }
}
