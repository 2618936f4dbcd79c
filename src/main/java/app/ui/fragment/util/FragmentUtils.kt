package app.ui.fragment.util

import androidx.fragment.app.Fragment
import com.google.android.material.button.MaterialButton

/** The screens' helpers under the object name the savings books' filter calls them by. */
object FragmentUtils {
    fun setupToolbarAndSystemBackWithDefaultAction(fragment: Fragment, title: CharSequence) =
        fragment.setupToolbarAndSystemBackWithDefaultAction(title)

    fun setSameSizeFilterButtons(fragment: Fragment, leftBtn: MaterialButton, rightBtn: MaterialButton) =
        fragment.setSameSizeFilterButtons(leftBtn, rightBtn)
}
