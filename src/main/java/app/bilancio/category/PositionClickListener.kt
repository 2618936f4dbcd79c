package app.bilancio.category

import androidx.recyclerview.widget.RecyclerView

/** Brings the row at the position tapped (a row expanded) into view. */
class PositionClickListener(private val list: RecyclerView) : (Int) -> Unit {
    override fun invoke(position: Int) = list.smoothScrollToPosition(position)
}
