/*
 * A centred numeric field that holds at most six characters. After every change it tells the
 * listener whether the text is a complete code, which is true only for exactly six digits. code
 * and codeInput both return the current text.
 */
package com.calrerel.common.view

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatEditText

/**
 * Input for the 6-digit code sent by SMS.
 */
class PinCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    private var inputCodeCompleted: ((Boolean) -> Unit)? = null

    val code: String?
        get() = text?.toString()

    val codeInput: String?
        get() = text?.toString()

    init {
        inputType = InputType.TYPE_CLASS_NUMBER
        // The length filter keeps only what fits, so a longer paste is cut to its first six
        // characters.
        filters = arrayOf(InputFilter.LengthFilter(CODE_LENGTH))
        gravity = Gravity.CENTER
        letterSpacing = 0.5f
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // This runs for every edit, setCode included, and reports false for shorter text:
                // "12345" gives false, "123456" gives true.
                inputCodeCompleted?.invoke(s?.length == CODE_LENGTH && s.all { it.isDigit() })
            }
        })
    }

    fun setCode(code: String) {
        setText(code)
        setSelection(length())
    }

    fun setInputCodeCompleted(listener: (Boolean) -> Unit) {
        inputCodeCompleted = listener
    }

    private companion object {
        const val CODE_LENGTH = 6
    }
}
