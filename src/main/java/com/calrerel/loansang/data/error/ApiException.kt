package com.calrerel.loansang.data.error

import java.io.IOException

class ApiException constructor(url: String, message: String?, status: Int) : IOException() {
    var error = ApiError()
    var url: String


    /**
     * Throws NullPointerException whenever error.message is null.
     */
    override val message: String
        get() = error.message!!

    init {
        error.message = message
        error.status = status
        this.url = url
    }
}
