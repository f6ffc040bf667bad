// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: a place with the fields the app reads.
package com.google.android.libraries.places.api.model

class Place(val id: String?, val name: String?, val address: String?, val latLng: LatLng?) {
    enum class Field { ID, NAME, ADDRESS, LAT_LNG }
}
