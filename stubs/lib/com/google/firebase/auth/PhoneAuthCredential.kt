// Stand-in for Firebase phone sign-in (com.google.firebase.auth), which is not served: a
// verification id with the code the user entered.
package com.google.firebase.auth

class PhoneAuthCredential internal constructor(internal val verificationId: String, val smsCode: String?)
