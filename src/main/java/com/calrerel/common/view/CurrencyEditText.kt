/*
 * After every edit the whole text is rebuilt. Only the digits are kept, leading zeros are dropped,
 * and the digits are grouped by three. The cursor is then put back before the same number of
 * digits it had after it.
 */
package com.calrerel.common.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.text.method.DigitsKeyListener
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * Money input: the typed digits are grouped with "," as the user types, e.g. "1,500,000".
 */
class CurrencyEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    init {
        // The key listener must accept "," too, or the separators put in below are dropped.
        keyListener = DigitsKeyListener.getInstance("0123456789,")
        addTextChangedListener(object : TextWatcher {
            // Replacing the text fires afterTextChanged again; this flag makes that nested call
            // return at once instead of looping.
            private var formatting = false

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (formatting || s == null) return
                // Examples: "007" becomes "7", "000" becomes "0", and text without digits becomes
                // "".
                val digits = s.filter { it.isDigit() }.toString().trimStart('0')
                    .ifEmpty { if (s.any { it.isDigit() }) "0" else "" }
                // "1234567" reversed is "7654321", chunked to "765","432","1", joined "765,432,1",
                // reversed back to "1,234,567".
                val formatted = digits.reversed().chunked(3).joinToString(",").reversed()
                if (formatted == s.toString()) return
                val cursor = selectionEnd.coerceIn(0, s.length)
                val digitsAfterCursor = s.subSequence(cursor, s.length).count { it.isDigit() }
                formatting = true
                s.replace(0, s.length, formatted)
                formatting = false
                var position = formatted.length
                var remaining = digitsAfterCursor
                // Example: "1,2345" with the cursor before "5" has 1 digit after it; the walk back
                // from the end passes one digit and stops before "5" in "12,345".
                while (remaining > 0 && position > 0) {
                    position--
                    if (formatted[position].isDigit()) remaining--
                }
                setSelection(position.coerceAtMost(formatted.length))
            }
        })
    }
}
