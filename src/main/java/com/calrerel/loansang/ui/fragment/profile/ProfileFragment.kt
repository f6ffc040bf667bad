/*
 * Lets the user edit their name and avatar and submits both as a multipart form through
 * AccountViewModel.updateProfile. The fields are prefilled from getUser(). Tapping the avatar asks
 * for camera and storage permissions and then opens an image chooser, and a picked bitmap is
 * stored in bitmapAvatar for the next submit. When updateProfileLiveData emits, the user is saved
 * and the screen either leaves or shows a message, depending on typeUpdateProfile.
 */
package com.calrerel.loansang.ui.fragment.profile

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.Observer
import com.tbruyelle.rxpermissions2.RxPermissions
import com.calrerel.common.extension.argument
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.common.utils.TypeUpdateProfile
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentProfileBinding
import com.calrerel.loansang.enum_.KEY_LOGIN
import com.calrerel.loansang.enum_.REQUEST_LOGIN
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.extension.loadImageCircle
import com.calrerel.loansang.extension.setImageFromURL
import com.calrerel.loansang.extension.toRequestBody
import com.calrerel.loansang.navigation.Navigation
import com.calrerel.loansang.other.Utils
import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.fragment.tab.account.AccountViewModel
import okhttp3.MultipartBody
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileFragment: BaseFragment<AccountViewModel, FragmentProfileBinding>() {

    override val viewModel by viewModel<AccountViewModel>()

    /**
     * Created in init; the safe call in bindEvent skips the permission request while this is still
     * null.
     */
    var rxPermission: RxPermissions? = null

    /**
     * Stays null (treated as MORE_LOGIN) unless newInstance sets it, so a successful save only
     * shows the message dialog. Kept in the arguments, so it survives recreation.
     */
    private var typeUpdateProfile: TypeUpdateProfile? by argument()

    /**
     * Set only from onActivityResult; while it is null, updateProfile sends no avatar part.
     */
    private var bitmapAvatar: Bitmap? = null

    override val layoutResID: Int = R.layout.fragment_profile

    override fun init() {
        rxPermission = RxPermissions(this)
    }

    override fun initView(view: View) {
        binding?.let { binding ->
            binding.tvPhone.text = getUser()?.phone ?: ""

            binding.etName.setText(getUser()?.name ?: "")

            binding.ivAvatar.setImageFromURL(getUser()?.avatarLink)
        }
    }

    override fun getData() {

    }

    override fun observableLiveData() {
        viewModel.updateProfileLiveData.observe(this, Observer {
            // Saves the returned user before finishing or navigating, so the stored login already
            // holds the update when the screen goes away.
            sharedRefHelper.setUserLogin(it)
            if (typeUpdateProfile == TypeUpdateProfile.FIRST_LOGIN){
                // Runs only on a first login. If the activity was started with KEY_LOGIN equal to
                // REQUEST_LOGIN, it finishes and goes back to its caller. A missing extra reads as
                // 0, which leads to HomeActivity.
                if (requireActivity().intent?.getIntExtra(KEY_LOGIN, 0) == REQUEST_LOGIN){
                    requireActivity().finish()
                }else{
                    Navigation.main(requireActivity(), HomeActivity::class.java, true)
                }
            }else{
                showMessageDialog("Cập nhật thông tin thành công!")
            }
            // Fires after either branch, so it runs on both first-login and later saves.
            Event.updateProfileSuccess()
        })
    }

    override fun bindEvent(view: View) {
        super.bindEvent(view)
        binding?.let { binding ->
            binding.btnUpdate.setOnClickView {
                updateProfile()
            }
            binding.ivAvatar.setOnClickView {
                // RxPermissions emits true only when all three permissions are granted, so a
                // single denial leads to the dialog.
                rxPermission?.request(
                    android.Manifest.permission.CAMERA,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    android.Manifest.permission.READ_EXTERNAL_STORAGE
                )?.subscribe {
                    if (it) {
                        Utils.showPopupChooseImage(this.requireContext(), this)
                    }else{
                        showMessageDialog(getString(R.string.please_grant_access))
                    }
                }
            }
        }
    }

    private fun updateProfile() {
        val name = binding?.etName?.text.toString()
        // The name is not trimmed, so a name of only spaces passes this check and is sent.
        if (name.isEmpty()){
            showMessageDialog("Vui lòng nhập họ tên!")
            return
        }

        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        builder.addFormDataPart("api_token", getUser()?.apiToken ?: "")
        builder.addFormDataPart("name", name)

        if (bitmapAvatar != null){
            // The file part is named from the current time in milliseconds plus ".png". The bitmap
            // is converted by toRequestBody at the moment of submitting.
            builder.addFormDataPart("avatar", "${System.currentTimeMillis()}.png", bitmapAvatar!!.toRequestBody())
        }

        viewModel.updateProfile(builder.build())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When handlePickerImage yields a bitmap, it both updates the circular preview and keeps
        // the bitmap. It is uploaded only when Update is pressed.
        handlePickerImage(requestCode, resultCode, data) {
            binding?.let { binding ->
                binding.ivAvatar.loadImageCircle(it)
            }
            bitmapAvatar = it
        }
    }

    companion object{
        /**
         * Writes the type into the fragment's arguments through the delegate. Callers need this
         * factory to get FIRST_LOGIN handling.
         */
        fun newInstance(typeUpdateProfile: TypeUpdateProfile): ProfileFragment{
            val fragment = ProfileFragment()
            fragment.typeUpdateProfile = typeUpdateProfile
            return fragment
        }
    }
}
