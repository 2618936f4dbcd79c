package app.ui.fragment.util

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

/** Back to the previous screen of the graph. */
fun Fragment.navigateBack() {
    findNavController().navigateUp()
}
