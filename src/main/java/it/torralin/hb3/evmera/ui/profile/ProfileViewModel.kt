package it.torralin.hb3.evmera.ui.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.auth.usecase.GetUserSchemaUseCase
import app.domain.auth.usecase.LogoutUseCase
import app.domain.usecase.language.TranslateUseCase
import app.domain.usecase.profile.ProfileUseCase
import app.profilo.model.CDProfilo
import app.profilo.model.CDProfiloImmaginePersonale
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import core.app.client.domain.usecases.profile.CaricaImmaginePersonaleUseCase
import core.shared.banking.domain.usecases.profiles.MenuProfiloUseCase
import it.torralin.hb3.domain.models.profili.CDMenuProfilo
import it.torralin.hb3.evmera.ui.profile.models.UiProfileData
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem
import kotlinx.coroutines.launch

/**
 * The profile's screens (graph profile_navigation): the user's name, the bank's profile menu, which
 * entries the sub-menu shows, and the logout.
 */
class ProfileViewModel(
    private val profileUseCase: ProfileUseCase,
    private val menuProfiloUseCase: MenuProfiloUseCase,
    private val logoutUseCase: LogoutUseCase,
    private val caricaImmaginePersonaleUseCase: CaricaImmaginePersonaleUseCase,
    getUserSchemaUseCase: GetUserSchemaUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) : BaseViewModel(translateUseCase, uiLoadingHandler, uiErrorHandler) {

    private val _menuItems = MutableLiveData<List<UiMenuItem>>()
    val menuItems: LiveData<List<UiMenuItem>> = _menuItems

    private val _profileName = MutableLiveData<String>()
    val profileName: LiveData<String> = _profileName

    private val _profileState = MutableLiveData<CDProfilo>()
    /** The user's profile, as the personal data screen shows it. */
    val profileState: LiveData<CDProfilo> = _profileState

    private val _uiProfile = MutableLiveData<UiProfileData>()
    /** The user's name and personal image, as the image screen shows and saves them. */
    val uiProfile: LiveData<UiProfileData> = _uiProfile

    /** The app's permissions (biometrics, notifications) can always be managed. */
    val isAuthorizationPermitsVisible: Boolean = true

    /** The PIN is the soft token's: only a device enrolled for the user has one to change. */
    val isResetPinVisible: Boolean = getUserSchemaUseCase.execute() != null

    fun loadProfileMenu() {
        viewModelScope.launch {
            showLoading()
            try {
                val profile = profileUseCase()
                _profileState.value = profile
                _profileName.value = profile.datiUtente?.datiPersonali?.descrizione.orEmpty()
                val image = profile.datiUtente?.datiPersonali?.immaginePersonale
                _uiProfile.value = UiProfileData(_profileName.value.orEmpty(), image?.immagine.orEmpty(), image?.nomeImmagine.orEmpty())
                _menuItems.value = buildMenuItems(menuProfiloUseCase(), null)
                showContent()
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    private fun buildMenuItems(entries: List<CDMenuProfilo>, father: CDMenuProfilo?): List<UiMenuItem> = entries.map {
        UiMenuItem(
            it.id, it.iconColorLight, it.iconColorDark, it.label?.let(this::translate), it.tipoSubmenu,
            it.submenu?.let { submenu -> buildMenuItems(submenu, it) }, it.loginNecessario, it.abilitato == false,
            father?.iconColorLight, father?.iconColorDark
        )
    }

    /** Sends the profile's personal image to the bank; the image the bank keeps is the profile's from then on. */
    fun saveProfile(profile: UiProfileData) {
        viewModelScope.launch {
            showLoading()
            try {
                val saved = caricaImmaginePersonaleUseCase(CDProfiloImmaginePersonale(profile.immaginePersonale, profile.immaginePersonaleNome))
                _uiProfile.value = profile.copy(immaginePersonale = saved.immagine.orEmpty(), immaginePersonaleNome = saved.nomeImmagine.orEmpty())
                showContent()
            } catch (e: Exception) {
                showError(e)
            }
        }
    }

    /** Ends the session with the bank, then [onDone] (also when the bank could not be reached). */
    fun logout(onDone: () -> Unit) {
        viewModelScope.launch {
            try {
                logoutUseCase.invoke()
            } catch (e: Exception) {
                // the session is forgotten on the device all the same
            }
            onDone()
        }
    }
}
