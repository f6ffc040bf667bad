// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: opens AutocompleteActivity and reads the place it returns.
package com.google.android.libraries.places.widget

import android.content.Context
import android.content.Intent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode

object Autocomplete {
    internal const val EXTRA_ID = "place_id"
    internal const val EXTRA_FIELDS = "place_fields"

    class IntentBuilder(mode: AutocompleteActivityMode, private val fields: List<Place.Field>) {
        fun build(context: Context): Intent = Intent(context, AutocompleteActivity::class.java)
            .putExtra(EXTRA_FIELDS, fields.map { it.name }.toTypedArray())
    }

    /** Only the fields asked for in the IntentBuilder are filled. */
    fun getPlaceFromIntent(intent: Intent): Place {
        val place = PlaceList.all.first { it.id == intent.getStringExtra(EXTRA_ID) }
        val fields = intent.getStringArrayExtra(EXTRA_FIELDS).orEmpty().map { Place.Field.valueOf(it) }
        return Place(
            place.id.takeIf { Place.Field.ID in fields },
            place.name.takeIf { Place.Field.NAME in fields },
            place.address.takeIf { Place.Field.ADDRESS in fields },
            place.latLng.takeIf { Place.Field.LAT_LNG in fields }
        )
    }
}
