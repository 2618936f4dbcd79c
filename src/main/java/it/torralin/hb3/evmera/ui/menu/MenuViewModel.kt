/*
 * Fetches the menu from MenuUseCase and turns it into a tree of UiMenuItem for the menu screen.
 * loadMenuItems wraps a single use case call in the loading, content and error states inherited
 * from BaseViewModel. On success it publishes the mapped list through the read-only menuItems
 * LiveData that MenuFragment observes.
 */
package it.torralin.hb3.evmera.ui.menu

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.domain.models.MenuItem
import app.domain.usecase.MenuUseCase
import app.domain.usecase.language.TranslateUseCase
import app.ui.BaseViewModel
import app.ui.fragment.util.UiErrorHandler
import app.ui.fragment.util.UiLoadingHandler
import it.torralin.hb3.evmera.views.menu.models.UiMenuItem
import kotlinx.coroutines.launch

class MenuViewModel(
    private val menuUseCase: MenuUseCase,
    translateUseCase: TranslateUseCase,
    uiLoadingHandler: UiLoadingHandler,
    uiErrorHandler: UiErrorHandler
) :
    BaseViewModel(
        translateUseCase,
        uiLoadingHandler,
        uiErrorHandler
    ) {

    // LiveData
    private val _menuItems: MutableLiveData<List<UiMenuItem>> = MutableLiveData()

    /**
     * Exposed as plain LiveData, so only this view model can set new lists.
     */
    val menuItems: LiveData<List<UiMenuItem>> = _menuItems

    /**
     * Maps the visible menu entries (and their submenus, recursively) to UI items,
     * giving each one the colors of its parent entry.
     */
    fun buildMenuItems(listProfiloMenu: List<MenuItem>, fatherItem: MenuItem?): List<UiMenuItem> {
        // Only items whose visible is exactly true are kept; false and null are both dropped,
        // together with their whole submenus. Example: top-level A (visible) with submenu B
        // (visible) and C (visible null) yields one UiMenuItem A with null parent colors. Its
        // submenu holds only B, which carries A's light and dark icon colors. Labels are
        // translated only when non-null.
        return listProfiloMenu.filter { it.visible == true }
                .map {
                    UiMenuItem(
                            it.id,
                            it.iconColorLight,
                            it.iconColorDark,
                            it.label?.let(this::translate),
                            it.tipoSubmenu,
                            it.submenu?.let { submenu ->
                                buildMenuItems(
                                        submenu, it
                                )
                            },
                            it.loginNecessario,
                            false,
                            fatherItem?.iconColorLight,
                            fatherItem?.iconColorDark,
                )
                }
    }

    /**
     * Loads the menu items in the view model scope and publishes them to [menuItems].
     */
    fun loadMenuItems() {
        // Runs in viewModelScope, so the work is cancelled when the view model is cleared.
        // showContent is reached only on Success. On Error the throwable goes to showError, and
        // menuItems keeps its previous value.
        viewModelScope.launch {
            // Set UIState - Loading
            showLoading()
            // State from MenuUseCase
            val state: MenuState = menuUseCase.getMenuItems()
            // Show state data
            when (state) {
                is MenuState.Success -> {
                    _menuItems.value = buildMenuItems(state.result.toList(), null)
                    // Set UIState - Idle
                    showContent()
                }
                is MenuState.Error -> {
                    showError(state.throwable)
                }
            }
        }
    }
}
