/*
 * Converts between a JSON object and RataOCS: fromJson reads the three known keys by their index
 * in options, tracks which were present in mask0 and then calls the cached default-argument
 * constructor so absent ones fall back to null; toJson writes all three in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class RataOCSJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RataOCS>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numeroRata", "importo",
      "dataScadenza")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "numeroRata")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  /**
   * The OffsetDateTime text format accepted and produced comes from whichever adapter the Moshi
   * instance has registered for that type.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")

  @Volatile
  private var constructorRef: Constructor<RataOCS>? = null

  override fun fromJson(reader: JsonReader): RataOCS {
    var numeroRata: Int? = null
    var importo: Double? = null
    var dataScadenza: OffsetDateTime? = null
    // Each bit still set in mask0 marks a parameter that takes its default value.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          numeroRata = intAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          importo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          dataScadenza = offsetDateTimeAdapter.fromJson(reader)
          // Example: for importo 10.5 plus an unlisted key, the unlisted key is skipped and mask0
          // ends as -1 with bit 1 cleared, that is -3, so numeroRata and dataScadenza stay null.
          mask0 = mask0 and (1 shl 2).inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor is looked up once and cached.
    val localConstructor: Constructor<RataOCS> = this.constructorRef
        ?: RataOCS::class.java.getDeclaredConstructor(Int::class.javaObjectType,
            Double::class.javaObjectType, OffsetDateTime::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Positions must match the lookup: numeroRata, importo, dataScadenza, the mask as an int, then
    // null for the marker.
    return localConstructor.newInstance(
        numeroRata,
        importo,
        dataScadenza,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: RataOCS?) {
    // nullSafe() is needed to write a null RataOCS as JSON null instead of failing here.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numeroRata")
    intAdapter.toJson(writer, value.numeroRata)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("dataScadenza")
    offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(RataOCS)"
}
