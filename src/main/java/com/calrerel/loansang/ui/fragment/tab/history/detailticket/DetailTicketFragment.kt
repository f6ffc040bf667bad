/*
 * Shows one limousine ticket and lets the user cancel it while pending, review it once complete,
 * or save its QR code while the trip is in progress. getData asks the view model for the ticket by
 * id, and detailTicketLiveData hands it to handleDataTicket. That method stores it in
 * ticketLimousine, fills the binding and, for an in-progress trip, loads the QR bitmap into
 * bitmapQrCode. The action button reads ticketLimousine's status to pick cancel or review. The
 * outcomes come back through cancelTicketLiveData and reviewLiveData, and handleViewError shows
 * the content only once a ticket is stored.
 */
package com.calrerel.loansang.ui.fragment.tab.history.detailticket

import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.tbruyelle.rxpermissions2.RxPermissions
import com.calrerel.common.extension.argument
import com.calrerel.common.extension.formatNumberVND
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showConfirmDialog
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentDetailTicketBinding
import com.calrerel.loansang.enum_.StatusOrder
import com.calrerel.loansang.extension.setImageFromURL
import com.calrerel.loansang.extension.toastShort
import com.calrerel.loansang.model.server.TicketLimousineModel
import com.calrerel.loansang.other.DialogUtils
import java.io.File
import java.io.FileOutputStream
import java.util.Random
import org.koin.androidx.viewmodel.ext.android.viewModel

class DetailTicketFragment : BaseFragment<DetailTicketViewModel, FragmentDetailTicketBinding>() {
    /**
     * Set only through newInstance here; when null, getData requests nothing and a cancel sends -1
     * as the id.
     */
    private var ticketId: Int? by argument()
    /**
     * Last ticket delivered, null until the first one arrives; the action button and
     * handleViewError both read it.
     */
    var ticketLimousine: TicketLimousineModel? = null
    /**
     * Filled asynchronously by loadBitmap only for an in-progress ticket; the download button does
     * nothing while it is null.
     */
    var bitmapQrCode: Bitmap? = null
    override val layoutResID: Int = R.layout.fragment_detail_ticket
    override val viewModel: DetailTicketViewModel by viewModel()

    override fun bindEvent(view: View) {
        super.bindEvent(view)
        // Nothing happens before a ticket has arrived, or for a status other than pending or
        // complete.
        binding?.btnAction?.setOnClickView {
            ticketLimousine?.let {
                when (it.status) {
                    StatusOrder.STATUS_PENDING.status -> {
                        showConfirmDialog(
                            message = getString(R.string.mesage_confirm_cancel_ticket)
                        ) { isAccept ->
                            if (isAccept) {
                                viewModel.cancelTicket(ticketId ?: -1)
                            }
                        }
                    }
                    StatusOrder.STATUS_COMPLETE.status -> {
                        review()
                    }
                }
            }
        }
    }


    /**
     * The dialog's star rating and text go to reviewLimousine; success returns through
     * reviewLiveData, which hides the action button.
     */
    fun review() {
        DialogUtils.showDialogReview(requireContext()) { rateStar, rateContent ->
            viewModel.reviewLimousine(ticketId!!, rateStar, rateContent)
        }
    }

    override fun getData() {
        ticketId?.let { viewModel.getDetailTicket(it) }
    }

    override fun initView(view: View) {

    }

    override fun observableLiveData() {
        // The delivered ticket may be null, which handleDataTicket treats as no ticket.
        viewModel.detailTicketLiveData.observe(this, Observer {
            handleDataTicket(it)
        })
        viewModel.cancelTicketLiveData.observe(
            this,
            Observer {
                // Only an explicit true counts as success and leaves the screen; both false and
                // null show the error dialog.
                if (it == true) {
                    onClickBack(null)
                } else {
                    showMessageDialog(message = "Có lỗi trong quá trình xử lý, Vui lòng thử lai!")
                }
            }
        )
        viewModel.reviewLiveData.observe(
            this,
            Observer {
                // Hiding the button after success stops a second review from this screen; false or
                // null shows nothing.
                if (it == true) {
                    context?.toastShort("Cám ơn bạn đã đánh giá chuyến đi!")
                    binding?.btnAction?.isVisible = false
                }
            }
        )
    }

    override fun handleViewError() {
        // Because handleDataTicket stores the ticket before calling this, a null delivery hides
        // content that an earlier ticket had shown.
        binding?.llContent?.isVisible = ticketLimousine != null
    }

    override fun init() {
    }

