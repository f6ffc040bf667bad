/*
 * Persists a device token and a user in one Preferences DataStore; the setters write through edit,
 * and both flows re-emit whenever the stored preferences change.
 */
package com.calrerel.loansang.datastore

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import com.calrerel.loansang.model.server.UserModel
import com.google.gson.Gson
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsManager(context: Context) {

    /**
     * Only one DataStore may be active per file in a process, so create only one SettingsManager
     * for this file.
     */
    private val dataStore = PreferenceDataStoreFactory.create { context.preferencesDataStoreFile("settings_pref") }

    /**
     * Emits an empty string until setToken has run.
     */
    val deviceTokenFlow: Flow<String> = dataStore.data.map { preferences ->
        preferences[DEVICE_TOKEN] ?: ""
    }

    suspend fun setToken(deviceToken: String) {
        dataStore.edit {
            it[DEVICE_TOKEN] = deviceToken
        }
    }

    suspend fun saveUser(user: UserModel) {
        dataStore.edit {
          it[USER] = Gson().toJson(user)
        }
    }

    /**
     * Emits null until saveUser has stored the user as Gson JSON.
     */
    val userFlow = dataStore.data.map { preferences ->
        preferences[USER]?.let { Gson().fromJson(it, UserModel::class.java) }
    }

    companion object {
        val DEVICE_TOKEN = stringPreferencesKey("device_token")
        val USER = stringPreferencesKey("user")
    }

}
