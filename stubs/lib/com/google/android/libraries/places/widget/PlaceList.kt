// Stand-in for Google Places (com.google.android.libraries.places), served only as 6.x without these
// members and needing Google's servers: the places the autocomplete search offers.
package com.google.android.libraries.places.widget

import com.google.android.libraries.places.api.model.LatLng
import com.google.android.libraries.places.api.model.Place
import java.text.Normalizer

/**
 * Unlike Places autocomplete, which gets predictions from Google's servers, search only finds
 * substrings of the accent-folded name and address among these eight fixed places.
 */
internal object PlaceList {
    val all = listOf(
        place("1", "Bến xe phía Bắc Buôn Ma Thuột", "71 Nguyễn Chí Thanh, Tân An, Buôn Ma Thuột, Đắk Lắk", 12.7048, 108.0478),
        place("2", "Ngã Sáu Buôn Ma Thuột", "Quảng trường 10/3, Thống Nhất, Buôn Ma Thuột, Đắk Lắk", 12.6676, 108.0378),
        place("3", "Sân bay Buôn Ma Thuột", "Hòa Thắng, Buôn Ma Thuột, Đắk Lắk", 12.6683, 108.1203),
        place("4", "Bến xe Miền Đông", "292 Đinh Bộ Lĩnh, Phường 26, Bình Thạnh, Hồ Chí Minh", 10.8150, 106.7115),
        place("5", "Chợ Bến Thành", "Lê Lợi, Bến Thành, Quận 1, Hồ Chí Minh", 10.7725, 106.6980),
        place("6", "Sân bay Tân Sơn Nhất", "Trường Sơn, Phường 2, Tân Bình, Hồ Chí Minh", 10.8185, 106.6588),
        place("7", "Bến xe phía Nam Nha Trang", "58 đường 23/10, Phước Long, Nha Trang, Khánh Hòa", 12.2421, 109.1584),
        place("8", "Chợ Đà Lạt", "Nguyễn Thị Minh Khai, Phường 1, Đà Lạt, Lâm Đồng", 11.9430, 108.4368)
    )

    fun search(query: String): List<Place> = fold(query).let { q ->
        all.filter { fold("${it.name} ${it.address}").contains(q) }
    }

    private fun place(id: String, name: String, address: String, latitude: Double, longitude: Double) =
        Place(id, name, address, LatLng(latitude, longitude))

    private fun fold(text: String) = Normalizer.normalize(text.lowercase(), Normalizer.Form.NFD)
        .replace("\\p{Mn}+".toRegex(), "").replace('đ', 'd').trim()
}
