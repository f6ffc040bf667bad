package com.calrerel.loansang.datastore

import android.content.Context
import androidx.datastore.DataStore
import androidx.datastore.preferences.Preferences
import androidx.datastore.preferences.createDataStore
import androidx.datastore.preferences.edit
import androidx.datastore.preferences.preferencesKey
import com.calrerel.loansang.model.server.UserModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class SettingsManager(context: Context) {

    /**
     * Stored values are tied to this file name, so renaming it starts from empty settings.
     */
    private val dataStore = context.createDataStore(name = "settings_pref")

    /**
     * Emits an empty string, not null, until a token has been saved.
     */
    val myCounterFlow: Flow<String> = dataStore.data.map { preferences ->
        preferences[DEVICE_TOKEN] ?: ""
    }

    suspend fun setToken(deviceToke: String) {
        dataStore.edit {
            it[DEVICE_TOKEN] = deviceToke
        }
    }

    suspend fun saveUser(user: UserModel) {
        dataStore.edit {
          it[USER] = user
        }
    }

    /**
     * Emits null until a user has been saved.
     */
    val userFlow = dataStore.data.map { preferences ->
        preferences[USER]
    }

    companion object {
        val DEVICE_TOKEN = preferencesKey<String>("device_token")
        val USER = preferencesKey<UserModel>("user")
    }

}
