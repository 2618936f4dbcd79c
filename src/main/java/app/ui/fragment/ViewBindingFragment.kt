package app.ui.fragment

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment

/** A screen of one layout, whose view binding it makes in onViewCreated. */
abstract class ViewBindingFragment(@LayoutRes contentLayoutId: Int) : Fragment(contentLayoutId)
