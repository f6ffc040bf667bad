package com.calrerel.common.extension

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

/**
 * A field that is not editable takes no focus, typing or cursor, but still gets clicks and
 * touches.
 */
fun EditText.setEditableEditText(editable: Boolean) {
    isFocusable = editable
    isFocusableInTouchMode = editable
    isCursorVisible = editable
}

fun View.setOnClickView(action: () -> Unit) {
    setOnClickListener { action() }
}

fun TextView.textColor(@ColorRes colorRes: Int) {
    setTextColor(ContextCompat.getColor(context, colorRes))
}
