/*
 * Verifies a phone number by SMS and then logs in. It asks Firebase to send a code to the number
 * passed in as an argument. The user types the six-digit code, or the code is filled in when
 * Firebase verifies the number on its own. A successful Firebase sign-in calls the view model's
 * login, and the observer stores the user and decides where to go next. The verification id from
 * onCodeSent is state the whole screen shares: the Next button turns on only once it is set, and
 * building the sign-in credential needs it.
 */
package com.calrerel.loansang.ui.fragment.enterpincode

import android.view.View
import androidx.lifecycle.Observer
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.calrerel.common.extension.argument
import com.calrerel.common.extension.setOnClickView
import com.calrerel.common.extension.showMessageDialog
import com.calrerel.common.utils.TypeUpdateProfile
import com.calrerel.loansang.R
import com.calrerel.loansang.base.BaseFragment
import com.calrerel.loansang.databinding.FragmentEnterPinCodeBinding
import com.calrerel.loansang.enum_.KEY_LOGIN
import com.calrerel.loansang.enum_.REQUEST_LOGIN
import com.calrerel.loansang.extension.toastShort
import com.calrerel.loansang.navigation.Navigation
import com.calrerel.loansang.other.Utils
import com.calrerel.loansang.ui.activity.HomeActivity
import com.calrerel.loansang.ui.fragment.login.LoginViewModel
import com.calrerel.loansang.ui.fragment.profile.ProfileFragment
import java.util.concurrent.TimeUnit
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterPinCodeFragment : BaseFragment<LoginViewModel, FragmentEnterPinCodeBinding>() {

    override val layoutResID: Int = R.layout.fragment_enter_pin_code
    override val viewModel by viewModel<LoginViewModel>()
    /**
     * Stays null until onCodeSent runs, and each resend replaces it.
     */
    var verificationId: String? = null
    private val auth: FirebaseAuth = FirebaseAuth.getInstance()
    /**
     * Filled through newInstance, and read by initView and handleLogin.
     */
    private var phoneNumber: String? by argument()

    override fun init() {
        // Firebase uses this language code for the SMS it sends.
        auth.setLanguageCode("vi")
    }

    override fun initView(view: View) {
        binding?.tvPhone?.let {
            it.text = phoneNumber
        }
    }

    override fun getData() {
        handleLogin()
    }

    override fun observableLiveData() {
        viewModel.loginLiveData.observe(this, Observer {
            sharedRefHelper.setUserLogin(it)
            if (it.isUpdated == true) {
                // A missing extra reads as 0, which leads to HomeActivity. When the activity was
                // started with KEY_LOGIN equal to REQUEST_LOGIN, it just finishes and goes back to
                // its caller.
                if (requireActivity().intent?.getIntExtra(KEY_LOGIN, 0) == REQUEST_LOGIN) {
                    requireActivity().finish()
                } else {
                    Navigation.main(requireActivity(), HomeActivity::class.java, true)
                }
            } else {
                // Reached when isUpdated is false or null, so a user without a finished profile
                // fills it in first.
                addFragment(ProfileFragment.newInstance(TypeUpdateProfile.FIRST_LOGIN))
            }
        })
    }

    override fun bindEvent(view: View) {
        super.bindEvent(view)
        binding?.let { bind ->
            bind.btnNext.setOnClickView {
                handleEnterPin()
            }
            bind.btnReSendCode.setOnClickView {
                // Starts a new verifyPhoneNumber request, and its onCodeSent replaces
                // verificationId.
                getData()
            }
            bind.btnBack.setOnClickView {
                onClickBack(null)
            }
            // Next is enabled at full opacity only when the code is complete and a verification id
            // exists. Every other case disables it at 0.6 alpha.
            bind.pinCode.setInputCodeCompleted {
                if (it) {
                    if (verificationId != null) {
                        bind.btnNext.isEnabled = true
                        bind.btnNext.alpha = 1f
                    } else {
                        bind.btnNext.isEnabled = false
                        bind.btnNext.alpha = 0.6f
                    }
                } else {
                    bind.btnNext.isEnabled = false
                    bind.btnNext.alpha = 0.6f
                }
            }
        }
    }

    private fun handleEnterPin() {
        // A missing binding or code counts as length 0, so the error dialog shows.
        val length = binding?.pinCode?.code?.length ?: 0
        if (length < 6) {
            showMessageDialog(getString(R.string.message_error_input_code))
            return
        }
        signInWithPhoneAuthCredential(binding!!.pinCode.codeInput)
    }

    private fun handleLogin() {
        if (phoneNumber != null) {
            // Adds the +84 prefix to the stored number and waits up to 20 seconds for
            // auto-retrieval. The callbacks are tied to the activity. When phoneNumber is null, no
            // request is made.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(
                "+84" + phoneNumber, 20,
                TimeUnit.SECONDS, requireActivity(),
                callbacks
            )
        }
    }

    private val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks =
        object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
            override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                binding?.pinCode?.let {
                    // Shows the received code in the pin view. When smsCode is null, nothing is
                    // shown and signInWithPhoneAuthCredential does nothing.
                    credential.smsCode?.let { code -> it.setCode(code) }
                }
                signInWithPhoneAuthCredential(credential.smsCode)
            }

            override fun onVerificationFailed(e: FirebaseException) {
                // A dialog appears only for invalid-credential and too-many-requests errors.
                if (e is FirebaseAuthInvalidCredentialsException) {
                    showMessageDialog(e.localizedMessage)
                } else if (e is FirebaseTooManyRequestsException) {
                    showMessageDialog(e.localizedMessage)
                }
            }

            override fun onCodeSent(
                verificationId: String,
                token: PhoneAuthProvider.ForceResendingToken
            ) {
                this@EnterPinCodeFragment.verificationId = verificationId
                context?.toastShort("Gửi mã code thành công!")
            }
        }

    private fun signInWithPhoneAuthCredential(smsCode: String?) {
        // A null code returns without any sign-in. Otherwise the code is paired with
        // verificationId to build the credential.
        smsCode?.let {
            val credential = PhoneAuthProvider.getCredential(verificationId!!, it)
            auth.signInWithCredential(credential)
                .addOnCompleteListener(requireActivity()) { task ->
                    if (task.isSuccessful) {
                        // The backend login runs only after Firebase sign-in succeeds, and its
                        // result comes back through loginLiveData.
                        viewModel.login(phoneNumber, Utils.token)
                    } else {
                        if (task.exception is FirebaseAuthInvalidCredentialsException) {
                            // Only an invalid-credential failure shows its message, for example a
                            // wrong code.
                            showMessageDialog(task.exception?.localizedMessage)
                        }
                    }
                }
        }
    }

    companion object {
        /**
         * Puts the number into the argument delegate before the fragment is shown.
         */
        fun newInstance(phoneNumber: String?): EnterPinCodeFragment = EnterPinCodeFragment().apply {
            this.phoneNumber = phoneNumber
        }
    }
}
