package app.core.modules.domain.usecase.tutorial

import android.content.SharedPreferences
import app.data.datasources.CacheDataSource

/** Marks the app's tutorial as gone through (or not) for the user. */
class SetStatusTutorialUseCase(private val sharedPreferences: SharedPreferences, private val cacheDataSource: CacheDataSource) {

    fun execute(done: Boolean) {
        sharedPreferences.edit().putBoolean(tutorialKey(cacheDataSource), done).apply()
    }
}
