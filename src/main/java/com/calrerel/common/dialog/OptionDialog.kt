/*
 * Shows a scrollable vertical column of option rows, rebuilt from the stored data every time the
 * dialog starts. setData and setItemClick only store values, and the rows are made in onStart. So
 * the data set before show() is what appears, and a change made while the dialog is open appears
 * only on the next start.
 */
package com.calrerel.common.dialog

import android.app.Dialog
import android.content.Context
import android.util.TypedValue
import android.view.ViewGroup
import android.view.Window
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import com.calrerel.common.model.OptionModel
import com.calrerel.common.utils.AndroidUtilities

/**
 * Lists the option titles; a tap closes the dialog and hands that option to the item click.
 */
class OptionDialog(context: Context) : Dialog(context) {
    private var data: List<OptionModel>? = null
    private var itemClick: ((OptionModel) -> Unit)? = null
    private val container = LinearLayout(this.context).apply { orientation = LinearLayout.VERTICAL }

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(ScrollView(this.context).apply { addView(container) })
    }

    fun setData(data: List<OptionModel>?) {
        this.data = data
    }

    fun setItemClick(onClick: ((OptionModel) -> Unit)?) {
        itemClick = onClick
    }

    override fun onStart() {
        super.onStart()
        // The width is 85% of the screen width, e.g. 1080 px gives 918 px; the height follows the
        // content.
        window?.setLayout(
            (context.resources.displayMetrics.widthPixels * 0.85f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The old rows are removed first, so showing the dialog again does not add a second set.
        container.removeAllViews()
        val padding = AndroidUtilities.dpToPx(16)
        // This resolves the theme's selectable background to a resource id; it is 0 when the theme
        // has none, and then no background is set.
        val background = TypedValue().also {
            context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
        }.resourceId
        data?.forEach { option ->
            container.addView(TextView(context).apply {
                text = option.title
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                setPadding(padding, padding, padding, padding)
                if (background != 0) setBackgroundResource(background)
                setOnClickListener {
                    dismiss()
                    itemClick?.invoke(option)
                }
            }, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }
}
