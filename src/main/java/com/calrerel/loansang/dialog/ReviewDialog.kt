/*
 * Shows a review dialog that collects a star rating and free text. The submit button turns on only
 * while the text field is non-empty, and a click passes both values to the caller's callback.
 */
package com.calrerel.loansang.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView

import com.calrerel.common.extension.setOnClickView
import com.calrerel.loansang.R

class ReviewDialog(
    context: Context,
    private var reviewCallBack: (Double, String) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_review)
        init()
    }

    private fun init() {
        // The !! calls assume that these ids exist in dialog_review, so a missing view throws
        // during onCreate.
        val ratingBar = findViewById<RatingBar>(R.id.dialogReview_ratingBar)!!
        val btnReview = findViewById<TextView>(R.id.dialogReview_btnReview)!!
        val reviewEt = findViewById<EditText>(R.id.dialogReview_etReview)!!
        reviewEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Runs after every edit. Non-empty text makes the button fully opaque and enabled, and
            // empty text dims it to half opacity and disables it.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    btnReview.alpha = 1f
                    btnReview.isEnabled = true
                } else {
                    btnReview.alpha = 0.5f
                    btnReview.isEnabled = false
                }
            }

        })
        btnReview.setOnClickView {
            // The rating is read at click time and widened from Float to Double. The dialog is not
            // dismissed here.
            reviewCallBack.invoke(ratingBar.rating.toDouble(), reviewEt.text.toString())
        }
    }

}
