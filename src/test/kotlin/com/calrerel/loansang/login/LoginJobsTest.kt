/*
 * Drives the phone-login flow end to end under Robolectric, from the splash screen through the
 * phone and PIN screens to the home screen, the first-login profile screen, an expired session and
 * logout. Each test moves between screens with the shared AppTest helpers. It then checks dialog
 * texts, toasts and the user record kept by SharedReferenceHelper. SMS codes are read back from
 * the "PhoneAuth" log tag, so a code can be entered only after the PIN fragment has a verification
 * id. The private helpers chain in order: openLogin, then enterPhone, then enter on the PIN
 * fragment that enterPhone returns.
 */
package com.calrerel.loansang.login

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.calrerel.loansang.AppTest
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.enum_.KEY_LOGIN
import com.calrerel.loansang.model.local.AsyncState
import com.calrerel.loansang.model.server.UserModel
import com.calrerel.loansang.other.Utils
import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.activity.LoginActivity
import com.calrerel.loansang.ui.activity.SplashActivity
import com.calrerel.loansang.ui.fragment.enterpincode.EnterPinCodeFragment
import com.calrerel.loansang.ui.fragment.login.LoginFragment
import com.calrerel.loansang.ui.fragment.profile.ProfileFragment
import com.calrerel.loansang.ui.fragment.tab.account.AccountFragment
import com.calrerel.loansang.visibleTexts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class LoginJobsTest : AppTest() {
    /**
     * A getter, so each read builds a new helper and reflects the stored user at that moment,
     * which is null once the user is cleared.
     */
    private val stored get() = SharedReferenceHelper(app).getUserLogin()
    /**
     * Picks the last fragment that is a BaseFragment, skipping any other fragments the manager
     * holds, so it names the screen currently shown.
     */
    private fun LoginActivity.top() = supportFragmentManager.fragments.last { it is BaseFragment<*, *> }
    private fun sentCodes() = ShadowLog.getLogsForTag("PhoneAuth").map { it.msg }
    /**
     * The code is whatever follows the last ": " of the newest log line; "verification code for
     * +840912345678: 123456" gives "123456".
     */
    private fun code() = sentCodes().last().substringAfterLast(": ")

    /**
     * With no stored user, the splash screen is expected to hand over to LoginActivity.
     */
    private fun openLogin(): LoginActivity {
        launch(SplashActivity::class.java)
        return follow(LoginActivity::class.java)
    }

    /**
     * Returns only once verificationId is set, so callers can read code() straight away.
     */
    private fun enterPhone(login: LoginActivity, phone: String): EnterPinCodeFragment {
        (login.top() as LoginFragment).binding!!.run { etPhoneNumber.setText(phone); btnLogin.performClick() }
        idle()
        return (login.top() as EnterPinCodeFragment).also { pin -> waitFor("code sent") { pin.verificationId != null } }
    }

    private fun EnterPinCodeFragment.enter(code: String) {
        binding!!.run { pinCode.setText(code); btnNext.performClick() }
        idle()
    }

    @Test
    fun phoneScreen_blankStaysThenNumberOpensPinScreenAndSendsCode() {
        val login = openLogin()
        val phoneScreen = login.top() as LoginFragment
        // A field holding only spaces counts as empty, so the blank-number dialog appears and the
        // phone screen stays on top.
        phoneScreen.binding!!.run { etPhoneNumber.setText("   "); btnLogin.performClick() }
        idle()
        assertEquals("Vui lòng nhập số điện thoại!", dialogMessage())
        assertSame(phoneScreen, login.top())
        // The letter l in place of a digit makes the number invalid rather than empty.
        phoneScreen.binding!!.run { etPhoneNumber.setText("09l2345678"); btnLogin.performClick() }
        idle()
        assertEquals("Số điện thoại không hợp lệ.", dialogMessage())
        // enterPhone, called next, expects the phone screen to be back on top after this back
        // press.
        login.onBackPressed()
        idle()

        // Surrounding spaces are trimmed before the number is shown and sent, as the next two
        // asserts check.
        val pin = enterPhone(login, " 0912345678 ")
        assertEquals("0912345678", pin.binding!!.tvPhone.text.toString())
        assertTrue(sentCodes().single().startsWith("verification code for +840912345678: "))
        assertEquals("Gửi mã code thành công!", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun pinScreen_checksCodeResendsAndLogsInWithDeviceToken() {
        // Set before login so that the test can later check that the server received this device
        // token.
        Utils.token = "device-token-a1"
        val login = openLogin()
        enterPhone(login, "0912345678").binding!!.btnBack.performClick()
        idle()
        assertTrue(login.top() is LoginFragment)

        val pin = enterPhone(login, "0912345678")
        // Next stays enabled while the code is empty; the six-digit rule is reported by a dialog
        // instead.
        assertTrue(pin.binding!!.btnNext.isEnabled)
        pin.binding!!.btnNext.performClick()
        idle()
        assertEquals("Vui lòng nhập đủ mã xác thực (6 số)!", dialogMessage())
        // Shifts every digit up by one modulo 10, so the guess differs in every position; "123459"
        // becomes "234560".
        pin.enter(code().map { '0' + (it - '0' + 1) % 10 }.joinToString(""))
        assertEquals("Mã xác thực không đúng.", dialogMessage())
        assertNull(stored)

        val firstId = pin.verificationId
        pin.binding!!.btnReSendCode.performClick()
        waitFor("new code") { pin.verificationId != firstId }
        // Three codes: one from the first visit, left with back, one from the second visit and one
        // from the resend.
        assertEquals(3, sentCodes().size)
        pin.enter(code())
        waitFor("login") { login.isFinishing }
        follow(HomeActivity::class.java)
        assertEquals("demo-token-0912345678", stored!!.apiToken)
        assertEquals("device-token-a1", server.deviceToken("0912345678"))
    }

    @Test
    fun firstLogin_profileNeedsNameThenSavesNameAndAvatarAndOpensHome() {
        var login = openLogin()
        enterPhone(login, "0977123456").enter(code())
        waitFor("profile screen") { login.top() is ProfileFragment }
        // After a restart the profile screen is expected again, while the name is still unsaved.
        login = restart(login)
        waitFor("profile screen again") { login.top() is ProfileFragment }
        val profile = (login.top() as ProfileFragment).binding!!
        assertEquals("0977123456", profile.tvPhone.text.toString())
        profile.btnUpdate.performClick()
        idle()
        assertEquals("Vui lòng nhập họ tên!", dialogMessage())

        // Permissions are granted up front, so tapping the avatar opens the source picker
        // directly.
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        profile.ivAvatar.performClick()
        idle()
        val options = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals(listOf("Chụp ảnh", "Thư viện ảnh"), visibleTexts(options))
        ArrayList<View>().also { options.findViewsWithText(it, "Chụp ảnh", View.FIND_VIEWS_WITH_TEXT) }.single().performClick()
        val asked = shadowOf(login).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, asked.intent.action)
        val photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        // The camera result carries the bitmap under the "data" extra, the form
        // ACTION_IMAGE_CAPTURE returns when no output uri is given.
        shadowOf(login).receiveResult(asked.intent, Activity.RESULT_OK, Intent().putExtra("data", photo))
        profile.etName.setText("Lê Thị Hoa")
        profile.btnUpdate.performClick()
        waitFor("home") { login.isFinishing }
        follow(HomeActivity::class.java)
        assertEquals("Lê Thị Hoa", stored!!.name)
        assertEquals(true, stored!!.isUpdated)
        assertTrue(stored!!.avatarLink!!.endsWith(".png"))
    }

    @Test
    fun expiredSession_opensLoginOnceAndReturnsAfterNewLogin() {
        SharedReferenceHelper(app).setUserLogin(UserModel().apply {
            phone = "0912345678"; name = "Nguyễn Văn An"; apiToken = "expired-token"; isUpdated = true
        })
        launch(SplashActivity::class.java)
        val home = follow(HomeActivity::class.java)
        // Collects fragments depth-first, including nested child fragments, so screens hosted
        // inside other fragments are counted too.
        fun FragmentManager.all(): List<Fragment> = fragments.flatMap { listOf(it) + it.childFragmentManager.all() }
        waitFor("401 on every logged-in call") {
            // Waits until exactly three fragments report a Failed loading state caused by the
            // expired token.
            home.supportFragmentManager.all().count { (it as? BaseFragment<*, *>)?.viewModel?.loadingState?.value is AsyncState.Failed } == 3
        }
        assertNull(stored)
        val login = follow(LoginActivity::class.java)
        // The login screen is expected to arrive with 999 under KEY_LOGIN.
        assertEquals(999, login.intent.getIntExtra(KEY_LOGIN, 0))

        enterPhone(login, "0912345678").enter(code())
        waitFor("login") { login.isFinishing }
        assertEquals("demo-token-0912345678", stored!!.apiToken)
        // After the new login, the existing home screen stays open and no new activity is started.
        assertFalse(home.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun accountTab_logoutAsksThenClearsUserAndOpensLogin() {
        loginAsKnownCustomer()
        launch(SplashActivity::class.java)
        val home = follow(HomeActivity::class.java)
        // Tab index 3 holds AccountFragment.
        home.binding!!.tlMain.getTabAt(3)!!.select()
        idle()
        val account = home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single().binding!!
        account.btnLogout.performClick()
        idle()
        assertEquals("Bạn có chắc chắn muốn đăng xuất?", dialogMessage())
        // Cancelling keeps both the home screen and the stored user.
        clickDialog(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(home.isFinishing || stored == null)

        account.btnLogout.performClick()
        idle()
        clickDialog(AlertDialog.BUTTON_POSITIVE)
        assertNull(stored)
        assertTrue(home.isFinishing)
        follow(LoginActivity::class.java)
        // With the user cleared, a fresh start is expected to land on the phone screen.
        launch(SplashActivity::class.java)
        assertTrue(follow(LoginActivity::class.java).top() is LoginFragment)
    }
}
