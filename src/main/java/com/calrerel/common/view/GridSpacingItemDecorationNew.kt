/*
 * Instances come only from newBuilder(), and a spacing that is not set stays 0. Each horizontal
 * gap is split between the two cells beside it, so every one-span cell gives up the same width.
 */
package com.calrerel.common.view

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Puts horizontalSpacing between neighbouring cells of a row and verticalSpacing between rows,
 * following the span sizes of a GridLayoutManager (any other layout counts as one column).
 */
class GridSpacingItemDecorationNew private constructor(
    private val horizontalSpacing: Int,
    private val verticalSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        if (layoutManager !is GridLayoutManager) {
            // For other layouts each item except the first gets the vertical spacing above it.
            if (position > 0) outRect.top = verticalSpacing
            return
        }
        val spanCount = layoutManager.spanCount
        val lookup = layoutManager.spanSizeLookup
        val spanIndex = lookup.getSpanIndex(position, spanCount)
        val spanSize = lookup.getSpanSize(position)
        // Example with 3 spans and spacing 30: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0. Every gap is 30 and every cell loses 20.
        outRect.left = spanIndex * horizontalSpacing / spanCount
        outRect.right = horizontalSpacing - (spanIndex + spanSize) * horizontalSpacing / spanCount
        // The span group index is the row number, so only rows after the first get spacing above
        // them.
        if (lookup.getSpanGroupIndex(position, spanCount) > 0) outRect.top = verticalSpacing
    }

    /**
     * The constructor is internal, so other modules create a builder only through newBuilder().
     */
    class Builder internal constructor() {
        private var horizontalSpacing = 0
        private var verticalSpacing = 0

        fun horizontalSpacing(spacing: Int) = apply { horizontalSpacing = spacing }

        fun verticalSpacing(spacing: Int) = apply { verticalSpacing = spacing }

        fun build(): RecyclerView.ItemDecoration = GridSpacingItemDecorationNew(horizontalSpacing, verticalSpacing)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}
