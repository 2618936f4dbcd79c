/*
 * Supplies the domain menu tree, loading ProfiloMenu records from the remote data source only when
 * the shared cache holds no menu list, then storing the mapped result there. Mapping recurses
 * through submenus.
 */
package app.data.repositories

import app.data.datasources.CacheDataSource
import app.data.datasources.menu.MenuRemoteDataSource
import app.domain.models.MenuItem
import app.domain.repositories.MenuRepository
import it.torralin.hb3.achilleapi.models.ProfiloMenu

class MenuRepositoryImpl(
    private val menuDataSource: MenuRemoteDataSource, private val
        cacheDataSource: CacheDataSource
): MenuRepository {

    // Serves the cached menu when present; otherwise loads it, maps it and caches the result.
    override suspend fun getMenu(): List<MenuItem> {
        // Only a null cache triggers a load; a cached empty list is returned as is.
        return cacheDataSource.menuList ?: run {
            val menus = toDomainMenus(menuDataSource.getMenu())
            cacheDataSource.menuList = menus
            return menus
        }
    }

    /**
     * A null list maps to an empty list, but a null submenu stays null because let skips the
     * recursive call.
     */
    private fun toDomainMenus(menus: List<ProfiloMenu>?)
            : List<MenuItem> {
        menus?.let {
            return it.map {
                MenuItem(
                    it.id,
                    it.iconColorLight,
                    it.iconColorDark,
                    it.label,
                    it.posizione,
                    it.labelDefaultValue,
                    it.abilitato,
                    it.tipoSubmenu,
                    it.loginNecessario,
                    it.abilitaRaggrupamentoVociMenu,
                    it.submenu?.let { sm->
                        toDomainMenus(sm)
                    }

                )
            }}
        return emptyList()
    }

}
