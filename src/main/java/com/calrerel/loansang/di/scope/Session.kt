/*
 * Holds a mutable session id that defaults to a fresh random UUID string.
 */
package com.calrerel.loansang.di.scope

import java.util.UUID

data class Session(var id: String = UUID.randomUUID().toString())
