/*
 * Keeps app settings in two stores: single values in a SharedPreferences obtained lazily, and
 * lists plus per-user flags as JSON strings and a map inside a protobuf DataStore file. Most
 * getters and setters switch to the IO dispatcher, read with a default of false or null, and write
 * through one shared editor with apply. The DataStore side exposes Flows that turn the stored
 * record into domain lists by parsing with Moshi adapters. Its writes go through updateData after
 * turning domain lists back into JSON. Keys come from string resources, some formatted with a
 * username or prefixed by the cache data source's prefix.
 */
package app.data.repositories

import android.content.Context
import android.content.SharedPreferences
import app.credit.model.Categoria
import app.credit.model.MovementGroups
import app.data.datasources.CacheDataSource
import app.data.serializers.UserPreferencesSerializer
import app.domain.repositories.PreferenceRepository
import androidx.datastore.createDataStore
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import dagger.Lazy
import it.torralin.hb3.evmera.UserPreferences
import it.torralin.evmera.desio.brianza.R
import it.torralin.hb3.data.models.deutsche.DeutscheFunzioniDisponibiliModel
import it.torralin.hb3.data.models.deutsche.DeutscheSfondiModel
import it.torralin.hb3.data.models.pfm.CategoryEntity
import it.torralin.hb3.data.models.pfm.MovementsGroupEntity
import it.torralin.hb3.domain.models.personalizzaapp.CDThemeMode
import it.torralin.hb3.domain.models.preferences.CDLandingHomepage
import java.io.IOException
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

/**
 * SharedPreferences is wrapped in dagger Lazy, so the instance is first obtained when a method
 * calls get(), not when this repository is built.
 */
