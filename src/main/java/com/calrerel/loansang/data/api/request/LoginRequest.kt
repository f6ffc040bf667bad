/*
 * Holds the phone and device token for login, with the token serialized as device_token.
 */
package com.calrerel.loansang.data.api.request

import com.google.gson.annotations.SerializedName

data class LoginRequest(
    var phone: String? = null,
    @SerializedName("device_token") var deviceToken: String? = null
)
