// Stand-in for Firebase phone sign-in (com.google.firebase.auth), which is not served: signs in
// when the credential's code is the one PhoneAuthProvider drew for its verification id.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseAuth private constructor() {

    fun setLanguageCode(languageCode: String) {}

    fun signInWithCredential(credential: PhoneAuthCredential): Task<PhoneAuthCredential> =
        if (credential.smsCode != null && PhoneAuthProvider.codes[credential.verificationId] == credential.smsCode) {
            Tasks.forResult(credential)
        } else {
            Tasks.forException(FirebaseAuthInvalidCredentialsException("Mã xác thực không đúng."))
        }

    companion object {
        private val instance = FirebaseAuth()

        fun getInstance(): FirebaseAuth = instance
    }
}
