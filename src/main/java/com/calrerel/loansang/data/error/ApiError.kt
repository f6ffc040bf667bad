/*
 * Error body with a message and a numeric status, both nullable.
 */
package com.calrerel.loansang.data.error

class ApiError {
    var message: String? = null
    var status: Int? = null
}
