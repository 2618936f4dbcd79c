package base.mobile.app.domain.usecases.oneclick

import app.data.datasources.CacheDataSource
import app.domain.models.MenuItem

/** Whether the user may use One-Click: the bank's menu for the user (loaded in the session) holds the ONECLICK entry. */
class GetOneClickEnabledUseCase(private val cacheDataSource: CacheDataSource) {
    fun isEnabled(): Boolean = cacheDataSource.menuList.orEmpty().any { it.hasOneClick() }

    private fun MenuItem.hasOneClick(): Boolean = (id == "ONECLICK" && visible != false) || submenu.orEmpty().any { it.hasOneClick() }
}
