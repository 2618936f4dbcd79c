/*
 * Gives each cell of a RecyclerView grid offsets so that the gaps between columns and rows come
 * out equal. The column and whether the item sits in the first row come from the
 * GridLayoutManager's span lookup when there is one, and otherwise from the adapter position
 * modulo spanCount. The horizontal spacing is then split between each cell's left and right sides.
 */
package app.ui.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Even spacing between the cells of a grid of [spanCount] columns; with [includeEdge] also at its edges. */
class GridSpacingDecoration(
    private val spanCount: Int,
    private val verticalSpacing: Int,
    private val horizontalSpacing: Int,
    private val includeEdge: Boolean = false,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // An item being removed or not yet laid out has no adapter position, so its outRect is
        // left as it was passed in.
        if (position == RecyclerView.NO_POSITION) return
        val lookup = (parent.layoutManager as? GridLayoutManager)?.spanSizeLookup
        val column = lookup?.getSpanIndex(position, spanCount) ?: (position % spanCount)
        val firstRow = lookup?.let { it.getSpanGroupIndex(position, spanCount) == 0 } ?: (position < spanCount)
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. Each inner gap therefore sums to 30,
            // and both outer edges get 30.
            outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
            outRect.right = (column + 1) * horizontalSpacing / spanCount
            outRect.bottom = verticalSpacing
            if (firstRow) outRect.top = verticalSpacing
        } else {
            // Without edges, the same numbers give column 0 left 0 and right 20, column 1 left 10
            // and right 10, and column 2 left 20 and right 0. Integer division can shift a pixel.
            outRect.left = column * horizontalSpacing / spanCount
            outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
            if (!firstRow) outRect.top = verticalSpacing
        }
    }
}
