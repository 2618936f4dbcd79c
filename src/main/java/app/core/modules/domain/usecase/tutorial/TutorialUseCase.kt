package app.core.modules.domain.usecase.tutorial

import android.content.SharedPreferences
import app.data.datasources.CacheDataSource

/** Whether the user has already gone through the app's tutorial (kept on the device, per user). */
class TutorialUseCase(private val sharedPreferences: SharedPreferences, private val cacheDataSource: CacheDataSource) {

    fun isTutorialDone(): Boolean = sharedPreferences.getBoolean(tutorialKey(cacheDataSource), false)
}

internal fun tutorialKey(cacheDataSource: CacheDataSource) = "${cacheDataSource.preferenceKeyPrefix}tutorial_done"
