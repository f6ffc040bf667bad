// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: the full-screen place search, returning the tapped place.
package com.google.android.libraries.places.widget

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class AutocompleteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(PlaceSearchView(this) { place ->
            setResult(RESULT_OK, Intent()
                .putExtra(Autocomplete.EXTRA_ID, place.id)
                .putExtra(Autocomplete.EXTRA_FIELDS, intent.getStringArrayExtra(Autocomplete.EXTRA_FIELDS)))
            finish()
        })
    }
}
