/*
 * Fragment helpers: a delegate that keeps a property in the arguments Bundle, and two alert
 * dialogs built on the hosting activity. Both dialogs return without showing anything when the
 * fragment has no activity, so no callback runs.
 */
package com.calrerel.common.extension

import android.app.AlertDialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Keeps the property in the fragment's arguments under the property name, so it survives
 * re-creation. Lists are stored as ArrayList.
 */
fun <T> argument(): ReadWriteProperty<Fragment, T?> = object : ReadWriteProperty<Fragment, T?> {
    // The cast is unchecked, so a stored value of the wrong type fails only where the caller uses
    // it.
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Fragment, property: KProperty<*>): T? =
        thisRef.arguments?.get(property.name) as T?

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T?) {
        // Creates and attaches an empty Bundle when there is none, so the first assignment works.
        val arguments = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val stored = if (value is List<*> && value !is ArrayList<*>) ArrayList(value) else value
        // bundleOf picks the Bundle put method for the value's type and throws for a type it
        // cannot store.
        arguments.putAll(bundleOf(property.name to stored))
    }
}

/**
 * onResult runs only on a button tap; dismissing the dialog with back calls nothing.
 */
fun Fragment.showConfirmDialog(message: String?, onResult: (Boolean) -> Unit) {
    val activity = activity ?: return
    AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton("Đồng ý") { _, _ -> onResult(true) }
        .setNegativeButton("Hủy") { _, _ -> onResult(false) }
        .show()
}

fun Fragment.showMessageDialog(message: String?) {
    val activity = activity ?: return
    AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton("OK", null)
        .show()
}
