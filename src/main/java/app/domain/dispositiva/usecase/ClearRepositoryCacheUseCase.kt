package app.domain.dispositiva.usecase

import app.domain.DataHolder
import it.torralin.hb3.domain.models.autenticazioni.CDRepoFunctionType

/**
 * Forgets the disposition held by the repository of a function (when the form is left or sent); the
 * callers name it in several ways. A function without a holding repository has nothing to clear.
 */
class ClearRepositoryCacheUseCase(private val holders: Map<CDRepoFunctionType, DataHolder<*>>) {
    operator fun invoke(type: CDRepoFunctionType) {
        holders[type]?.clear()
    }

    fun execute(type: CDRepoFunctionType) = invoke(type)

    fun clear(type: CDRepoFunctionType) = invoke(type)

    fun clearCache(type: CDRepoFunctionType) = invoke(type)
}
