/*
 * Handles Firebase messaging callbacks, storing each new token in Utils.token and passing each
 * message's notification title to Event.notification.
 */
package com.calrerel.service

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.other.Utils

class FireBaseMessage : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Utils.token = token
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        // Messages without a notification payload pass an empty title.
        val title = remoteMessage.notification?.title ?: ""
        Event.notification(title)
    }
}
