/*
 * The list sits inside a SwipeRefreshLayout, with the empty-state text centred on top of it in the
 * frame. The text stays hidden until setNoData(true). The spinner is shown and hidden only through
 * setRefreshing, so callers must stop it themselves after a refresh.
 */
package com.calrerel.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.calrerel.common.utils.AndroidUtilities

/**
 * Vertical list with pull-to-refresh (enabled once a refresh listener is set) and an empty-state
 * text. Under wrap_content (e.g. nested in a list row) it takes the height of its content.
 */
class GERecyclerVIewVertical @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private val recyclerView = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }
    private val swipeRefreshLayout = SwipeRefreshLayout(context).apply {
        // Refresh starts disabled, so pulling does nothing until setRefreshListener enables it.
        isEnabled = false
        addView(recyclerView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }
    private val tvNoData = TextView(context).apply {
        text = "Không có dữ liệu"
        setTextColor(Color.GRAY)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        gravity = Gravity.CENTER
        val padding = AndroidUtilities.dpToPx(16)
        setPadding(padding, padding, padding, padding)
        visibility = View.GONE
    }

    init {
        addView(swipeRefreshLayout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(tvNoData, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setUpAdapter(adapter: RecyclerView.Adapter<*>) {
        recyclerView.adapter = adapter
    }

    fun setRefreshListener(listener: () -> Unit) {
        swipeRefreshLayout.isEnabled = true
        // The listener does not clear the spinner; callers end it with setRefreshing(false).
        swipeRefreshLayout.setOnRefreshListener { listener() }
    }

    fun setRefreshing(refreshing: Boolean) {
        swipeRefreshLayout.isRefreshing = refreshing
    }

    fun setNoData(noData: Boolean) {
        tvNoData.visibility = if (noData) View.VISIBLE else View.GONE
    }

    /**
     * SwipeRefreshLayout sizes itself to the whole offered height (or to nothing when the height is
     * unspecified), so without an exact height the list is measured first and that height is used.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With an exact height, such as a fixed size, the normal FrameLayout measuring is used
        // unchanged.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        val verticalPadding = paddingTop + paddingBottom
        val childWidthSpec = getChildMeasureSpec(widthMeasureSpec, paddingLeft + paddingRight, LayoutParams.MATCH_PARENT)
        // The list is offered wrap_content within the parent's limit, so it reports the height of
        // its rows.
        val childHeightSpec = getChildMeasureSpec(heightMeasureSpec, verticalPadding, LayoutParams.WRAP_CONTENT)
        recyclerView.measure(childWidthSpec, childHeightSpec)
        var height = recyclerView.measuredHeight
        if (tvNoData.visibility != View.GONE) {
            tvNoData.measure(childWidthSpec, childHeightSpec)
            // Example: with no rows the list measures 0 px; with the text at 52 px the view takes
            // 52 px, so the message still shows.
            height = maxOf(height, tvNoData.measuredHeight)
        }
        // resolveSize keeps the content height within an AT_MOST limit: 900 px of content under a
        // 600 px limit gives 600, and under UNSPECIFIED it gives 900. The result is passed on as
        // EXACTLY, so the refresh layout gets a definite height.
        val exactHeight = resolveSize(height + verticalPadding, heightMeasureSpec)
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(exactHeight, MeasureSpec.EXACTLY))
    }
}
