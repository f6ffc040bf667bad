// Stand-in for Firebase phone sign-in (com.google.firebase.auth), which is not served: instead of an
// SMS, each verification draws a random 6-digit code and writes it to the log for the tester; a
// number that is not '+' and 8-15 digits fails the verification.
package com.google.firebase.auth

import android.app.Activity
import android.os.Handler
import android.util.Log
import com.google.firebase.FirebaseException
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.random.Random

class PhoneAuthProvider private constructor() {

    fun verifyPhoneNumber(
        phoneNumber: String,
        timeout: Long,
        unit: TimeUnit,
        activity: Activity,
        callbacks: OnVerificationStateChangedCallbacks
    ) {
        if (!phoneNumber.matches(Regex("\\+\\d{8,15}"))) {
            val error = FirebaseAuthInvalidCredentialsException("Số điện thoại không hợp lệ.")
            Handler(activity.mainLooper).post { callbacks.onVerificationFailed(error) }
            return
        }
        val verificationId = UUID.randomUUID().toString()
        val code = Random.nextInt(1_000_000).toString().padStart(6, '0')
        codes[verificationId] = code
        Log.i("PhoneAuth", "verification code for $phoneNumber: $code")
        Handler(activity.mainLooper).post { callbacks.onCodeSent(verificationId, ForceResendingToken()) }
    }

    class ForceResendingToken internal constructor()

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        abstract fun onCodeSent(verificationId: String, token: ForceResendingToken)
    }

    companion object {
        private val instance = PhoneAuthProvider()
        internal val codes = mutableMapOf<String, String>()

        fun getInstance(): PhoneAuthProvider = instance

        fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
    }
}
