package com.fensarix.app.data.local

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.fensarix.app.data.model.User
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

/**
 * Single source of truth para o estado da sessão: token + user + guest flag.
 *
 *   - DataStore Preferences.
 *   - Estado em memória replicado em StateFlows -> qualquer ponto da UI
 *     que precisar reagir à autenticação basta coletar o flow.
 *   - Persistência atômica via edit{} de DataStore.
 */
@Singleton
class SessionManager @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {

    private val gson = Gson()

    // Leitura bloqueante única do DataStore na construção, para popular o estado inicial.
    private val initialPrefs = runBlocking { dataStore.data.first() }

    private val _accessToken = MutableStateFlow<String?>(initialPrefs[KEY_ACCESS_TOKEN])
    val accessToken: StateFlow<String?> = _accessToken.asStateFlow()

    /**
     * An absent flag reads as false, so removing it leaves a non-guest state.
     */
    private val _isGuest = MutableStateFlow(initialPrefs[KEY_IS_GUEST] ?: false)
    val isGuest: StateFlow<Boolean> = _isGuest.asStateFlow()

    private val _user = MutableStateFlow<User?>(initialPrefs[KEY_USER]?.let { gson.fromJson(it, User::class.java) })
    val user: StateFlow<User?> = _user.asStateFlow()

    val token: String? get() = _accessToken.value

    /**
     * saveSession and setGuestMode keep the token and guest mode mutually exclusive.
     */
    fun isAuthenticated(): Boolean = _accessToken.value != null || _isGuest.value

    /** Persiste login completo (token + refresh opcional + user). */
    suspend fun saveSession(accessToken: String, refreshToken: String?, user: User?) {
        // Disk is written first, so if edit throws, the in-memory flows keep their previous
        // values.
        dataStore.edit { prefs ->
            prefs[KEY_ACCESS_TOKEN] = accessToken
            // A null refreshToken leaves any previously stored refresh token in place.
            refreshToken?.let { prefs[KEY_REFRESH_TOKEN] = it }
            // Gson writes a null user as "null", which reads back as null on startup.
            prefs[KEY_USER] = gson.toJson(user)
            prefs.remove(KEY_IS_GUEST)
        }
        _accessToken.value = accessToken
        _isGuest.value = false
        _user.value = user
    }

    /** Atualiza o user persistido e em memória. */
    suspend fun updateUser(user: User?) {
        dataStore.edit { prefs -> prefs[KEY_USER] = gson.toJson(user) }
        _user.value = user
    }

    /** Ativa modo convidado. Limpa qualquer token persistido. */
    suspend fun setGuestMode() {
        dataStore.edit { prefs ->
            prefs[KEY_IS_GUEST] = true
            prefs.remove(KEY_ACCESS_TOKEN)
            prefs.remove(KEY_REFRESH_TOKEN)
            prefs.remove(KEY_USER)
        }
        _accessToken.value = null
        _isGuest.value = true
        _user.value = null
    }

    suspend fun clear() {
        // Clears every key in this DataStore, not only the session keys.
        dataStore.edit { it.clear() }
        _accessToken.value = null
        _isGuest.value = false
        _user.value = null
    }

    companion object {
        /**
         * These names are what is stored on disk, so renaming one drops existing sessions.
         */
        val KEY_ACCESS_TOKEN = stringPreferencesKey("access_token")
        val KEY_REFRESH_TOKEN = stringPreferencesKey("refresh_token")
        val KEY_USER = stringPreferencesKey("user")
        val KEY_IS_GUEST = booleanPreferencesKey("is_guest")
    }
}
