package com.calrerel.loansang.model.server

// nhà xe
class Owner {
    var name: String? = null
    // hotline
    var phone: String? = null
}