class PreferenceRepositoryImpl(private val context: Context, private val sharedPreferences: Lazy<SharedPreferences>,
        private val moshi: Moshi, private val cacheDataSource: CacheDataSource) : PreferenceRepository
{
	// The store uses its own scope on the IO dispatcher; the SupervisorJob keeps one failed child
	// job from cancelling the rest of that scope. An empty migrations list means the file is read
	// as is.
	private val userPreferencesStore = context.createDataStore(fileName = dataStoreFileName,
			serializer = UserPreferencesSerializer, migrations = listOf(), scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
	)

	// The parameterized List type is needed because the element type is erased at runtime, so
	// Moshi must be told the element class explicitly.
	private val moshiCategoryAdapter by lazy {
		moshi.adapter<List<CategoryEntity>>(Types.newParameterizedType(List::class.java, CategoryEntity::class.java))
	}

	private val moshiMovementGroupAdapter by lazy {
		moshi.adapter<List<MovementsGroupEntity>>(Types.newParameterizedType(List::class.java, MovementsGroupEntity::class.java))
	}

	private val moshiDeutscheFunctionsPreferencesAdapter by lazy {
		moshi.adapter<List<DeutscheFunzioniDisponibiliModel>>(
				Types.newParameterizedType(List::class.java, DeutscheFunzioniDisponibiliModel::class.java))
	}

	private val moshiCDDeutscheSfondiPreferencesAdapter by lazy { moshi.adapter<DeutscheSfondiModel>(DeutscheSfondiModel::class.java) }
	// Only an IOException is replaced by the default record; any other exception is rethrown to
	// the collector. After the fallback emission the flow completes.
	private val userPreferences = userPreferencesStore.data.catch { exception ->
		// Fall back to the default preferences when the file can't be read
		if (exception is IOException) emit(UserPreferences.getDefaultInstance()) else throw exception
	}
	// One editor is shared by all setters, so edits staged by one call are committed by whichever
	// apply runs next.
	private val editor by lazy { sharedPreferences.get().edit() }
	// Each access builds a new Flow; flowOn moves the mapping and JSON parsing upstream of it onto
	// the IO dispatcher.
	override val categories: Flow<List<Categoria>> get() = userPreferences.categories().flowOn(Dispatchers.IO)
	// This read is not suspending and runs on the caller's thread, returning false when the key is
	// missing.
	override val isPfmEnabled: Boolean get() = sharedPreferences.get().getBoolean(context.getString(R.string.preference_pfm_enable), false)
	override val movementGroups: Flow<List<MovementGroups>> get() = userPreferences.movementGroups().flowOn(Dispatchers.IO)

	override suspend fun removeDeviceLicense() {
		withContext(Dispatchers.IO) { editor.remove(context.getString(R.string.preference_device_license)).apply() }
	}

	override suspend fun getBiometricsEnabled(): Boolean {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getBoolean(context.getString(R.string.preference_biometrics_enabled), false)
		}
	}

	override suspend fun getRSANotificationActivated(): Boolean {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getBoolean(context.getString(R.string.preference_rsa_notification_activated), false)
		}
	}

	override suspend fun getSmartOtpNotificationActivated(): Boolean {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getBoolean(context.getString(R.string.preference_smart_otp_notification_activated), false)
		}
	}

	// The contains check separates a missing key (null) from a stored value, so the 0 default is
	// never returned for an unset interval.
	override suspend fun getRSAMaxCountdownInterval(): Int? {
		return withContext(Dispatchers.IO) {
			val sharedPrefs = sharedPreferences.get()
			val valueKey = context.getString(R.string.preference_rsa_max_countdown_interval)
			if (sharedPrefs.contains(valueKey)) sharedPrefs.getInt(valueKey, 0) else null
		}
	}

	override suspend fun getRSATokenSerialNumber(): String? {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getString(context.getString(R.string.preference_rsa_token_serial_number), null)
		}
	}

	// A missing key is turned into an empty string before the search, and any stored text that
	// equals no mode's value gives null.
	override suspend fun getThemeMode(): CDThemeMode? {
		return withContext(Dispatchers.IO) {
			val themeKey = context.getString(R.string.preference_theme_mode)
			val currentThemeDescription = sharedPreferences.get().getString(themeKey, null) ?: ""
			return@withContext CDThemeMode.values().find { it.value == currentThemeDescription }
		}
	}

	override suspend fun getUserCredential(): String? {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getString(context.getString(R.string.preference_user_credential), null)
		}
	}

	override suspend fun isAccountAmountHidden(): Boolean {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getBoolean(context.getString(R.string.preference_account_amount_hidden), false)
		}
	}

	override suspend fun getDeviceLicense(): String? {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getString(context.getString(R.string.preference_device_license), null)
		}
	}

	// The key is the cache prefix plus the resource string, so each prefix has its own entry. A
	// missing entry returns the ACCOUNT name, which valueOf maps back to ACCOUNT. A stored name
	// that is not an enum constant makes valueOf throw IllegalArgumentException.
	override suspend fun getCurrentLandingHomepage(): CDLandingHomepage {
		return withContext(Dispatchers.IO) {
			val sharedPrefs = sharedPreferences.get()
			val landingHomepageKey = context.getString(R.string.preference_landing_homepage)
			val storedKey = sharedPrefs.getString("${cacheDataSource.preferenceKeyPrefix}$landingHomepageKey", CDLandingHomepage.ACCOUNT.name)
			return@withContext if (storedKey != null) CDLandingHomepage.valueOf(storedKey) else CDLandingHomepage.ACCOUNT
		}
	}

	// The key resource is formatted with the username, so each user's pin sits under its own key,
	// and only that user's entry is removed.
	override suspend fun removeUserPin(username: String) {
		withContext(Dispatchers.IO) { editor.remove(context.getString(R.string.preference_user_pin, username)).apply() }
	}

	override suspend fun getNotAskForReleaseNote(): Boolean {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getBoolean(context.getString(R.string.preference_not_ask_for_release_note), false)
		}
	}

	override suspend fun getUserInfo(): String? {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getString(context.getString(R.string.preference_user_info), null)
		}
	}

	override suspend fun getNotAskForBiometrics(): Boolean {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getBoolean(context.getString(R.string.preference_not_ask_for_biometrics), false)
		}
	}

	override suspend fun getDatabasePassword(): String? {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getString(context.getString(R.string.preference_db_password), null)
		}
	}

	override suspend fun getUserPin(username: String): String? {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getString(context.getString(R.string.preference_user_pin, username), null)
		}
	}

	override suspend fun getNotAskForReleaseNoteVersion(): String? {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getString(context.getString(R.string.preference_not_ask_for_release_note_version), null)
		}
	}

	override suspend fun getUserLanguage(): String? {
		return withContext(Dispatchers.IO) {
			sharedPreferences.get().getString(context.getString(R.string.preference_user_language), null)
		}
	}

	override suspend fun setRSANotificationActivated(m: Boolean) {
		withContext(Dispatchers.IO) {
			editor.putBoolean(context.getString(R.string.preference_rsa_notification_activated), m).apply()
		}
	}

	override suspend fun setSmartOtpNotificationActivated(m: Boolean) {
		withContext(Dispatchers.IO) {
			editor.putBoolean(context.getString(R.string.preference_smart_otp_notification_activated), m).apply()
		}
	}

	override suspend fun setUserInfo(m: String?) {
		withContext(Dispatchers.IO) { editor.putString(context.getString(R.string.preference_user_info), m).apply() }
	}

	override suspend fun removeRSATokenSerialNumber() {
		withContext(Dispatchers.IO) { editor.remove(context.getString(R.string.preference_rsa_token_serial_number)).apply() }
	}

	override suspend fun setDeviceLicense(m: String?) {
		withContext(Dispatchers.IO) { editor.putString(context.getString(R.string.preference_device_license), m).apply() }
	}

	override suspend fun setNotAskForReleaseNote(m: Boolean) {
		withContext(Dispatchers.IO) { editor.putBoolean(context.getString(R.string.preference_not_ask_for_release_note), m).apply() }
	}

	override suspend fun setRSATokenSerialNumber(m: String?) {
		withContext(Dispatchers.IO) { editor.putString(context.getString(R.string.preference_rsa_token_serial_number), m).apply() }
	}

	// A null mode passes a null string, which SharedPreferences treats like removing the key, so
	// getThemeMode then returns the result for a missing value.
	override suspend fun setThemeMode(mode: CDThemeMode?) {
		withContext(Dispatchers.IO) {
			editor.putString(context.getString(R.string.preference_theme_mode), mode?.value).apply()
		}
	}

	override suspend fun setNotAskForBiometrics(m: Boolean) {
		withContext(Dispatchers.IO) { editor.putBoolean(context.getString(R.string.preference_not_ask_for_biometrics), m).apply() }
	}

	override suspend fun setDatabasePassword(m: String?) {
		withContext(Dispatchers.IO) { editor.putString(context.getString(R.string.preference_db_password), m).apply() }
	}

	// The username formats the key exactly as in getUserPin and removeUserPin, so all three reach
	// the same entry.
	override suspend fun setUserPin(m: String?, username: String) {
		withContext(Dispatchers.IO) {
			editor.putString(context.getString(R.string.preference_user_pin, username), m).apply()
		}
	}

	// The cache is updated before the stored value, and both get the same lowercased text, so "IT"
	// becomes "it" in each.
	override suspend fun setUserLanguage(m: String) {
		cacheDataSource.language = m.lowercase(Locale.getDefault())
		withContext(Dispatchers.IO) {
			editor.putString(context.getString(R.string.preference_user_language), m.lowercase(Locale.getDefault())).apply()
		}
	}

	override suspend fun setLandingHomepage(m: CDLandingHomepage) {
		withContext(Dispatchers.IO) {
			editor.putString("${cacheDataSource.preferenceKeyPrefix}${context.getString(R.string.preference_landing_homepage)}",
					m.name).apply()
		}
	}

	override suspend fun setUserCredential(m: String?) {
		withContext(Dispatchers.IO) { editor.putString(context.getString(R.string.preference_user_credential), m).apply() }
	}

	override suspend fun setAccountAmountHidden(m: Boolean) {
		withContext(Dispatchers.IO) {
			editor.putBoolean(context.getString(R.string.preference_account_amount_hidden), m).apply()
		}
	}

	// The flow emits true only when the map holds the username with a true flag; a missing
	// username gives false.
	override fun isCurrentUser(username: String) = userPreferences.isCurrentUser(username).flowOn(Dispatchers.IO)
	// A null or empty username is stored under userCreated, so setUserFlag("", true) puts
	// userCreated to true. updateData does its own read-modify-write on the store, with no switch
	// of dispatcher here.
	override suspend fun setUserFlag(username: String?, m: Boolean) {
		userPreferencesStore.updateData { it.toBuilder().putUserFlags(username?.ifEmpty { userCreated } ?: userCreated, m).build() }
	}

	override suspend fun setNotAskForReleaseNoteVersion(m: String?) {
		withContext(Dispatchers.IO) { editor.putString(context.getString(R.string.preference_not_ask_for_release_note_version), m).apply() }
	}

	// The whole stored string is replaced, so the list passed in becomes the complete set of
	// movement groups.
	override suspend fun setMovementGroups(item: List<MovementGroups>) {
		val json = moshiMovementGroupAdapter.toJson(item.map { movementsGroup ->
			MovementsGroupEntity(movementsGroup.groupCode, movementsGroup.cssStyle, movementsGroup.icon, movementsGroup.causes)
		})
		userPreferencesStore.updateData { it.toBuilder().setMovementsGroups(json).build() }
	}

	// Unlike the other setters this is not suspending; it stages and applies on the caller's
	// thread, and apply does the disk write in the background.
	override fun setPfmEnabled(item: Boolean) {
		editor.putBoolean(context.getString(R.string.preference_pfm_enable), item).apply()
	}

	// A category with null subcategories keeps null in the entity rather than an empty list.
	override suspend fun setCategories(item: List<Categoria>) {
		val json = moshiCategoryAdapter.toJson(item.map {
			CategoryEntity(it.cssId, it.label, it.subcategories?.map { subCategory ->
				CategoryEntity.SubCategoryEntity(subCategory.cssId, subCategory.label, subCategory.value)
			}, it.type, it.value)
		})
		userPreferencesStore.updateData { it.toBuilder().setCategories(json).build() }
	}

	override suspend fun setBiometricsEnabled(m: Boolean) {
		withContext(Dispatchers.IO) { editor.putBoolean(context.getString(R.string.preference_biometrics_enabled), m).apply() }
	}

	// A null argument writes nothing, so a previously stored interval stays in place.
	override suspend fun setRSAMaxCountdownInterval(m: Int?) {
		withContext(Dispatchers.IO) {
			m?.let {
				editor.putInt(context.getString(R.string.preference_rsa_max_countdown_interval), it).apply()
			}
		}
	}

	// An unset proto string field is empty and is parsed as an empty JSON array; a null parse
	// result also becomes an empty list. Null subcategory entries are dropped. A parse exception
	// here is thrown below the catch on userPreferences, so it reaches the collector.
	private fun Flow<UserPreferences>.categories(): Flow<List<Categoria>> =
			map { preferences -> preferences.categories }.map { json -> moshiCategoryAdapter.fromJson(json.ifEmpty { "[]" })?.map { category ->
				Categoria(category.cssId, category.label, category.subcategories?.filterNotNull()?.map { subCategory ->
					Categoria.Subcategory(subCategory.cssId, subCategory.label, subCategory.value)
				}, category.type, category.value)
			} ?: listOf() }

	// Each stored entity becomes one MovementGroups, and an empty or null result gives an empty
	// list, as with categories.
	private fun Flow<UserPreferences>.movementGroups(): Flow<List<MovementGroups>> =
			map { preferences -> preferences.movementsGroups }.map { json -> moshiMovementGroupAdapter.fromJson(json.ifEmpty { "[]" })?.map { movement ->
				MovementGroups(movement.codiceGruppo, movement.stileCss, movement.icona, movement.causali)
			} ?: listOf() }

	// The map lookup is repeated for every record the store emits, so collectors see the flag
	// change after setUserFlag.
	private fun Flow<UserPreferences>.isCurrentUser(username: String): Flow<Boolean> =
			map { preferences -> preferences.userFlagsMap[username] ?: false }
}

/**
 * The DataStore file name passed to createDataStore when the store is built.
 */
private const val dataStoreFileName = "user_prefs.pb"
/**
 * The user flags map key used by setUserFlag when the username is null or empty.
 */
private const val userCreated = "userNotLogged"
