/*
 * Shows a titled, vertical list of category rows inside a frame, taking its title from XML
 * attributes or the title property. Callers replace the rows with setCategories and register a row
 * click callback with setCategoryClickListener. Both the title setter and setCategories end in
 * refreshViews, which rebinds the title text and tells the adapter that the whole list changed.
 * The category items are Parcelable, written to and rebuilt from a Parcel in a fixed field order.
 */
package it.torralin.hb3.evmera.views

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.recyclerview.widget.RecyclerView
import app.ui.core.base.binding.CdsMultipleCategoriesBinding
import app.ui.core.base.list.CategoryItemView
import it.torralin.evmera.desio.brianza.R.styleable as StyleableAttrs

class CDSMultipleCategories(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private lateinit var binding: CdsMultipleCategoriesBinding
    var title: CharSequence? = null
        set(value) {
            field = value
            refreshViews()
        }

    /**
     * Owned by this view and shared by reference with the adapter, so refreshViews only has to
     * call notifyDataSetChanged after the list is edited in place.
     */
    private val categories = arrayListOf<CDSMultipleCategoriesItem>()
    private lateinit var adapter: CategoryAdapter

    /**
     * The binding and the adapter are created before the styled attributes are read, because
     * assigning title runs refreshViews, which touches both lateinit fields and would throw if
     * either were still unset.
     */
    init {
        CdsMultipleCategoriesBinding.inflate(LayoutInflater.from(context))
            .let {
                binding = it
                addView(binding.root)
            }

        binding.cdsMcList.setHasFixedSize(false)
        // With nested scrolling off, the list does not dispatch nested scroll events to a
        // scrolling parent.
        binding.cdsMcList.isNestedScrollingEnabled = false

        adapter = CategoryAdapter(context, categories)
        binding.cdsMcList.adapter = adapter


        // The title comes from index 0 of the CdsMultipleCategories styleable, and recycle in
        // finally releases the TypedArray even if reading throws.
        context.theme.obtainStyledAttributes(attrs, StyleableAttrs.CdsMultipleCategories, 0, 0)
            .run {
                try {
                    title = getString(0)
                    refreshViews()
                } finally {
                    recycle()
                }
            }
    }


    fun setCategoryClickListener(click: (position: Int, category: CDSMultipleCategoriesItem) -> Unit) {
        adapter.clickListener = click
    }

    private fun refreshViews() {
        binding.cdsMcTitle.text = title
        adapter.notifyDataSetChanged()

        invalidate()
        requestLayout()
    }

    /**
     * The elements are copied into the owned list instead of keeping the caller's list, so later
     * edits to list do not reach the adapter until setCategories is called again.
     */
    fun setCategories(list: ArrayList<CDSMultipleCategoriesItem>) {
        this.categories.apply {
            clear()
            addAll(list)
        }
        refreshViews()
    }

    open class CDSMultipleCategoriesItem(
        val title: CharSequence,
        val subtitle: CharSequence,
        val iconRes: Int,
        val badge: Int?
    ) : Parcelable {

        /**
         * The optional badge is written as a flag int followed by the value: a badge of 3 writes 1
         * then 3, and a null badge writes only 0. createFromParcel reads the fields in exactly
         * this order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.run {
                TextUtils.writeToParcel(title, parcel, 0)
                TextUtils.writeToParcel(subtitle, parcel, 0)
                writeInt(iconRes)
                badge?.let {
                    writeInt(1)
                    writeInt(it)
                } ?: writeInt(0)
            }

        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<CDSMultipleCategoriesItem> {
            override fun createFromParcel(parcel: Parcel): CDSMultipleCategoriesItem {
                // Reads the flag int first and reads a badge value only when the flag is non-zero,
                // mirroring writeToParcel.
                return CDSMultipleCategoriesItem(
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readInt().let { if (it != 0) parcel.readInt() else null })
            }

            override fun newArray(size: Int): Array<CDSMultipleCategoriesItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    class CategoryAdapter(
        context: Context,
        private val items: ArrayList<CDSMultipleCategoriesItem>
    ) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

        var clickListener: ((position: Int, category: CDSMultipleCategoriesItem) -> Unit)? =
            null

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): CategoryViewHolder {

            return CategoryViewHolder(
                CategoryItemView(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
            )
        }

        override fun getItemCount(): Int {
            return items.size
        }


        override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
            items[position].let {
                holder.binding.run {
                    icon = AppCompatResources.getDrawable(holder.itemView.context, it.iconRes)
                    title = it.title
                    subTitle = it.subtitle
                }

                // clickListener is looked up when the row is tapped, so a listener set after
                // binding is still the one that gets used.
                holder.itemView.setOnClickListener { _ -> clickListener?.invoke(position, it) }
            }
        }


        class CategoryViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val binding = (view as CategoryItemView)
        }


    }
}
