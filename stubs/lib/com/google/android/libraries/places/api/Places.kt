// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: the key only marks Places as initialized.
package com.google.android.libraries.places.api

import android.content.Context
import com.google.android.libraries.places.api.net.PlacesClient

object Places {
    private var apiKey: String? = null

    fun initialize(context: Context, apiKey: String) {
        this.apiKey = apiKey
    }

    fun createClient(context: Context): PlacesClient {
        checkNotNull(apiKey) { "Places must be initialized first." }
        return object : PlacesClient {}
    }
}
