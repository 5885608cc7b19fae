/*
 * Gives each grid cell offsets so that the outer edges and the gaps between columns all come to
 * margin pixels.
 */
package com.vellalia.charging.widget

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.vellalia.charging.utils.dip2px

/**
 * Equal spacing of marginDp dp around the cells of a grid with spanCount columns.
 */
class RecyclerViewMarginDecoration(context: Context, private val spanCount: Int, marginDp: Int) :
    RecyclerView.ItemDecoration() {

    private val margin = context.dip2px(marginDp.toFloat())

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // With spanCount 3 and margin 30, columns get left/right 30/10, 20/20 and 10/30, so each
        // inner gap sums to 30.
        outRect.left = margin - column * margin / spanCount
        outRect.right = (column + 1) * margin / spanCount
        // Only the first row gets a top; every cell's bottom then separates the rows.
        if (position < spanCount) outRect.top = margin
        outRect.bottom = margin
    }
}
