/*
 * Names the string key under which a data payload is passed.
 */
package com.calrerel.loansang.enum_

enum class KeyPassData (val key : String){
    DATA("data")
}
