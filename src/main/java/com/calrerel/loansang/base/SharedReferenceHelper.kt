/*
 * Keeps login and device settings in the private "APP_DATA" preferences file. The user is stored
 * as Gson JSON under USER, and an empty string there means no one is logged in. Writes use
 * apply(), so they reach disk asynchronously but later reads see them at once.
 */
package com.calrerel.loansang.base

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.calrerel.loansang.model.server.UserModel

class SharedReferenceHelper(appContext: Context) {
    private var sharedPreferences: SharedPreferences

    init {
        sharedPreferences = appContext.getSharedPreferences("APP_DATA", Context.MODE_PRIVATE)
    }

    fun helloWord(): String? {
        return sharedPreferences.getString("hell", "Hell")
    }

    fun setUserLogin(userModel: UserModel?) {
        sharedPreferences
            .edit()
            .putString(USER, Gson().toJson(userModel)).apply()
    }

    fun getUserLogin(): UserModel? {
        val user = sharedPreferences.getString(USER, "")
        // clearUser writes "", which this check turns back into null; a null passed to
        // setUserLogin is stored as the JSON "null", which Gson also parses to null.
        if (user != null && user.isEmpty()) {
            return null
        }
        return Gson().fromJson(user, UserModel::class.java)

    }

    fun saveDeviceToken(deviceToken: String) {
        sharedPreferences
            .edit()
            .putString(DEVICE_TOKEN, deviceToken).apply()
    }

    fun getDeviceToken(): String {
        return sharedPreferences.getString(DEVICE_TOKEN, "")!!
    }

    fun getLocale(): String {
        return sharedPreferences.getString(LOCALE, "")!!
    }

    fun getUser(): String {
        return sharedPreferences.getString(USER, "")!!
    }

    fun clearUser() {
        sharedPreferences
            .edit()
            .putString(USER, "").apply()
    }

    companion object {
        const val THEME = "Theme"
        const val LOCALE = "LOCALE"
        const val USER = "USER"
        const val DEVICE_TOKEN = "DEVICE_TOKEN"
    }

}
