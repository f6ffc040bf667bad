/*
 * Shows the signed-in user's name and avatar and wires the account screen's actions: opening the
 * profile editor, logging out after a confirmation, and a contact picker that opens the dialer or
 * a browser. The views are filled from getUser() in initView. They are filled again only when an
 * UPDATE_PROFILE event arrives. A profile-update result from the view model is saved through
 * sharedRefHelper without redrawing the views itself.
 */
package com.calrerel.loansang.ui.fragment.tab.account

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.View
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showConfirmDialog
import com.calrerel.common.model.OptionModel
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentAccountBinding
import com.calrerel.loansang.eventbus.Event
import com.calrerel.loansang.extension.setImageFromURL
import com.calrerel.loansang.other.DialogUtils
import com.calrerel.loansang.ui.activity.LoginActivity
import com.calrerel.loansang.ui.fragment.profile.ProfileFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class AccountFragment :
    BaseFragment<AccountViewModel, FragmentAccountBinding>() {

    override val layoutResID: Int
        get() = R.layout.fragment_account

    override val viewModel: AccountViewModel by viewModel()

    override fun init() {
        Log.d("create", "init: account")
    }

    override fun getData() {

    }

    override fun initView(view: View) {

        binding?.run {
            // A null user leaves the name empty and passes a null link to setImageFromURL.
            tvFullName.text = getUser()?.name
            ivAvatar.setImageFromURL(getUser()?.avatarLink)
        }
    }

    override fun bindEvent(view: View) {
        super.bindEvent(view)

        binding?.run {
            btnEditProfile.setOnClickView {
                addFragment(ProfileFragment())

            }

            btnLogout.setOnClickView {
                // The callback gets the dialog's boolean answer, and only true logs out, so any
                // other answer leaves the stored user untouched.
                showConfirmDialog(message = getString(R.string.message_confirm_logout)) {
                    if (it) {
                        // The stored user is cleared before the login screen opens, and the
                        // hosting activity is then finished so Back cannot return to this screen.
                        sharedRefHelper.clearUser()
                        startActivity(
                            Intent(
                                requireContext(),
                                LoginActivity::class.java
                            )
                        )
                        requireActivity().finish()
                    }
                }
            }

            ctlContact.setOnClickView {
                // Each title here must match a case string in the when below character for
                // character; a title with no matching case does nothing when picked.
                val list = mutableListOf(
                    OptionModel("0900 000 001"),
                    OptionModel("0900 000 002"),
                    OptionModel("Website: app.example")
                )
                DialogUtils.showDialogOption(requireContext(), list) {
                    // The choice is matched by its title text, and a null choice matches no case
                    // and is ignored.
                    when (it?.title) {
                        "0900 000 001" -> {
                            // ACTION_DIAL only fills in the dialer, for example with tel:0900 000
                            // 001, and places no call.
                            val callIntent = Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:" + "0900 000 001")
                            )
                            context?.startActivity(callIntent)
                        }
                        "0900 000 002" -> {
                            val callIntent = Intent(
                                Intent.ACTION_DIAL,
                                Uri.parse("tel:" + "0900 000 002")
                            )
                            context?.startActivity(callIntent)
                        }
                        "Website: app.example" -> {
                            val browserIntent = Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("https://app.example")
                            )
                            startActivity(browserIntent)
                        }
                    }

                }

            }
        }

    }

    override fun onEventReceive(event: Map<String, Any>) {
        super.onEventReceive(event)
        // Only the presence of the UPDATE_PROFILE key matters, not its value; initView reads
        // getUser() again so the name and avatar are refreshed.
        if (event[Event.UPDATE_PROFILE] != null) {
            initView(requireView())
        }
    }

    override fun observableLiveData() {
        // Saves each successful update result; the views are redrawn only through the
        // UPDATE_PROFILE event handled above.
        viewModel.updateProfileLiveData.observe(this, {
            sharedRefHelper.setUserLogin(it)
        })
    }

}
