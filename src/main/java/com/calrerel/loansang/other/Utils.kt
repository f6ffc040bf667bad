/*
 * Holds app-wide helpers and shared state. They format dates and route names, open the camera or
 * gallery picker for a fragment, and keep the device token in shared preferences. They also hold a
 * mutable default province that any caller can read or change, and clean up array-like strings
 * before they are sent to the server.
 */
package com.calrerel.loansang.other

import android.content.Context
import androidx.fragment.app.Fragment
import com.calrerel.common.dialog.OptionDialog
import com.calrerel.common.model.OptionModel
import com.calrerel.common.utils.ImagePickerUtils
import com.calrerel.loansang.R
import com.calrerel.loansang.base.App
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.enum_.RequestCode
import com.calrerel.loansang.model.server.ProvinceModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utils {

    /**
     * The calendar carries the same instant as date, so the result is just date formatted with the
     * given pattern in English.
     */
    fun convertTime(date: Date, outputFormat: String?): String {
        val format = SimpleDateFormat(outputFormat, Locale.ENGLISH)
        val calendar = Calendar.getInstance().apply {
            timeInMillis = date.time
        }
        return format.format(calendar.time)
    }

    fun getTenTuyenXe(context: Context, provinces: Pair<ProvinceModel?, ProvinceModel?>?): String {
        val diemDi = provinces?.first?.province
        val diemDen = provinces?.second?.province

        // A missing pair or province is printed as the text "null", so a pair holding "A" and null
        // yields "A - null".
        return String.format("%s - %s", diemDi, diemDen)
    }

    fun showPopupChooseImage(context: Context, fragment: Fragment) {
        val dataListImage: MutableList<OptionModel> = mutableListOf(
            OptionModel(context.getString(R.string.camera)),
            OptionModel(context.getString(R.string.library))
        )

        OptionDialog(context).apply {
            setData(dataListImage)
            setItemClick {
                // The tapped option is matched by comparing its title with the same localized
                // strings used to build the list; any other title does nothing.
                when (it.title) {
                    // The picked image comes back in the fragment's onActivityResult under
                    // RequestCode.CAMERA or RequestCode.LIBRARY.
                    context.getString(R.string.camera) -> fragment.startActivityForResult(
                        ImagePickerUtils.getPickCameraImageIntent(context),
                        RequestCode.CAMERA.code
                    )
                    context.getString(R.string.library) -> fragment.startActivityForResult(
                        ImagePickerUtils.getPickGalleryImageIntent(),
                        RequestCode.LIBRARY.code
                    )
                }
            }
            show()
        }
    }

    /**
     * Nothing is cached: each get or set builds a new SharedReferenceHelper on App.context and
     * goes straight to storage.
     */
    var token: String
        get() = SharedReferenceHelper(App.context).getDeviceToken()
        set(value) = SharedReferenceHelper(App.context).saveDeviceToken(value)

    /**
     * Global mutable defaults shared by every caller, kept as a matching id and name pair.
     */
    var province_id: Int = 16
    var province_name: String = "Đắk Lắk"

    /**
     * Only dayPlus == 1 adds one day; every other value, including the default 0, adds two days.
     * The result is day/month/year with no zero padding, and Calendar.MONTH is zero-based, hence
     * the +1. Calendar.add carries over the end of a month or year.
     */
    fun tomorrow(dayPlus: Int = 0): String {
        var tomorrow = ""
        val today = Date()
        if (dayPlus == 1) {
            val cal = Calendar.getInstance()
            cal.time = today
            cal.add(Calendar.DAY_OF_MONTH, 1)
            tomorrow = "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
        } else {
            val cal = Calendar.getInstance()
            cal.time = today
            cal.add(Calendar.DAY_OF_MONTH, 2)
            tomorrow = "${cal.get(Calendar.DAY_OF_MONTH)}/${cal.get(Calendar.MONTH) + 1}/${cal.get(Calendar.YEAR)}"
        }

        return tomorrow
    }

    /**
     * Strips brackets, double quotes and spaces, so the text ["1", "2"] becomes 1,2. Tabs and
     * other whitespace are kept.
     */
    fun arrayToStringServer(arrayString: String): String =
        arrayString.replace("[", "").replace("]", "").replace("\"", "").replace(" ".toRegex(), "")

}
