package app.mobile.banking.domain.usecase.auth

/** What a use case gives back: its value, or the error that stopped it. */
sealed class UseCaseResult<out T> {
    data class Success<out T>(val value: T) : UseCaseResult<T>()
    data class Failure(val error: Exception) : UseCaseResult<Nothing>()

    val isSuccess: Boolean get() = this is Success

    fun successOrNull(): T? = (this as? Success)?.value

    companion object {
        /** Runs [block]: its value is a success, an exception it throws a failure. */
        suspend fun <T> of(block: suspend () -> T): UseCaseResult<T> =
            try {
                Success(block())
            } catch (e: Exception) {
                Failure(e)
            }
    }
}
