/*
 * Shows a date picker that opens on today's date and blocks earlier days, then passes the chosen
 * date to the datePicker callback as a day/month/year string.
 */
package com.calrerel.common.dialog

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import java.util.Calendar

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {
    /**
     * When this is null, a picked date is dropped.
     */
    var datePicker: ((String) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val c: Calendar = Calendar.getInstance()
        val year: Int = c.get(Calendar.YEAR)
        val month: Int = c.get(Calendar.MONTH)
        val day: Int = c.get(Calendar.DAY_OF_MONTH)
        val datePickerDialog= DatePickerDialog(requireActivity(), this, year, month, day)
        // Setting minDate to the current time disables every day before today.
        datePickerDialog.datePicker.minDate=System.currentTimeMillis()
        return datePickerDialog
    }


    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        // DatePicker months are zero-based, and no zero padding is added, so day 5 with month
        // index 2 gives "5/3/" followed by the year.
        val s = "$day/${month + 1}/$year"
        datePicker?.invoke(s)
    }
}
