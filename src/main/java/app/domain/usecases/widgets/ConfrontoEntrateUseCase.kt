package app.domain.usecases.widgets

import app.domain.models.widgets.ConfrontoParams
import app.domain.models.widgets.ConfrontoResult
import app.domain.repositories.WidgetsRepository

/** Incomes against outcomes by month (the widgets' confrontoEntrateUscite), labels in [language]. */
class ConfrontoEntrateUseCase(private val widgetsRepository: WidgetsRepository) {
    suspend fun getConfronto(params: ConfrontoParams, language: String): ConfrontoResult? =
        widgetsRepository.getconfrontoEntrateUscite(params, language)
}
