package com.calrerel.loansang.model.server

class ProvinceModel {
    var id: Int? = null
    var province: String? = null
    // filled by province/filter only
    var districts: MutableList<DistrictModel>? = null
}
