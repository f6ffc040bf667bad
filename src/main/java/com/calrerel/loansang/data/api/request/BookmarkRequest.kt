/*
 * Holds a resource name and its id, both nullable strings defaulting to null.
 */
package com.calrerel.loansang.data.api.request

data class BookmarkRequest(
        var resource: String? = null,
        var resource_id: String? = null
)
