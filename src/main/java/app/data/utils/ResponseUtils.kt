package app.data.utils

import com.squareup.moshi.Moshi
import hb.app.core.domain.errors.AppException
import retrofit2.Response

/** The body of a backend answer, or the backend's error (Errore: codiceErrore, descrizioneErrore) thrown. */
object ResponseUtils {

    private val errorAdapter = Moshi.Builder().build().adapter(Map::class.java)

    fun <T> handleResponse(response: Response<T>): T {
        val body = response.body()
        if (response.isSuccessful && body != null) return body
        throw toException(response)
    }

    fun <T> getBodyOrThrow(response: Response<T>): T = handleResponse(response)

    fun <T> toResult(response: Response<T>): T = handleResponse(response)

    private fun toException(response: Response<*>): AppException {
        val errore = try {
            response.errorBody()?.string()?.takeIf { it.isNotBlank() }?.let { errorAdapter.fromJson(it) }
        } catch (e: Exception) {
            null
        }
        return AppException(
            errore?.get("codiceErrore") as? String ?: errore?.get("codiceFallimento") as? String,
            errore?.get("descrizioneErrore") as? String ?: errore?.get("infoFallimento") as? String
                ?: "HTTP ${response.code()} ${response.message()}",
            response.code()
        )
    }
}
