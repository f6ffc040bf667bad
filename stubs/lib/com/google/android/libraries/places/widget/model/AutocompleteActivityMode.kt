// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: how the autocomplete screen is shown.
package com.google.android.libraries.places.widget.model

enum class AutocompleteActivityMode { FULLSCREEN, OVERLAY }
