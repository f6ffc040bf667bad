// Stand-in for Firebase phone sign-in (com.google.firebase.auth), which is not served: the error of
// a wrong verification code.
package com.google.firebase.auth

import com.google.firebase.FirebaseException

class FirebaseAuthInvalidCredentialsException(message: String) : FirebaseException(message)
