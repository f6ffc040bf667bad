/*
 * Shows a short-duration toast with the given message from any Context.
 */
package com.calrerel.loansang.extension

import android.content.Context
import android.widget.Toast

fun Context.toastShort(message : String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
