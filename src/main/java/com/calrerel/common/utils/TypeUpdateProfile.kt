/*
 * Two constants that carry no data and no behaviour.
 */
package com.calrerel.common.utils

enum class TypeUpdateProfile {
    FIRST_LOGIN,
    MORE_LOGIN
}
