/*
 * Exercises the Firebase messaging service in two ways. A new device token must reach the server
 * at the next login. A notification's title is shown as a toast only while an app screen is
 * resumed. The service getter builds a fresh service on each use, so the token has to outlive the
 * instance that received it; the tests read it through Utils.token.
 */
package com.calrerel.loansang.push

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import com.calrerel.loansang.AppTest
import com.calrerel.loansang.R
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.other.Utils
import com.calrerel.loansang.ui.activity.EnterPinCodeActivity
import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.activity.LoginActivity
import com.calrerel.service.FireBaseMessage
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class PushTest : AppTest() {
    /**
     * A getter, not a stored value: each access creates and starts a new FireBaseMessage.
     */
    private val service get() = Robolectric.buildService(FireBaseMessage::class.java).create().get()

    /**
     * The bundle uses Firebase's notification keys, so the message carries a notification whose
     * title is the given text.
     */
    private fun message(title: String) = RemoteMessage(bundleOf("gcm.n.e" to "1", "gcm.n.title" to title))

    @Test
    fun newToken_sentAtNextLogin_messageTitleShownOnScreen() {
        service.onNewToken("fcm-token-42")
        val login = launch(LoginActivity::class.java)
        login.findViewById<EditText>(R.id.etPhoneNumber)!!.setText("0912345678")
        login.findViewById<View>(R.id.btnLogin)!!.performClick()
        waitFor("SMS code") { ShadowLog.getLogsForTag("PhoneAuth").isNotEmpty() }
        // The newest PhoneAuth log line ends with the code after ": ".
        login.findViewById<EditText>(R.id.pinCode)!!.setText(ShadowLog.getLogsForTag("PhoneAuth").last().msg.substringAfterLast(": "))
        login.findViewById<View>(R.id.btnNext)!!.performClick()
        // Any started activity marks the login as complete.
        waitFor("home") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals("fcm-token-42", server.deviceToken("0912345678"))
        follow(HomeActivity::class.java)
        service.onMessageReceived(message("Xe của bạn sắp khởi hành"))
        // The main looper is drained before the check, so work posted by the service has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Xe của bạn sắp khởi hành", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun deviceToken_latestKept_survivesLogout() {
        assertEquals("", Utils.token)
        service.onNewToken("token-a")
        // Only the latest of several tokens is kept.
        service.onNewToken("token-b")
        loginAsKnownCustomer()
        SharedReferenceHelper(app).clearUser()
        // Clearing the stored user leaves the device token in place.
        assertEquals("token-b", Utils.token)
    }

    @Test
    fun notification_toastOnlyWhileScreenInFront_otherEventsSilent() {
        val screen = Robolectric.buildActivity(EnterPinCodeActivity::class.java).setup()
        // An unrelated event is expected to show no toast.
        Event.updateProfileSuccess()
        service.onMessageReceived(message("Vé đã được xác nhận"))
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause()
        service.onMessageReceived(message("Không hiện"))
        shadowOf(Looper.getMainLooper()).idle()
        // Only the message received while the screen was resumed produced a toast; the one after
        // pause did not.
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Vé đã được xác nhận", ShadowToast.getTextOfLatestToast())
        screen.stop().destroy()
    }
}
