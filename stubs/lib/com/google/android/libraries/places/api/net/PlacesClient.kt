// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: the client Places.createClient hands out.
package com.google.android.libraries.places.api.net

interface PlacesClient
