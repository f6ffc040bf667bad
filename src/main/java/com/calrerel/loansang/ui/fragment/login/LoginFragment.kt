/*
 * Collects a phone number on the login screen and, if it is not blank after trimming, opens
 * EnterPinCodeFragment with it through addFragment; otherwise it shows a dialog. The other
 * lifecycle hooks are empty, so bindEvent's button handler is the only behaviour.
 */
package com.calrerel.loansang.ui.fragment.login

import android.view.View
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentLoginBinding
import com.calrerel.loansang.ui.fragment.enterpincode.EnterPinCodeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment: BaseFragment<LoginViewModel, FragmentLoginBinding>() {

    override val viewModel by viewModel<LoginViewModel>()

    override val layoutResID: Int = R.layout.fragment_login

    override fun init() {

    }

    override fun initView(view: View) {
    }

    override fun getData() {

    }

    override fun observableLiveData() {

    }

    override fun bindEvent(view: View) {
        super.bindEvent(view)
        binding?.btnLogin?.setOnClickView {
            login()
        }
    }

    private fun login() {
        // Trimming makes whitespace-only input count as empty: "   " becomes "" and shows the
        // dialog instead of moving on.
        val enterPhoneNumber = binding?.etPhoneNumber?.text.toString().trim()
        if (enterPhoneNumber.isEmpty()){
            showMessageDialog(getString(R.string.please_enter_phone_number))
            return
        }
        addFragment(EnterPinCodeFragment.newInstance(enterPhoneNumber))
    }
}
