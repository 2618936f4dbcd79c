package app.domain.repositories

import app.domain.models.MenuItem

/** The app's menu as the bank gives it for the user. */
interface MenuRepository {
    suspend fun getMenu(): List<MenuItem>
}
