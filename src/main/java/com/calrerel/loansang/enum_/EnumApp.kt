/*
 * Shared constants: integer codes named LIMOUSINE_ and BED_, a login key and request codes, and
 * the key string used for place search.
 */
package com.calrerel.loansang.enum_

const val LIMOUSINE_9 : Int = 9
const val LIMOUSINE_11: Int = 11
const val LIMOUSINE_14: Int = 14
const val LIMOUSINE_16: Int = 16
const val LIMOUSINE_19: Int = 19
const val LIMOUSINE_24: Int = 24
const val LIMOUSINE_27 : Int = 27
const val LIMOUSINE_28 : Int = 28
const val LIMOUSINE_29 : Int = 29
const val LIMOUSINE_31 : Int = 31
const val LIMOUSINE_33 : Int = 33

const val BED_32: Int = 32
const val BED_34: Int = 34
const val BED_36: Int = 36
const val BED_40: Int = 40
const val BED_44: Int = 44

const val KEY_LOGIN : String = "KEY_LOGIN"
/**
 * The request codes 999 and 100 differ, so results for login and place search can be told apart.
 */
const val REQUEST_LOGIN = 999

const val REQUEST_SEARCH_PLACE = 100

const val GOOGLE_API_KEY_PLACE = "YOUR_GOOGLE_API_KEY"
