/*
 * Collects a shipping order's details and submits them as a multipart form. getData asks the view
 * model for routes, and the route observer fills the spinner. Picking a route stores both province
 * ids and requests stations, and the station observer rebuilds dataOptionDialog, which both office
 * pickers show. The radio groups switch each address field between free typing and picker mode,
 * always gated by isShowPopupOption. createOrder validates the input, adds image parts on a
 * coroutine and calls createPackageOrder, and on success clearDataInput detaches the listeners,
 * resets the fields and attaches them again.
 */
package com.calrerel.loansang.ui.fragment.tab.shipping

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.view.MotionEvent
import android.view.View
import android.widget.AdapterView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.tbruyelle.rxpermissions2.RxPermissions
import com.calrerel.common.dialog.OptionDialog
import com.calrerel.common.extension.formatDate
import com.calrerel.common.extension.setEditableEditText
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.common.extension.toDateString
import com.calrerel.common.model.OptionModel
import com.calrerel.common.view.GridSpacingItemDecoration
import com.calrerel.loansang.R
import com.calrerel.loansang.adapater.ChonTuyenHangHoaAdapter
import com.calrerel.loansang.adapater.ImageAdapter
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentShippingBinding
import com.calrerel.loansang.enum_.ReturnAtAddress
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.extension.toRequestBody
import com.calrerel.loansang.model.server.AddressStationModel
import com.calrerel.loansang.model.server.ImageModel
import com.calrerel.loansang.model.server.ProvinceModel
import com.calrerel.loansang.model.server.TuyenXeModel
import com.calrerel.loansang.other.DialogUtils
import com.calrerel.loansang.other.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class ShippingFragment : BaseFragment<ShippingViewModel, FragmentShippingBinding>() {

    var rxPermissions: RxPermissions? = null
    private var tuyenXeList: List<TuyenXeModel>? = null
    /**
     * Latest station list. The GuiHang picker searches it for the station whose firstDistrictId
     * equals the chosen option id, to read its hotLine.
     */
    private var addressStationList: List<AddressStationModel>? = null
    /**
     * Options built from addressStationList, each with id = firstDistrictId. Both pickers share
     * it, and it stays null until the first station list arrives.
     */
    private var dataOptionDialog: MutableList<OptionModel>? = null
    /**
     * Set true only in the VP branch of each radio group and false in the DD branch, so the touch
     * listeners reopen a picker only in VP mode.
     */
    var isTouchAddressGuiHang = false
    var isTouchAddressTraHang = false

    /**
     * Both ids are 0 until a spinner item is selected, and createOrder sends whatever value they
     * hold.
     */
    private var firstProvinceId = 0
    private var secondProvinceId = 0

    var imageAdapter: ImageAdapter? = null

    private var popUpChonGuiHangVp: OptionDialog? = null
    private var popUpChonTraHangVp: OptionDialog? = null

    /**
     * Slot index saved before the image chooser opens and read in onActivityResult. -1 means no
     * slot has been clicked yet.
     */
    var positionSelectImage = -1

    /**
     * The group and touch listeners check this before changing editability or opening a picker.
     * clearDataInput sets it to false.
     */
    var isShowPopupOption = true

    override val layoutResID: Int
        get() = R.layout.fragment_shipping

    override val viewModel by viewModel<ShippingViewModel>()

    override fun init() {
        // Must exist before an image slot is clicked, since the click handler calls request
        // through it.
        rxPermissions = RxPermissions(this)
    }

    override fun initView(view: View) {

        setupImage()

        // Today's date in dd/MM/yyyy. createOrder reads this text back through formatDate.
        binding?.tvDate?.text = Date().toDateString("dd/MM/yyyy")

        // Both address fields start read-only, so text can only come from a picker until a DD mode
        // is chosen.
        binding?.etAddressGuiHang?.setEditableEditText(false)
        binding?.etAddressTraHang?.setEditableEditText(false)
    }

    private fun setupImage() {

        // Three empty slots in a 3-column grid. The slot index becomes the index in the
        // package_images[index] part name.
        imageAdapter = ImageAdapter(mutableListOf(ImageModel(), ImageModel(), ImageModel()))

        val layoutManager = GridLayoutManager(requireContext(), 3)
        val gridSpace = GridSpacingItemDecoration(3, 10, true)
        binding?.rvImage?.recyclerView()?.addItemDecoration(gridSpace)
        binding?.rvImage?.setUpAdapter(imageAdapter!!, layoutManager)

        // RxPermissions emits one boolean that is true only if all three permissions are granted.
        imageAdapter?.setItemClick { position ->

            rxPermissions?.request(
                Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )?.subscribe { granted ->

                if (granted) {

                    // Recorded before the chooser opens because the result arrives later in
                    // onActivityResult, which has no other way to know the target slot.
                    positionSelectImage = position
                    Utils.showPopupChooseImage(requireContext(), this@ShippingFragment)
                } else {
                    showMessageDialog(getString(R.string.please_grant_access))
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handlePickerImage(requestCode, resultCode, data) {
            // The picked image replaces the slot saved at click time.
            imageAdapter?.updateImage(it, positionSelectImage)
        }
    }


    override fun bindEvent(view: View) {
        super.bindEvent(view)


        binding?.apply {

            ctlDate.setOnClickView {
                DialogUtils.showDialogDatePicker(fragmentManager = childFragmentManager) {
                    tvDate.text = it
                }
            }

            tvTomorrow.setOnClickView {
                tvDate.text = Utils.tomorrow(1)
            }

            tvAfterTomorrow.setOnClickView {
                tvDate.text = Utils.tomorrow(2)
            }

            btnRequest.setOnClickView {

                createOrder()
            }

            setOnChangeGroupCheckBox()

            // rbTraTruoc and rbTraSau are kept mutually exclusive by hand. createOrder sends
            // is_paid 1 only when rbTraTruoc is checked, so having neither checked sends 0.
            rbTraTruoc.setOnClickView {
                rbTraSau.isChecked = false
                rbTraTruoc.isChecked = true
            }

            rbTraSau.setOnClickView {
                rbTraSau.isChecked = true
                rbTraTruoc.isChecked = false
            }

            // etThuHo is visible only while rbThuHo is checked. createOrder then requires a value
            // for it.
            rbThuHo.setOnCheckedChangeListener { _, isChecked ->

                etThuHo.visibility = if (isChecked) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Installs both group listeners and the four touch listeners. It runs from bindEvent and again
     * at the end of clearDataInput, after they were removed.
     */
    private fun setOnChangeGroupCheckBox() {

        binding?.apply {

            rbGroupGuiHang.setOnCheckedChangeListener { _, checkedId ->

                if (!isShowPopupOption) return@setOnCheckedChangeListener
                when (checkedId) {

                    // DD mode lets the user type the address freely.
                    R.id.rbGuiHangDD -> {

                        isTouchAddressGuiHang = false
                        etAddressGuiHang.setEditableEditText(true)
                    }
                    // VP mode makes the field read-only, so its text and tag come only from the
                    // picker's item click.
                    R.id.rbGuiHangVP -> {

                        isTouchAddressGuiHang = true
                        etAddressGuiHang.setEditableEditText(false)
                        showPopUpChonGuiHangVp()
                    }
                    else -> {}
                }
            }

            rbGroupTraHang.setOnCheckedChangeListener { _, checkedId ->

                if (!isShowPopupOption) return@setOnCheckedChangeListener
                when (checkedId) {

                    R.id.rbTraHangDD -> {

                        isTouchAddressTraHang = false
                        etAddressTraHang.setEditableEditText(true)
                    }
                    R.id.rbTraHangVP -> {

                        isTouchAddressTraHang = true
                        etAddressTraHang.setEditableEditText(false)
                        showPopUpChonTraHangVp()
                    }
                    else -> {}
                }
            }

            // The same listener sits on the radio button and the field, so tapping either one
            // reopens the picker. Returning false lets the view handle the touch as usual.
            rbGuiHangVP.setOnTouchListener(onTouchGuiHangVP)
            etAddressGuiHang.setOnTouchListener(onTouchGuiHangVP)

            rbTraHangVP.setOnTouchListener(onTouchTraHangVP)
            etAddressTraHang.setOnTouchListener(onTouchTraHangVP)
        }
    }

    // Reopens the office picker on touch release while office mode is selected
    private val onTouchGuiHangVP = View.OnTouchListener { _, event ->
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            if (isTouchAddressGuiHang && isShowPopupOption) {

                showPopUpChonGuiHangVp()
            }
        }
        false
    }

    /**
     * Mirrors onTouchGuiHangVP for the TraHang radio button and field.
     */
    private val onTouchTraHangVP = View.OnTouchListener { _, event ->
        if (event != null && event.action == MotionEvent.ACTION_UP) {
            if (isTouchAddressTraHang && isShowPopupOption) {

                showPopUpChonTraHangVp()
            }
        }
        false
    }

    fun showPopUpChonGuiHangVp() {
        // The dialog is built once and then reused; the office list is set again on every opening,
        // so it shows the stations of the route selected now.
        if (popUpChonGuiHangVp == null) {
            popUpChonGuiHangVp = OptionDialog(requireContext()).apply {
                setItemClick {
                    binding?.etAddressGuiHang?.setText(it?.title)
                    // The tag holds the matching station's hotLine, or null if none matches, and
                    // createOrder sends it as received_office_phone. If several stations share an
                    // id, the first one wins.
                    binding?.etAddressGuiHang?.tag =
                        addressStationList?.firstOrNull { item -> item?.firstDistrictId == it?.id }?.hotLine
                }
            }
        }
        // This can pass null when no station list has arrived yet.
        popUpChonGuiHangVp!!.setData(dataOptionDialog)
        if (!popUpChonGuiHangVp!!.isShowing) popUpChonGuiHangVp!!.show()
    }

    fun showPopUpChonTraHangVp() {
        if (popUpChonTraHangVp == null) {
            popUpChonTraHangVp = OptionDialog(requireContext()).apply {
                setItemClick {
                    binding?.etAddressTraHang?.setText(it?.title)
                    // Unlike the GuiHang picker, the tag stores the option id (a firstDistrictId),
                    // which createOrder sends as district_id.
                    binding?.etAddressTraHang?.tag = it?.id
                }
            }
        }

        popUpChonTraHangVp!!.setData(dataOptionDialog)
        if (!popUpChonTraHangVp!!.isShowing) popUpChonTraHangVp!!.show()
    }

    override fun getData() {

        // Starts the chain: routes, then spinner, then stations for the selected route.
        viewModel.productStationList()
    }

    override fun observableLiveData() {

        viewModel.productStationListLiveData.observe(this, Observer { listData ->

            if (listData != null && listData.isNotEmpty()) {

                tuyenXeList = listData

                //setup spinner chọn tuyến
                setUpSpinnerChonTuyen(listData)
            }
        })

        viewModel.addressStationListLiveData.observe(this, Observer { listData ->


            addressStationList = listData

            // Each station list replaces the options wholesale, and a null list leaves them empty.
            // An open picker picks up the new options only at its next show call.
            dataOptionDialog = mutableListOf()

            listData?.forEach {
                dataOptionDialog?.add(OptionModel(title = it?.address, id = it?.firstDistrictId))
            }
        })

        // On success the form is cleared first, then the message is shown and the success event is
        // posted.
        viewModel.createPackageOrderLiveData.observe(this, Observer { isSuccess ->

            if (isSuccess) {
                clearDataInput()
                showMessageDialog("Tạo đơn hàng thành công,Vui lòng đợi nhà xe duyệt đơn hàng!")
                Event.orderShippingSuccess()
            } else {
                showMessageDialog("Tạo đơn hàng thất bại!")
            }
        })
    }


    /**
     * Each route becomes a pair of provinces from getTuyenXe. The spinner position indexes this
     * same list.
     */
    private fun setUpSpinnerChonTuyen(listData: List<TuyenXeModel>) {

        val listTuyen = arrayListOf<Pair<ProvinceModel?, ProvinceModel?>?>()
        listData.forEach { listTuyen.add(it?.getTuyenXe()) }

        listTuyen.let { listTuyenXe ->

            ChonTuyenHangHoaAdapter(listTuyenXe).setUpViewSpinner(binding!!.spinnerChonTuyen)

            binding!!.spinnerChonTuyen.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                    // Selecting position 1, for example, stores the ids of listTuyenXe[1].first
                    // and .second and then requests stations for that pair.
                    this@ShippingFragment.firstProvinceId = listTuyenXe[position]!!.first!!.id!!
                    this@ShippingFragment.secondProvinceId = listTuyenXe[position]!!.second!!.id!!


                    viewModel.addressStationList(
                        this@ShippingFragment.firstProvinceId,
                        this@ShippingFragment.secondProvinceId
                    )
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {

                }
            }
        }
    }

    /**
     * Checks run in order: quantity, phone, GuiHang address, TraHang address, and the thu ho
     * amount when enabled. The first empty one shows its message and stops the order.
     */
    private fun createOrder() {

        this@ShippingFragment.binding?.apply {

            val phoneNumber = etPhoneNumber.text.toString()
            val addressGuiHang = etAddressGuiHang.text.toString()
            val addressTraHang = etAddressTraHang.text.toString()

            val fullName = etFullName.text.toString()

            val note = etNote.text.toString()
            val packageName = etPackage.text.toString()
            // A null result from formatDate is sent as an empty date.
            val dateDelivery = tvDate.text.toString().formatDate()


            // Same text as addressGuiHang. It is sent under received_office in VP mode and under
            // received_address in DD mode.
            val receivedOffice = etAddressGuiHang.text.toString()
            val receivedOfficePhone = etAddressGuiHang.tag?.toString()
            val traVPDistrictId = etAddressTraHang.tag?.toString()
            val quantity = etQuantity.text.toString()
            // Commas are removed, so "1,500,000" is sent as "1500000".
            val thuHo = etThuHo.text.toString().replace(",", "")

            if (quantity.isEmpty()) {
                showMessageDialog("Vui lòng nhập số lượng hàng gửi!")
                return
            }

            if (phoneNumber.isEmpty()) {
                showMessageDialog("Vui lòng nhập số điện thoại người nhận hàng!")
                return
            }

            if (addressGuiHang.isEmpty()) {
                showMessageDialog("Vui lòng chọn và nhập địa chỉ gửi hàng!")
                return
            }

            if (addressTraHang.isEmpty()) {
                showMessageDialog("Vui lòng chọn và nhập địa chỉ trả hàng!")
                return
            }

            if (rbThuHo.isChecked && thuHo.isEmpty()) {
                showMessageDialog("Vui lòng nhập số tiền thu hộ!")
                return
            }


            // These parts go in every order. The mode parts below are added only for the radio
            // button that is checked in each group.
            val builder = MultipartBody.Builder()
            builder.setType(MultipartBody.FORM)
            builder.addFormDataPart("first_province_id", firstProvinceId.toString())
            builder.addFormDataPart("second_province_id", secondProvinceId.toString())
            builder.addFormDataPart("second_phone", phoneNumber)
            builder.addFormDataPart("second_name", fullName)
            builder.addFormDataPart("note", note)
            builder.addFormDataPart("package_name", packageName)
            builder.addFormDataPart("date", dateDelivery ?: "")
            builder.addFormDataPart("owner_id", "17")
            builder.addFormDataPart("quantity", quantity)


            if (rbGuiHangVP.isChecked) {

                builder.addFormDataPart("received_office", receivedOffice)
                builder.addFormDataPart("received_office_phone", receivedOfficePhone ?: "")
            }

            if (rbGuiHangDD.isChecked) {

                builder.addFormDataPart("received_address", addressGuiHang)
            }

            if (rbTraHangVP.isChecked) {
                // VP return sends the TRA_TB status with the district id from the tag. DD return
                // sends TRA_DD with the typed address.
                builder.addFormDataPart("return_at", ReturnAtAddress.TRA_TB.status.toString())
                builder.addFormDataPart("district_id", traVPDistrictId ?: "")
            }
            if (rbTraHangDD.isChecked) {
                builder.addFormDataPart("return_at", ReturnAtAddress.TRA_DD.status.toString())
                builder.addFormDataPart("address", addressTraHang)
            }


            builder.addFormDataPart("is_paid", if (rbTraTruoc.isChecked) "1" else "0")

            if (rbThuHo.isChecked) {
                // Collection fields are added only when rbThuHo is checked, with the deposit taken
                // from the comma-stripped amount.
                builder.addFormDataPart("is_paid_collection", "1")
                builder.addFormDataPart("deposit", thuHo)
            }

            showLoading(true)

            // GlobalScope.launch runs on Dispatchers.Default, so the bitmaps are encoded off the
            // main thread. The image parts come after all the text parts.
            GlobalScope.launch {

                imageAdapter?.data?.let { listData ->
                    for ((index, item) in listData.withIndex()) {

                        // Empty slots are skipped but keep their index. Images in slots 0 and 2
                        // are sent as package_images[0] and package_images[2].
                        if (item?.imageUrl != null) {

                            builder.addFormDataPart(
                                "package_images[$index]",
                                "${System.currentTimeMillis()}.png",
                                (item.imageUrl as Bitmap).toRequestBody()
                            )
                        }
                    }
                }

                // The loading indicator shown above stays up here. createPackageOrderLiveData
                // reports the outcome.
                viewModel.createPackageOrder(builder.build())
            }
        }
    }

    private fun clearDataInput() {

        // Set first so no listener can open a picker while the form is being reset.
        isShowPopupOption = false

        binding?.apply {
            rbGuiHangVP.setOnTouchListener(null)
            etAddressGuiHang.setOnTouchListener(null)

            rbTraHangVP.setOnTouchListener(null)
            etAddressTraHang.setOnTouchListener(null)

            etFullName.setText("")
            etPhoneNumber.setText("")
            etPackage.setText("")
            etQuantity.setText("")
            etThuHo.setText("")
            etNote.setText("")

            // The group listeners are detached before clearCheck so clearing the radio groups does
            // not run their handlers.
            rbGroupTraHang.setOnCheckedChangeListener(null)
            rbGroupGuiHang.setOnCheckedChangeListener(null)

            rbGroupGuiHang.clearCheck()
            rbGroupTraHang.clearCheck()

            etAddressTraHang.setText("")
            etAddressGuiHang.setText("")

            etAddressGuiHang.setEditableEditText(false)
            etAddressTraHang.setEditableEditText(false)

            rbTraTruoc.isChecked = false
            rbTraSau.isChecked = false

            rbThuHo.isChecked = false
            etThuHo.visibility = View.GONE
        }

        // Reattaches the group and touch listeners removed above.
        setOnChangeGroupCheckBox()

        imageAdapter?.clear()
        // Restores the three empty image slots that setupImage created.
        imageAdapter?.addItems(mutableListOf(ImageModel(), ImageModel(), ImageModel()))
    }
}
