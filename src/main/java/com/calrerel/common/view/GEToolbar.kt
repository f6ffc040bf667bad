/*
 * The navigation icon is a drawer-arrow drawable, and a tap calls onBackPressed on the activity
 * found behind the view's context.
 */
package com.calrerel.common.view

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable
import androidx.appcompat.widget.Toolbar

/**
 * Toolbar with a back arrow that acts like the system back button of the hosting activity.
 */
class GEToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    Toolbar(context, attrs) {

    init {
        // Progress 1 draws the drawable fully in its arrow shape rather than as three lines.
        navigationIcon = DrawerArrowDrawable(context).apply { progress = 1f }
        navigationContentDescription = "Quay lại"
        setNavigationOnClickListener {
            @Suppress("DEPRECATION")
            findActivity(context)?.onBackPressed()
        }
    }

    /**
     * A view's context may be a wrapper, such as a themed one, around the activity, so base
     * contexts are unwrapped in turn. When no activity is found the result is null and the tap
     * does nothing.
     */
    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
