package it.torralin.hb3.evmera

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

/**
 * A top-level screen of the main graph whose feature is not in the build yet: it shows the
 * destination's title (its label in main_navigation).
 */
class TopLevelPlaceholderFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 20f
            text = NavHostFragment.findNavController(this@TopLevelPlaceholderFragment).currentDestination?.label
        }
}
