// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which is not served: asks for the
// missing permissions through a headless child fragment and emits whether all are granted.
package com.tbruyelle.rxpermissions2

import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import io.reactivex.Observable

class RxPermissions(private val fragment: Fragment) {

    fun request(vararg permissions: String): Observable<Boolean> = Observable.create { emitter ->
        val missing = permissions.filterNot { granted(fragment, it) }
        if (missing.isEmpty()) {
            emitter.onNext(true)
            emitter.onComplete()
        } else {
            val manager = fragment.childFragmentManager
            val helper = manager.findFragmentByTag(TAG) as? PermissionsFragment
                ?: PermissionsFragment().also { manager.beginTransaction().add(it, TAG).commitNow() }
            helper.ask(missing.toTypedArray()) {
                emitter.onNext(it)
                emitter.onComplete()
            }
        }
    }

    internal class PermissionsFragment : Fragment() {
        /**
         * Only one request is held: a second ask before the answer replaces it and the first
         * emitter never gets a value, unlike RxPermissions, which keeps a subject per permission.
         */
        private var pending: Pair<Array<String>, (Boolean) -> Unit>? = null

        @Suppress("DEPRECATION")
        fun ask(permissions: Array<String>, result: (Boolean) -> Unit) {
            pending = permissions to result
            requestPermissions(permissions, REQUEST_CODE)
        }

        @Suppress("OVERRIDE_DEPRECATION")
        override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
            val (asked, result) = pending?.takeIf { requestCode == REQUEST_CODE } ?: return
            pending = null
            result(asked.all { granted(this, it) })
        }
    }

    private companion object {
        const val TAG = "RxPermissions"
        const val REQUEST_CODE = 42

        fun granted(fragment: Fragment, permission: String) =
            ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED
    }
}
