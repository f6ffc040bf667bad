/*
 * Shows a Google Places autocomplete search inside the base activity layout. All setup happens in
 * init, which asks the Places SDK for a client, builds an AutocompleteSupportFragment, attaches a
 * selection listener and hands the fragment to the base class's addFragment.
 */
package com.calrerel.loansang.ui.activity

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseActivity
import com.calrerel.loansang.databinding.ActivityBaseBinding

class SearchPlaceActivity : BaseActivity<ActivityBaseBinding>() {
    override fun initView() {

    }

    override fun getData() {

    }

    override fun bindEvent() {

    }

    override val layoutRes = R.layout.activity_base

    /**
     * The Places SDK has to be initialized through Places.initialize before createClient runs,
     * because createClient does not initialize it.
     */
    override fun init() {
        Places.createClient(this)
        val autocompleteFragment = AutocompleteSupportFragment()

        // The listener is set before the fragment is added, so selections and errors from the
        // widget reach these callbacks: onPlaceSelected gets the chosen Place, and onError gets a
        // Status.
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
            }

            override fun onError(status: Status) {
            }

        })
        addFragment(autocompleteFragment, false, false)
    }


}
