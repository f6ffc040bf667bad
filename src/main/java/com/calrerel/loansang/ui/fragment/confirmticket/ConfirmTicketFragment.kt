/*
 * Shows the confirmation screen for booking limousine seats, before the order is sent. It fills in
 * the trip, seat, price and vehicle details from the fragment's arguments. It lets the user toggle
 * two optional address sections and choose transfer addresses through a full-screen Places
 * autocomplete. It then submits the order. The single limousine object is shared state:
 * autocomplete results and delete buttons write its first and second coordinates and addresses,
 * and createOrder copies the form fields and seats onto it before handing it to the view model. A
 * LiveData emission from the view model ends the flow with a success event and a cleared back
 * stack.
 */
package com.calrerel.loansang.ui.fragment.confirmticket

import android.content.Intent
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.Autocomplete
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode
import com.calrerel.common.extension.argument
import com.calrerel.common.extension.formatNumberVND
import com.calrerel.common.extension.setEditableEditText
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showConfirmDialog
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentConfirmTicketBinding
import com.calrerel.loansang.enum_.REQUEST_SEARCH_PLACE
import com.calrerel.loansang.enum_.SelectLocation
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.extension.setImageFromURL
import com.calrerel.loansang.model.server.Limousine
import org.koin.androidx.viewmodel.ext.android.getViewModel

class ConfirmTicketFragment : BaseFragment<ConfirmTicketViewModel, FragmentConfirmTicketBinding>() {
    override val layoutResID: Int get() = R.layout.fragment_confirm_ticket
    override val viewModel: ConfirmTicketViewModel by lazy {
        getViewModel()
    }
    /**
     * Set only through newInstance; the limousine is also mutated in place by the address handlers
     * and createOrder.
     */
    var limousine: Limousine? by argument()
    var seats: List<String>? by argument()
    var price: Int? by argument()

    /**
     * Records which address field launched the autocomplete, so onActivityResult knows where to
     * store the result; null until either field is tapped.
     */
    private var selectLocation: SelectLocation? = null

    override fun init() {
        // Places is initialized here so that the Autocomplete intents built in bindEvent can be
        // launched later.
        Places.initialize(requireContext(), "YOUR_GOOGLE_PLACES_API_KEY")
        Places.createClient(requireContext())
    }

    override fun initView(view: View) {
        binding?.apply {
            // Both location fields are read-only and act as buttons; their text only changes via
            // onActivityResult or the delete icons.
            viewInputTrungChuyen.edtFirstLocation.setEditableEditText(false)
            viewInputTrungChuyen.edtSecondLocation.setEditableEditText(false)


            limousine?.let { trip ->
                this.tvDateTime.text = "${trip.limousineSchedule?.departure_time}, ${trip.getDateTimeString()}"
                this.tvPickPoint.text = trip.getFirstAddress()
                this.tvPayPoint.text = trip.getEndAddress()
                // A null price makes the safe call yield null, which leaves the price text empty.
                this.tvPrice.text = price?.formatNumberVND()

                // Index 0 fills tvSeat1 and every later index overwrites tvSeat2, so for seats
                // [A1, A2, A3] the screen shows A1 and A3.
                seats?.forEachIndexed { index, seat ->
                    when (index) {
                        0 -> {
                            this.tvSeat1.text = seat
                            this.tvSeat1.isVisible = true
                        }
                        else -> {
                            this.tvSeat2.text = seat
                            this.tvSeat2.isVisible = true
                        }
                    }
                }

                this.viewInfoCar.apply {
                    // trip and limousine are the same object here; any missing owner, plate or
                    // image falls back to "N/a" or is passed on as null.
                    this.tvGarage.text = trip.owner?.name ?: "N/a"
                    this.tvLicensePlate.text = limousine?.license_plate ?: "N/a"
                    this.ivImage2.setImageFromURL(limousine?.front_image_link)
                    this.ivImage1.setImageFromURL(limousine?.inside_image_link)
                    this.tvHotline.isVisible = false
                }
            }

        }
    }

    override fun observableLiveData() {
        // Any emitted value counts as success and the value itself is ignored; it posts the order
        // event and pops every fragment off the back stack.
        viewModel.confirmTicketLiveData.observe(this, Observer {
            Event.orderTicketSuccess()
            clearAllBackStack()
        })
    }

