/*
 * Drives the account tab against the server: editing the name and avatar through the profile
 * screen, the contact options, and how the image picker handles activity results. The helpers find
 * fragments and dialog entries by type and text, tell a loaded bitmap from a resource placeholder,
 * and build the bytes a content Uri serves. Results are checked through stored user data, dialog
 * messages, started intents and callback arguments.
 */
package com.calrerel.loansang.account

import android.Manifest.permission.CAMERA
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.calrerel.loansang.AppTest
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.base.SharedReferenceHelper
import com.calrerel.loansang.enum_.RequestCode
import com.calrerel.loansang.other.Utils
import com.calrerel.loansang.ui.activity.EnterPinCodeActivity
import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.fragment.profile.ProfileFragment
import com.calrerel.loansang.ui.fragment.tab.account.AccountFragment
import com.calrerel.loansang.visibleTexts
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AccountTest : AppTest() {

    /**
     * Index 3 is the fourth tab. idle lets the fragment transaction run, and single fails unless
     * exactly one AccountFragment is attached.
     */
    private fun openAccountTab(): Pair<HomeActivity, AccountFragment> {
        val home = launch(HomeActivity::class.java)
        home.binding!!.tlMain.getTabAt(3)!!.select()
        idle()
        return home to home.supportFragmentManager.fragments.filterIsInstance<AccountFragment>().single()
    }

    /**
     * Pre-order list of v and all its descendants, hidden ones included, unlike visibleTexts.
     */
    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun tap(dialog: Dialog, title: String) {
        // single fails if no TextView, or more than one, has exactly this text.
        views(dialog.window!!.decorView).filterIsInstance<TextView>().single { it.text == title }.performClick()
        idle()
    }

    /** The picture loaded into the view, not its placeholder. */
    private fun picture(view: ImageView) = (view.drawable as? BitmapDrawable)?.takeIf { shadowOf(it).createdFromResId == -1 }

    /**
     * A blank bitmap of the given size encoded as PNG, so decoding it yields that size, for
     * example 64 by 48.
     */
    private fun png(width: Int, height: Int) =
        ByteArrayOutputStream().also { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()

    @Test
    fun accountTab_editProfile_savesNewNameAndAvatar() {
        loginAsKnownCustomer()
        // Points the stored avatar at a file on the server, so the tab has a picture to load.
        SharedReferenceHelper(app).run { setUserLogin(getUserLogin()!!.apply { avatarLink = "http://127.0.0.1:8089/files/khach-1.png" }) }
        val (home, account) = openAccountTab()
        assertEquals("Nguyễn Văn An", account.binding!!.tvFullName.text.toString())
        waitFor("avatar") { picture(account.binding!!.ivAvatar) != null }
        // Kept so the final wait can require a different bitmap object.
        val before = picture(account.binding!!.ivAvatar)
        account.binding!!.btnEditProfile.performClick()
        idle()
        val profile = home.supportFragmentManager.fragments.filterIsInstance<ProfileFragment>().single()
        val photo = Uri.parse("content://media/external/images/media/7")
        shadowOf(app.contentResolver).registerInputStreamSupplier(photo) { png(64, 48).inputStream() }
        shadowOf(app).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE)
        profile.binding!!.run {
            assertEquals("0912345678", tvPhone.text.toString())
            assertEquals("Nguyễn Văn An", etName.text.toString())
            ivAvatar.performClick()
            idle()
            tap(ShadowDialog.getLatestDialog(), "Thư viện ảnh")
            // The library option must have started a GET_CONTENT request for images; receiveResult
            // then hands the photo Uri back to the activity.
            val picker = shadowOf(home).nextStartedActivityForResult.intent
            assertEquals(Intent.ACTION_GET_CONTENT to "image/*", picker.action to picker.type)
            shadowOf(home).receiveResult(picker, RESULT_OK, Intent().setData(photo))
            idle()
            etName.setText("Trần Minh Khoa")
            btnUpdate.performClick()
        }
        // The save goes through the server, so the success message is awaited.
        waitFor("saved") { dialogMessage() == "Cập nhật thông tin thành công!" }
        val stored = SharedReferenceHelper(app).getUserLogin()!!
        assertEquals("Trần Minh Khoa", stored.name)
        // Passes the link as the message, so a mismatch shows the actual value.
        assertTrue(stored.avatarLink, stored.avatarLink!!.matches(Regex("http://127.0.0.1:8089/files/avatar-1-\\d+\\.png")))
        assertEquals("Trần Minh Khoa", account.binding!!.tvFullName.text.toString())
        // The avatar must end up as a loaded bitmap other than the one captured before the edit.
        waitFor("new avatar") { picture(account.binding!!.ivAvatar).let { it != null && it !== before } }
    }

    @Test
    fun contact_numbersOpenDialer_websiteOpensBrowser() {
        loginAsKnownCustomer()
        val (_, account) = openAccountTab()
        val options = listOf("0900 000 001", "0900 000 002", "Website: app.example")
        val opened = options.map { option ->
            account.binding!!.ctlContact.performClick()
            idle()
            val dialog = ShadowDialog.getLatestDialog()
            assertEquals(options, visibleTexts(dialog.window!!.decorView))
            tap(dialog, option)
            assertFalse(dialog.isShowing)
            // nextStartedActivity consumes the intent, so each round reads only the one its own
            // tap started.
            shadowOf(app).nextStartedActivity.let { it.action to it.data.toString() }
        }
        // Numbers become tel: dial intents with their spaces kept; the website label becomes an
        // https view intent.
        assertEquals(listOf(Intent.ACTION_DIAL to "tel:0900 000 001", Intent.ACTION_DIAL to "tel:0900 000 002",
            Intent.ACTION_VIEW to "https://app.example"), opened)
    }

    @Test
    fun imagePicker_cameraAndLibraryResultsGiveBitmap_othersIgnored() {
        val pin = launch(EnterPinCodeActivity::class.java)
        // The activity must host exactly one BaseFragment, which receives the picker results
        // below.
        val fragment = pin.supportFragmentManager.fragments.filterIsInstance<BaseFragment<*, *>>().single()
        Utils.showPopupChooseImage(pin, fragment)
        tap(ShadowDialog.getLatestDialog(), "Chụp ảnh")
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(pin).nextStartedActivityForResult.intent.action)
        val uri = Uri.parse("content://media/external/images/media/9")
        shadowOf(app.contentResolver).registerInputStreamSupplier(uri) { png(64, 48).inputStream() }
        // The camera result carries a 30 by 20 bitmap under the data extra.
        val thumbnail = Intent().putExtra("data", Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888))
        val picked = mutableListOf<Pair<Int, Int>>()
        // Five cases: camera OK with a thumbnail, library OK with a Uri, library cancelled, camera
        // OK without data, and the unrelated code 100 carrying both a thumbnail and a Uri.
        listOf(
            Triple(RequestCode.CAMERA.code, RESULT_OK, thumbnail), Triple(RequestCode.LIBRARY.code, RESULT_OK, Intent().setData(uri)),
            Triple(RequestCode.LIBRARY.code, RESULT_CANCELED, Intent().setData(uri)), Triple(RequestCode.CAMERA.code, RESULT_OK, null),
            Triple(100, RESULT_OK, Intent(thumbnail).setData(uri))
        ).forEach { (code, result, data) -> fragment.handlePickerImage(code, result, data) { picked += it.width to it.height } }
        // Only the first two cases reach the callback, in order: the 30 by 20 thumbnail and the 64
        // by 48 image decoded from the Uri.
        assertEquals(listOf(30 to 20, 64 to 48), picked)
    }
}
