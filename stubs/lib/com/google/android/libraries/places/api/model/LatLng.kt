// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: a place's coordinates.
package com.google.android.libraries.places.api.model

class LatLng(val latitude: Double, val longitude: Double)
