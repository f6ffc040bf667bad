/*
 * Shows three kinds of dialog through one-call helpers, so callers supply only a context or
 * fragment manager plus a callback. Each helper builds a fresh dialog on every call and shows it
 * at once. The user's answer reaches the caller only through the lambda that was passed in.
 */
package com.calrerel.loansang.other

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.calrerel.common.dialog.DatePickerFragment
import com.calrerel.common.dialog.OptionDialog
import com.calrerel.common.model.OptionModel
import com.calrerel.loansang.dialog.ReviewDialog

object DialogUtils {

    /*
    * Show Dialog đánh giá chuyến xe
    * return (rating, note)
    * **/
    fun showDialogReview(context: Context, reviewCallBack: (Double, String) -> Unit) {
        val dialog = ReviewDialog(context, reviewCallBack)
        dialog.show()

    }

    fun showDialogDatePicker(fragmentManager: FragmentManager, datePicker: (String) -> Unit) {
        val dialogFragment = DatePickerFragment()
        // The callback is assigned before show() so it is already in place when the fragment
        // reports a picked date.
        dialogFragment.datePicker = datePicker
        dialogFragment.show(fragmentManager, "datePicker")
    }

    fun showDialogOption(context: Context, data: List<OptionModel>?, itemClick: ((OptionModel) -> Unit)?) {
        OptionDialog(context).apply {
            setData(data)
            setItemClick(itemClick)
            show()
        }
    }
}
