/*
 * Shows a list of CarouselImage items as cards in a RecyclerView. The ListAdapter diffs each
 * submitted list with the item callback below. onCreateViewHolder inflates one card per holder.
 * onBindViewHolder then fills in the title, its weight, the decoded image and the tap handler.
 */
package app.ui.carousel

import android.graphics.BitmapFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import it.torralin.evmera.desio.brianza.R

/** An item of an image carousel: its [title], its image (bytes, none for a text-only card) and whether it is [highlighted] (e.g. unread). */
data class CarouselImage(val title: CharSequence?, val image: ByteArray? = null, val highlighted: Boolean = false)

/** The carousel's cards (item_carousel_image); a tap gives [onClick] the card's position. */
class ImageCarouselAdapter(private val onClick: (Int) -> Unit) :
    ListAdapter<CarouselImage, ImageCarouselAdapter.Card>(object : DiffUtil.ItemCallback<CarouselImage>() {
        /**
         * Items count as the same only when they are the same instance, so a new list of equal
         * copies is diffed as removals and insertions rather than as unchanged rows.
         */
        override fun areItemsTheSame(oldItem: CarouselImage, newItem: CarouselImage) = oldItem === newItem
        override fun areContentsTheSame(oldItem: CarouselImage, newItem: CarouselImage) = oldItem == newItem
    }) {

    class Card(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.carousel_image)!!
        val title: TextView = view.findViewById(R.id.carousel_image_title)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Card(LayoutInflater.from(parent.context).inflate(R.layout.item_carousel_image, parent, false))

    override fun onBindViewHolder(holder: Card, position: Int) {
        val item = getItem(position)
        holder.title.text = item.title
        holder.title.setTypeface(null, if (item.highlighted) android.graphics.Typeface.BOLD else android.graphics.Typeface.NORMAL)
        // decodeByteArray returns null when the bytes cannot be decoded, so an unreadable image
        // hides the image view just as a text-only card does.
        val bitmap = item.image?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        holder.image.visibility = if (bitmap != null) View.VISIBLE else View.GONE
        // A null bitmap also clears whatever image a recycled holder showed for an earlier item.
        holder.image.setImageBitmap(bitmap)
        // The position is read at tap time rather than captured at bind time, so it follows later
        // inserts and moves. If the item has been removed meanwhile, it is
        // RecyclerView.NO_POSITION (-1).
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition) }
    }
}
