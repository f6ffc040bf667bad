package com.calrerel.loansang.model.local

// model thể hiển 1 cho đã/đang đặt
class ChoDaDat constructor(
    var soCho: String,
    // status của số chỗ, xem chi tiết tại TicketLimousineModel
    var status: Int
)
