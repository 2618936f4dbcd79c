/*
 * Describes one tab page: its pager position, title string resource and fragment factory.
 */
package it.torralin.hb3.evmera.views.tablayout

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

interface CDSTabPageItem {
    val pageId: Int
    @get:StringRes
    val pageTitleResId: Int
    val createFragment: () -> Fragment
}
