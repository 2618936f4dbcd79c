package app.ui.fragment.util

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Whether the form was opened from the menu (the stack it was opened on), e.g. for its acceptance messages. */
fun Fragment.getFragmentStack(): Boolean = isFromMenu()

/** Back from a form: to the navigation's root when opened from the menu, else the previous screen. */
fun Fragment.isFromMenuNavigateRoot() {
    if (isFromMenu()) goBackToNavigationRoot() else findNavController().popBackStack()
}
