/*
 * User record in which avatar_link, api_token and is_updated map through SerializedName; the HTTP
 * client appends apiToken to requests when it is set.
 */
package com.calrerel.loansang.model.server

import com.google.gson.annotations.SerializedName

class UserModel {
    var phone: String? = null
    var name: String? = null

    @SerializedName("avatar_link")
    var avatarLink: String? = null

    @SerializedName("api_token")
    var apiToken: String? = null

    // true once the profile (name) is complete
    @SerializedName("is_updated")
    var isUpdated: Boolean? = null
}
