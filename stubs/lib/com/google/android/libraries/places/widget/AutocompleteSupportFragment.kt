// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: the embeddable place search.
package com.google.android.libraries.places.widget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

class AutocompleteSupportFragment : Fragment() {
    private var listener: PlaceSelectionListener? = null

    fun setOnPlaceSelectedListener(listener: PlaceSelectionListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return PlaceSearchView(requireContext()) { place ->
            (requireView() as PlaceSearchView).input.setText(place.name)
            listener?.onPlaceSelected(place)
        }
    }
}
