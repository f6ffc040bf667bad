package com.calrerel.loansang.enum_

// TB: trả tại văn phòng, DĐ: trả tại địa chỉ, TN: trả tận nơi
enum class ReturnAtAddress(val status: Int) {
    TRA_TB(1),
    TRA_DD(2),
    TRA_TN(3)
}
