/*
 * Response wrappers with a result flag and message; BaseResponse adds a typed payload, and
 * PagingModel holds a list.
 */
package com.calrerel.loansang.base

class BaseResponse<T> {
    var result: Boolean? = null
    var message: String? = null
    var data: T? = null
}

class BaseResponseNodata {
    var result: Boolean? = null
    var message: String? = null
}

class PagingModel<T> {
    var data: List<T>? = null
}
