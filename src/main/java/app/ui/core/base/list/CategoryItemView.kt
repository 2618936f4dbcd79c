/*
 * A FrameLayout that inflates the category row into itself at construction. Its icon, title and
 * subtitle properties read and write the bound views directly, so the views hold the only copy of
 * each value.
 */
package app.ui.core.base.list

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.ui.core.base.binding.CdsCategoryItemBinding

/** A row of a category list: its icon, title and subtitle. */
class CategoryItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Passing attachToParent as true adds the inflated row as a child of this frame.
     */
    private val binding = CdsCategoryItemBinding.inflate(LayoutInflater.from(context), this, true)

    var icon: Drawable?
        get() = binding.categoryIcon.drawable
        set(value) = binding.categoryIcon.setImageDrawable(value)

    var title: CharSequence?
        get() = binding.categoryTitle.text
        set(value) {
            binding.categoryTitle.text = value
        }

    var subTitle: CharSequence?
        get() = binding.categorySubtitle.text
        set(value) {
            binding.categorySubtitle.text = value
        }
}