    override fun bindEvent(view: View) {
        super.bindEvent(view)
        binding?.apply {

            this.ctlTrungChuyen.setOnClickView {
                // The section and its check icon are flipped together, so they stay in step only
                // because both start in matching states.
                this.viewInputTrungChuyen.root.isVisible = !this.viewInputTrungChuyen.root.isVisible
                this.ivCheckTrungChuyen.isVisible = !this.ivCheckTrungChuyen.isVisible
            }

            this.ctlDonTra.setOnClickView {
                this.viewDonTra.root.isVisible = !this.viewDonTra.root.isVisible
                this.ivCheckDonTra.isVisible = !this.ivCheckDonTra.isVisible
            }

            this.btnBooking.setOnClickView {
                // createOrder runs only when the dialog callback reports true; a false answer does
                // nothing.
                showConfirmDialog(message = "B\u1ea1n c\u00f3 ch\u1eafc ch\u1eafn mu\u1ed1n \u0111\u1eb7t c\u00e1c v\u00e9 n\u00e0y?") {
                    if (it) createOrder()
                }
            }

            this.viewInputTrungChuyen.edtFirstLocation.setOnClickView {
                // Both pickers return under REQUEST_SEARCH_PLACE, so this field is the only way
                // onActivityResult can tell which address the result belongs to; it must be set
                // before launching.
                selectLocation = SelectLocation.FIRST_LOCATION
                val fields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                // Start the autocomplete intent.
                val intent: Intent = Autocomplete
                    .IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(requireContext())

                // The chosen place comes back through onActivityResult under REQUEST_SEARCH_PLACE.
                startActivityForResult(intent, REQUEST_SEARCH_PLACE)
            }


            this.viewInputTrungChuyen.edtSecondLocation.setOnClickView {
                // Same flow as the first field, but marks the result for the second address.
                selectLocation = SelectLocation.SECOND_LOCATION
                val fields = listOf(Place.Field.ID, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                // Start the autocomplete intent.
                val intent: Intent = Autocomplete
                    .IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields)
                    .build(requireContext())

                startActivityForResult(intent, REQUEST_SEARCH_PLACE)
            }


            this.viewInputTrungChuyen.ivDeleteFirstLocation.setOnClickView {
                viewInputTrungChuyen.edtFirstLocation.setText("")
                // Clearing also nulls the stored coordinates and address, so createOrder sends no
                // stale transfer point; the icon is hidden until a new place is picked.
                limousine?.apply { first_latitude = null; first_longitude = null; first_address = null }
                binding?.viewInputTrungChuyen?.ivDeleteFirstLocation?.isVisible = false
            }


            this.viewInputTrungChuyen.ivDeleteSecondLocation.setOnClickView {
                viewInputTrungChuyen.edtSecondLocation.setText("")
                // Mirrors the first-location delete for the second address fields.
                limousine?.apply { second_latitude = null; second_longitude = null; second_address = null }
                binding?.viewInputTrungChuyen?.ivDeleteSecondLocation?.isVisible = false
            }


        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A cancelled or failed autocomplete (any result code other than RESULT_OK) leaves the
        // stored address and field unchanged.
        if (requestCode == REQUEST_SEARCH_PLACE) {
            if (resultCode == AppCompatActivity.RESULT_OK) {
                data?.let {
                    val place = Autocomplete.getPlaceFromIntent(data)
                    Log.i("search_addd", "Place: ${place.name}, ${place.id}")
                    Log.i("search_addd", "Place: ${place.latLng?.latitude}, ${place.latLng?.longitude}")
                    // If selectLocation is still null the picked place is discarded; otherwise its
                    // latitude, longitude and address go to the matching pair of fields, and the
                    // delete icon is shown.
                    selectLocation?.let {
                        when (it) {
                            SelectLocation.FIRST_LOCATION -> {
                                this.limousine?.first_latitude = place.latLng?.latitude
                                this.limousine?.first_longitude = place.latLng?.longitude
                                this.limousine?.first_address = place.address

                                this.binding?.viewInputTrungChuyen?.edtFirstLocation?.setText(place.address)
                                this.binding?.viewInputTrungChuyen?.ivDeleteFirstLocation?.isVisible = true
                            }
                            SelectLocation.SECOND_LOCATION -> {
                                this.limousine?.second_latitude = place.latLng?.latitude
                                this.limousine?.second_longitude = place.latLng?.longitude
                                this.limousine?.second_address = place.address

                                this.binding?.viewInputTrungChuyen?.edtSecondLocation?.setText(place.address)
                                this.binding?.viewInputTrungChuyen?.ivDeleteSecondLocation?.isVisible = true
                            }
                        }
                    }
                }
            }
        }
        // The super call runs for every request code, including ones handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    fun createOrder() {
        // The pick-up and drop-off section's text fields are copied even when that section is
        // hidden, along with the note and the selected seats.
        this.limousine?.addressDon = binding?.viewDonTra?.edtFirstLocation?.text.toString()
        this.limousine?.addressTra = binding?.viewDonTra?.edtSecondLocation?.text.toString()
        this.limousine?.note = binding?.etNote?.text.toString()
        this.limousine?.seatsArr = this.seats

        // The whole mutated limousine, including any transfer coordinates picked earlier, is the
        // order payload; the response arrives via confirmTicketLiveData.
        viewModel.orderLimousineCreate(this.limousine!!)
    }

    override fun getData() {}

    companion object {
        /**
         * Builds the fragment by assigning the three argument-backed properties, which initView
         * and createOrder read back later.
         */
        fun newInstance(limousine: Limousine?, seats: List<String>, price: Int) = ConfirmTicketFragment().apply {
            this.limousine = limousine
            this.seats = seats
            this.price = price
        }
    }


}