    private fun handleDataTicket(ticket: TicketLimousineModel?) {
        // Stored before the null check, so a null ticket clears the previous one.
        ticketLimousine = ticket
        binding?.apply {
            // Leaves only the apply block, so handleViewError below still runs.
            if (ticket == null) {
                return@apply
            }
            toolbar.title = ticket.getTitleCode()
            // A pending ticket (cancel) and a complete one (review) show the action button; cancelled
            // and any other status leave it hidden.
            btnAction.visibility =
                if (ticket.status == StatusOrder.STATUS_CANCEL.status)
                    View.GONE
                else if (ticket.status == StatusOrder.STATUS_PENDING.status || ticket.status == StatusOrder.STATUS_COMPLETE.status) View.VISIBLE
                else View.GONE
            // The text matches the action the click handler performs for the same status.
            when (ticket.status) {
                StatusOrder.STATUS_COMPLETE.status -> {
                    btnAction.text = getString(R.string.review)
                }
                StatusOrder.STATUS_PENDING.status -> {
                    btnAction.text = getString(R.string.cancel_ticket)
                }
                else -> {
                    btnAction.isVisible = false
                }
            }

            tvDateTime.text = ticket.getTimeString()
            // District "A" and province "B" give "A ,B "; with both missing the text is " , ".
            tvPickPoint.text = "${ticket.firstDistrict?.district ?: ""} ,"
                .plus("${ticket.firstProvince?.province ?: ""} ")
            tvPayPoint.text = "${ticket.secondDistrict?.district ?: ""} ,"
                .plus("${ticket.secondProvince?.province ?: ""} ")
            // Only the first two seats are shown; later entries are ignored.
            ticket.seats?.forEachIndexed { index, value ->
                when (index) {
                    0 -> {
                        tvSeat1.isVisible = true
                        tvSeat1.text = value
                    }
                    1 -> {
                        tvSeat2.isVisible = true
                        tvSeat2.text = value
                    }
                }
            }
            // A null subtotal shows the literal "0 đ" instead of a formatted value.
            tvPrice.text =
                ticket.subTotal?.formatNumberVND() ?: "0 đ"

            tvNote.text = ticket.note ?: ""

            // Inside this block license_plate, owner, limousineSchedule and the image links belong
            // to the limousine; the block is skipped when it is null.
            ticket.limousine?.apply {
                // Full contact numbers and the QR code are shown only while the trip is in progress
                if (ticket.status == StatusOrder.STATUS_PROCESS.status) {
                    infoGarage.tvPhone.text =
                        limousineSchedule?.driverPhone ?: "N/a"
                    infoGarage.tvHotline.text =
                        owner?.phone ?: "N/a"
                    llPending.isVisible = false
                    llQrCode.isVisible = true
                    ivQrCode.setImageFromURL(ticket.qrCodeUrl)
                    // The cast passes the URL as Any; the callback keeps the bitmap for the
                    // download button.
                    loadBitmap(ticket.qrCodeUrl as Any) { bitmap ->
                        bitmapQrCode = bitmap
                    }

                    // The listener is set again each time an in-progress ticket is delivered.
                    btnDownLoadQR.setOnClickView {
                        // All three permissions are requested together, and the subscriber gets a
                        // single boolean that is true only when every one is granted.
                        RxPermissions(this@DetailTicketFragment)
                            .request(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE
                            )
                            ?.subscribe {
                                if (it) {
                                    bitmapQrCode?.let { bitmap ->
                                        saveImageToExternalStorage(
                                            bitmap
                                        )
                                    }
                                } else {
                                    showMessageDialog(message = getString(R.string.please_grant_access))
                                }
                            }
                    }
                } else {
                    infoGarage.tvPhone.text =
                        limousineSchedule?.driverPhone?.takeLast(3)?.let { "xxxxxxx$it" } ?: "N/a"
                    infoGarage.tvHotline.text =
                        owner?.phone?.takeLast(3)?.let { "xxxxxxx$it" } ?: "N/a"
                    llPending.isVisible = true
                    llQrCode.isVisible = false
                }

                infoGarage.tvLicensePlate.text =
                    license_plate ?: "N/a"
                // Each missing garage field falls back to "N/a".
                infoGarage.tvGarage.text = owner?.name
                    ?: "N/a"
                infoGarage.tvDriver.text =
                    limousineSchedule?.driverName ?: "N/a"
                infoGarage.ivImage2.setImageFromURL(front_image_link)
                infoGarage.ivImage1.setImageFromURL(inside_image_link)
            }

            // The transshipment section appears only when both addresses are non-empty, and
            // nothing here hides it again.
            if (!ticket.first_address.isNullOrEmpty()
                && !ticket.second_address.isNullOrEmpty()
            ) {
                llTransshipment.isVisible = true
                tvAddressStart.text = ticket.first_address
                tvAddressEnd.text = ticket.second_address
            }

        }
        // Runs even for a null ticket, so the content visibility always follows ticketLimousine.
        handleViewError()
    }

    /**
     * Writes the bitmap as a JPEG at quality 90 into a saved_images_1 folder under the public
     * Pictures directory.
     */
    private fun saveImageToExternalStorage(finalBitmap: Bitmap) {
        val root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()
        val myDir = File("$root/saved_images_1")
        myDir.mkdirs()
        val generator = Random()
        var n = 10000
        // nextInt gives 0 to 9999, so 42 becomes Image-42.jpg; an existing file of that name is
        // deleted and replaced.
        n = generator.nextInt(n)
        val fname = "Image-$n.jpg"
        val file = File(myDir, fname)
        if (file.exists()) file.delete()
        try {
            val out = FileOutputStream(file)
            finalBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            out.flush()
            out.close()
        } catch (e: Exception) {
            // Any failure in opening, compressing or closing prints the trace and shows its
            // message in a dialog.
            e.printStackTrace()
            showMessageDialog(e.localizedMessage)
        }
    }

    companion object {
        /**
         * The id is assigned through the argument delegate right after construction.
         */
        fun newInstance(ticketId: Int?) = DetailTicketFragment().apply { this.ticketId = ticketId }
    }
}
