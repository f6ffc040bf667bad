/*
 * Wraps a nullable limousine order id, which has no default and must be passed.
 */
package com.calrerel.loansang.data.api.request

data class CancelRequest(
        var limousine_order_id: Int?
)
