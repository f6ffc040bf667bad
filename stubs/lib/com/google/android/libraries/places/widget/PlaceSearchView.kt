// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: the search box and the list of matching places.
package com.google.android.libraries.places.widget

import android.content.Context
import android.graphics.Color
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ListView
import androidx.core.widget.doAfterTextChanged
import com.google.android.libraries.places.api.model.Place

/**
 * Unlike the Places widget, which fetches predictions over the network, each keystroke filters
 * PlaceList at once, and an empty box lists every place.
 */
internal class PlaceSearchView(context: Context, onPick: (Place) -> Unit) : LinearLayout(context) {
    val input = EditText(context).apply { hint = "Tìm địa điểm"; setSingleLine() }
    private var places = PlaceList.all
    private val adapter = ArrayAdapter<String>(context, android.R.layout.simple_list_item_1)

    init {
        orientation = VERTICAL
        setBackgroundColor(Color.WHITE)
        isClickable = true
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(ListView(context).also { list ->
            list.adapter = adapter
            list.setOnItemClickListener { _, _, position, _ -> onPick(places[position]) }
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        input.doAfterTextChanged { show(it.toString()) }
        show("")
    }

    private fun show(query: String) {
        places = PlaceList.search(query)
        adapter.clear()
        adapter.addAll(places.map { "${it.name}\n${it.address}" })
    }
}
