/*
 * Holds a rating request; comment has no default and must be given.
 */
package com.calrerel.loansang.data.api.request

data class RatingRequest(
        var id: Int? = null,
        var rating: Int? = null,
        var comment: String?
)
