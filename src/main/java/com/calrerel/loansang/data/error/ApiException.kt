package com.calrerel.loansang.data.error

import java.io.IOException

class ApiException constructor(url: String, message: String?, status: Int) : IOException() {
    var error = ApiError()
    var url: String


    /**
     * Null when the exception was built without a message.
     */
    override val message: String?
        get() = error.message

    init {
        error.message = message
        error.status = status
        this.url = url
    }
}
