// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: told of the place picked in AutocompleteSupportFragment.
package com.google.android.libraries.places.widget.listener

import com.google.android.gms.common.api.Status
import com.google.android.libraries.places.api.model.Place

interface PlaceSelectionListener {
    fun onPlaceSelected(place: Place)
    fun onError(status: Status)
}
