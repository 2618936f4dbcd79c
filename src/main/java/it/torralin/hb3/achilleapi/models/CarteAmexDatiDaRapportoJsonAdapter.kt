/*
 * Reads and writes CarteAmexDatiDaRapporto as a JSON object with the keys dataApertura and type,
 * through Moshi adapters fetched once per instance. fromJson tracks in a two-bit mask which keys
 * were present and builds the object through its defaults constructor, which is cached after the
 * first reflective lookup. toJson writes both keys in order and throws on a null value.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * A `JsonAdapter` for [CarteAmexDatiDaRapporto].
 */
class CarteAmexDatiDaRapportoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CarteAmexDatiDaRapporto>() {
  /**
   * The index of each name here is the value selectName returns, so dataApertura must stay 0 and
   * type 1 to match the branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataApertura", "type")

  private val dataAperturaAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataApertura")

  private val typeAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "type")

  @Volatile
  private var constructorRef: Constructor<CarteAmexDatiDaRapporto>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CarteAmexDatiDaRapporto").append(')') }

  override fun fromJson(reader: JsonReader): CarteAmexDatiDaRapporto {
    // Each cleared bit marks a parameter read from JSON; set bits fall back to the constructor's default.
    var mask0 = -1
    reader.beginObject()
    var dataApertura: OffsetDateTime? = null
    var type: String? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip the name and its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dataApertura = dataAperturaAdapter.fromJson(reader)
          // A key absent from the JSON keeps its bit set, so the constructor applies the null
          // default; with only type present the mask ends as 0xfffffffd.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          type = typeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    // Adding the Int and DefaultConstructorMarker parameters selects the Kotlin defaults
    // constructor; storing the result in constructorRef lets later calls skip reflection.
    val localConstructor = constructorRef ?:
        CarteAmexDatiDaRapporto::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
            String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java).also {
            constructorRef = it }
    @Suppress("UNCHECKED_CAST")
    return localConstructor.newInstance(
        dataApertura,
        type,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CarteAmexDatiDaRapporto?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataApertura")
    dataAperturaAdapter.toJson(writer, value.dataApertura)
    writer.name("type")
    typeAdapter.toJson(writer, value.type)
    writer.endObject()
  }
}
