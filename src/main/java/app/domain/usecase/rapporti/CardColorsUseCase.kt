package app.domain.usecase.rapporti

import app.dordedex.datasource.DordedexDataSource

/** The colours a user can give a card (dordedex/coloricard/{modalita}), for the light or the dark theme. */
class CardColorsUseCase(private val dataSource: DordedexDataSource) {

    suspend fun getCardColors(isDarkTheme: Boolean = false): List<String> =
        dataSource.getColoriCard(if (isDarkTheme) "dark" else "light")

    suspend operator fun invoke(isDarkTheme: Boolean = false): List<String> = getCardColors(isDarkTheme)
}
