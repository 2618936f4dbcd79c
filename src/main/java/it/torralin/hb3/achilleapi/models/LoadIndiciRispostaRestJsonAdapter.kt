/*
 * Converts LoadIndiciRispostaRest to and from JSON, handing the nested quotazioni object to
 * whatever adapter Moshi supplies for QuotazioniRest. Reading follows the same pattern of locals,
 * a presence bitmask and a cached default-argument constructor. Writing passes quotazioni to the
 * nested adapter inside a single object.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class LoadIndiciRispostaRestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<LoadIndiciRispostaRest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("quotazioni")

  /**
   * The nested adapter is resolved once here and reused for every read and write.
   */
  @Suppress("UNCHECKED_CAST")
  private val nullableQuotazioniRestAdapter: JsonAdapter<QuotazioniRest?> =
      moshi.adapter(QuotazioniRest::class.java, emptySet(), "quotazioni")

  @Volatile
  private var constructorRef: Constructor<LoadIndiciRispostaRest>? = null

  override fun fromJson(reader: JsonReader): LoadIndiciRispostaRest? {
    var quotazioni: QuotazioniRest? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          quotazioni = nullableQuotazioniRestAdapter.fromJson(reader)
          // Clearing bit 0 marks quotazioni as present, so even a JSON null is passed on rather
          // than replaced by the default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<LoadIndiciRispostaRest> = this.constructorRef ?:
        LoadIndiciRispostaRest::class.java.getDeclaredConstructor(QuotazioniRest::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also { this.constructorRef = it } 
    return localConstructor.newInstance(quotazioni, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: LoadIndiciRispostaRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("quotazioni")
    nullableQuotazioniRestAdapter.toJson(writer, value.quotazioni)
    writer.endObject()
  }

  /**
   * Output is GeneratedJsonAdapter(LoadIndiciRispostaRest), and 52 only sizes the initial buffer.
   */
  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("LoadIndiciRispostaRest").append(')') }
}
