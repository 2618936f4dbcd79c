/*
 * Builds one category row by inflating bilancio_category_item and wrapping its root and its icon,
 * name and total views in a CategoryItemBinding. The row is added as a child only when attach is
 * true. A missing child view throws a NullPointerException that names the resource.
 */
package app.bilancio.base.outcome

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.CategoryItemBinding
import com.google.android.material.imageview.ShapeableImageView
import it.torralin.evmera.desio.brianza.R

class CategoryItemView(context: Context, attach: Boolean = false) : RelativeLayout(context) {
    /**
     * Set in init, so it is always ready once the constructor returns.
     */
    lateinit var binding : CategoryItemBinding
    init {
        // The row is inflated against this view's layout params but not attached. Without attach,
        // the caller must add binding's root itself.
        val itemRoot = LayoutInflater.from(context).inflate(R.layout.bilancio_category_item, this, false)
        if (attach) addView(itemRoot)
        // Fails like a generated view binding when a child view is missing
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + itemRoot.resources.getResourceName(id))
        binding = CategoryItemBinding(
            itemRoot as RelativeLayout,
                    itemRoot.findViewById<ShapeableImageView>(R.id.category_icon) ?: missingView(R.id.category_icon),
                    itemRoot.findViewById<TextView>(R.id.category_name) ?: missingView(R.id.category_name),
                    itemRoot.findViewById<TextView>(R.id.category_total) ?: missingView(R.id.category_total)
                )
    }
}
