package app.domain

import app.domain.models.DataModel

/**
 * A repository that holds the last checked disposition of its function ([data], set by the check or by
 * [setData]) for the later authorisation step, until [clear] (ClearRepositoryCacheUseCase) forgets it.
 */
interface DataHolder<T : DataModel> {
    val data: DataModel?

    fun setData(data: T)

    fun clear()
}
