/*
 * Converts CarteAmexControlloResponse to and from a six-key JSON object with Moshi. fromJson
 * matches each key against a fixed options table and reads its value with a delegate adapter taken
 * from the Moshi instance at construction. It records in a bitmask which keys were present, then
 * calls the class's Kotlin defaults constructor, so missing keys take the constructor's default
 * values. That constructor is found by reflection once and cached. toJson rejects a null value and
 * writes all six keys in a fixed order.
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
 * A `JsonAdapter` for [CarteAmexControlloResponse].
 */
class CarteAmexControlloResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<CarteAmexControlloResponse>() {
  /**
   * selectName returns the index of a name in this list, so this order must match the when
   * branches in fromJson: codiceFiscale is 0 and isEstero is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceFiscale",
      "sesso", "dataDiNascita", "nazioneDiNascita", "comuneDiNascita", "isEstero")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "codiceFiscale")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataDiNascita")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isEstero")

  @Volatile
  private var constructorRef: Constructor<CarteAmexControlloResponse>? = null

  override fun toString(): String = buildString(47) {
      append("GeneratedJsonAdapter(").append("CarteAmexControlloResponse").append(')') }

  override fun fromJson(reader: JsonReader): CarteAmexControlloResponse {
    // Each cleared bit marks a parameter read from JSON; set bits fall back to the constructor's default.
    var mask0 = -1
    reader.beginObject()
    var codiceFiscale: String? = null
    var sesso: String? = null
    var dataDiNascita: OffsetDateTime? = null
    var nazioneDiNascita: String? = null
    var comuneDiNascita: String? = null
    var isEstero: Boolean? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name: skip the name and its value.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          codiceFiscale = stringAdapter.fromJson(reader)
          // Clears only bit 0; for example, if only codiceFiscale and isEstero arrive, the mask
          // ends as 0xffffffde (bits 0 and 5 cleared) and the other four parameters take defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          sesso = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dataDiNascita = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          nazioneDiNascita = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          comuneDiNascita = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          isEstero = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // The six property types plus an int mask and a DefaultConstructorMarker form the signature
    // Kotlin gives the constructor that fills in default arguments; the trailing null passed for
    // the marker is what that constructor expects.
    val localConstructor = constructorRef ?:
        CarteAmexControlloResponse::class.java.getDeclaredConstructor(String::class.java,
            String::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
            Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also { constructorRef = it }
    @Suppress("UNCHECKED_CAST")
    return localConstructor.newInstance(
        codiceFiscale,
        sesso,
        dataDiNascita,
        nazioneDiNascita,
        comuneDiNascita,
        isEstero,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: CarteAmexControlloResponse?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("codiceFiscale")
    stringAdapter.toJson(writer, value.codiceFiscale)
    writer.name("sesso")
    stringAdapter.toJson(writer, value.sesso)
    writer.name("dataDiNascita")
    offsetDateTimeAdapter.toJson(writer, value.dataDiNascita)
    writer.name("nazioneDiNascita")
    stringAdapter.toJson(writer, value.nazioneDiNascita)
    writer.name("comuneDiNascita")
    stringAdapter.toJson(writer, value.comuneDiNascita)
    writer.name("isEstero")
    booleanAdapter.toJson(writer, value.isEstero)
    writer.endObject()
  }
}
