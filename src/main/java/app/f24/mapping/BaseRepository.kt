package app.f24.mapping

import it.torralin.hb3.achilleapi.infrastructure.Serializer
import it.torralin.hb3.achilleapi.models.StampaResponse
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The helpers shared by the repositories: the PDF of a typed print (StampaResponse) as bytes, under the
 * names the repositories call it by, and a backend JSON text read into a model with the client's Moshi.
 */
open class BaseRepository {

    fun extractPdf(response: StampaResponse): ByteArray =
        checkNotNull(response.pdf) { "No pdf in the print response" }.toByteArray()

    @JvmName("extractPdfOf")
    fun StampaResponse.extractPdf(): ByteArray = extractPdf(this)

    fun StampaResponse.mapPdf(): ByteArray = extractPdf()

    fun StampaResponse.toPdfBytes(): ByteArray = extractPdf()

    fun StampaResponse.toBytes(): ByteArray = extractPdf()

    fun mapStampa(response: StampaResponse): ByteArray = response.extractPdf()

    fun stampaToByteArray(response: StampaResponse): ByteArray = response.extractPdf()

    @OptIn(ExperimentalStdlibApi::class)
    inline fun <reified T> fromJSON(json: String): T = Serializer.moshi.adapter<T>(typeOf<T>().javaType).fromJson(json) as T
}
