/*
 * The seat state lives in statusGhe, whose setter repaints the shared rounded drawable through
 * showStatus, so every change of state redraws. Assigning infoVe works out the state from the
 * ticket. A click runs onBedClick, which drops the previous OnGheClick and then asks the limit
 * listener to install a new one, each time.
 */
package com.calrerel.common.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.calrerel.common.model.OrderLimousineModel
import com.calrerel.common.utils.AndroidUtilities
import com.calrerel.common.utils.StatusBed
import com.calrerel.common.utils.StatusTicket

/**
 * One seat of the seat map: free, being selected or booked. A click on a seat that is not booked
 * runs the checkLimitSelected listener, which installs an OnGheClick only when the seat may change;
 * the seat then toggles between free and being selected.
 */
class BedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    interface OnGheClick {
        fun onSelect()
        fun onDeselect()
    }

    private val shape = GradientDrawable().apply { cornerRadius = AndroidUtilities.dpToPx(4).toFloat() }
    private var limitListener: View.OnClickListener? = null
    private var gheClick: OnGheClick? = null

    var number: String? = null
        set(value) {
            field = value
            text = value
        }

    var infoVe: OrderLimousineModel? = null
        set(value) {
            field = value
            // Example: no ticket, or status 3 or 4, gives free (0); any other status, such as 1,
            // gives booked (2). Assigning infoVe therefore also resets a seat that was being
            // selected.
            val free = value == null || value.status == StatusTicket.KHACH_DA_HUY.type ||
                    value.status == StatusTicket.NHA_XE_DA_HUY.type
            statusGhe = if (free) StatusBed.GHE_TRONG.status else StatusBed.GHE_DA_DAT.status
        }

    var statusGhe: Int = StatusBed.GHE_TRONG.status
        /**
         * The setter is private, so outside code changes the state only through infoVe or clicks.
         */
        private set(value) {
            field = value
            showStatus()
        }

    init {
        gravity = Gravity.CENTER
        background = shape
        // The initial field value does not go through the setter, so without this call the
        // drawable would have no colours until the first change.
        showStatus()
        setOnClickListener { onBedClick() }
    }

    fun checkLimitSelected(listener: View.OnClickListener) {
        limitListener = listener
    }

    fun setGheCustomerClick(listener: OnGheClick) {
        gheClick = listener
    }

    private fun onBedClick() {
        if (statusGhe == StatusBed.GHE_DA_DAT.status) return
        // Clearing first means a listener left over from an earlier click cannot act. If the limit
        // listener installs nothing, the click changes nothing.
        gheClick = null
        limitListener?.onClick(this)
        val click = gheClick ?: return
        if (statusGhe == StatusBed.GHE_TRONG.status) {
            // The state changes before the callback, so onSelect and onDeselect already see the
            // new statusGhe.
            statusGhe = StatusBed.GHE_DANG_CHON.status
            click.onSelect()
        } else {
            statusGhe = StatusBed.GHE_TRONG.status
            click.onDeselect()
        }
    }

    private fun showStatus() {
        val (fill, border, textColor) = when (statusGhe) {
            StatusBed.GHE_DANG_CHON.status -> Triple(Color.parseColor("#2E7D32"), Color.parseColor("#1B5E20"), Color.WHITE)
            StatusBed.GHE_DA_DAT.status -> Triple(Color.parseColor("#BDBDBD"), Color.parseColor("#9E9E9E"), Color.parseColor("#616161"))
            else -> Triple(Color.WHITE, Color.parseColor("#757575"), Color.parseColor("#212121"))
        }
        shape.setColor(fill)
        shape.setStroke(AndroidUtilities.dpToPx(1), border)
        setTextColor(textColor)
    }
}
