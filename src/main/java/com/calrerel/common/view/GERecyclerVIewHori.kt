/*
 * A frame holding one full-size RecyclerView; setUpAdapter sets the layout manager before the
 * adapter. recyclerView() hands out the inner list, which is never null despite the nullable type.
 */
package com.calrerel.common.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView

class GERecyclerVIewHori @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context)

    init {
        addView(recyclerView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun recyclerView(): RecyclerView? = recyclerView

    fun setUpAdapter(adapter: RecyclerView.Adapter<*>, layoutManager: RecyclerView.LayoutManager) {
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }
}
