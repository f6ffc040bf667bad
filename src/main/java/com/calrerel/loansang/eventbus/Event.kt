/*
 * Publishes app events on App.eventBus as single-entry maps. The key names the event, and the
 * value is an empty string except for notification, which carries its message.
 */
package com.calrerel.loansang.eventbus

import com.calrerel.loansang.base.App

object Event {
    const val CODE : String = "CODE"
    const val TOTAL_FOOD : String = "TOTAL_FOOD"
    const val ORDER_TICK_SUCCESS : String = "ORDER_TICK_SUCCESS"
    const val ORDER_SHIPPING_SUCCESS : String = "ORDER_SHIPPING_SUCCESS"
    const val UPDATE_PROFILE : String = "UPDATE_PROFILE"
    const val NOTIFICATION : String = "NOTIFICATION"


    /**
     * Subscribers tell events apart by map key, so the key constants must stay distinct.
     */
    fun orderTicketSuccess () {
        App.eventBus.onNext(hashMapOf(ORDER_TICK_SUCCESS to ""))
    }

    fun orderShippingSuccess () {
        App.eventBus.onNext(hashMapOf(ORDER_SHIPPING_SUCCESS to ""))
    }

    fun updateProfileSuccess () {
        App.eventBus.onNext(hashMapOf(UPDATE_PROFILE to ""))
    }

    fun notification (message : String) {
        App.eventBus.onNext(hashMapOf(NOTIFICATION to message))
    }



}
