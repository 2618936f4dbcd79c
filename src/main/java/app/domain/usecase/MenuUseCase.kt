package app.domain.usecase

import app.domain.repositories.MenuRepository
import it.torralin.hb3.evmera.ui.menu.MenuState
import kotlin.coroutines.cancellation.CancellationException

/** The menu's entries, or the error that kept them from loading. */
class MenuUseCase(private val menuRepository: MenuRepository) {

    suspend fun getMenuItems(): MenuState = try {
        MenuState.Success(menuRepository.getMenu())
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        MenuState.Error(e)
    }
}
