package com.calrerel.common.extension

import java.util.Locale

/**
 * 200000 → "200.000 đ".
 */
fun Int.formatNumberVND(): String = String.format(Locale.US, "%,d", this).replace(',', '.') + " đ"
