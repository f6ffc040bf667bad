/*
 * Converts dp to pixels with the system display density, rounded: 16 dp at density 2.75 gives 44.
 */
package com.calrerel.common.utils

import android.content.res.Resources
import kotlin.math.roundToInt

object AndroidUtilities {
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()
}
