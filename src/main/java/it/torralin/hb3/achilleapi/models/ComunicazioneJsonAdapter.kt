/*
 * Converts Comunicazione to and from a JSON object for Moshi. fromJson decodes six known keys
 * through one shared string adapter, an OffsetDateTime adapter and a boolean adapter, and skips
 * any other key. It tracks in a bit mask which keys were seen, then calls the class's synthetic
 * defaults constructor, which is found by reflection on first use and cached. toJson writes all
 * six names in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class ComunicazioneJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Comunicazione>() {
  val options: JsonReader.Options = JsonReader.Options.of("id", "dataRiferimento", "descrizione",
      "letto", "numeroRapporto", "codiceCategoria")

  val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  /**
   * The Moshi instance must be able to supply an OffsetDateTime adapter, since Moshi has none for
   * java.time types by default; otherwise constructing this adapter fails.
   */
  val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataRiferimento")

  val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "letto")

  @Volatile
  var constructorRef: Constructor<Comunicazione>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Comunicazione)"

  override fun fromJson(reader: JsonReader): Comunicazione {
    var result0: String? = null
    var result1: OffsetDateTime? = null
    var result2: String? = null
    var result3: Boolean? = null
    var result4: String? = null
    var result5: String? = null
    // Each of the six keys clears one bit, bits 0 to 5 in options order. For example, id and letto
    // alone give -1 and 0xfffffffe = -2, then -2 and 0xfffffff7 = -10, so bits 1, 2, 4 and 5 stay
    // set and those four fields take their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          result0 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          result1 = nullableOffsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          result2 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          result3 = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          result4 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          result5 = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
      }
    }
    reader.endObject()
    // The parameter list must match the synthetic constructor exactly: the six property types,
    // then the Int mask, then the marker type. A mismatch fails with NoSuchMethodException on the
    // first decode.
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        Comunicazione::class.java.getDeclaredConstructor(String::class.java,
        OffsetDateTime::class.java, String::class.java, Boolean::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
    return localConstructor.newInstance(result0, result1, result2, result3, result4, result5,
        mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: Comunicazione?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value.id)
    writer.name("dataRiferimento")
    nullableOffsetDateTimeAdapter.toJson(writer, value.dataRiferimento)
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("letto")
    booleanAdapter.toJson(writer, value.letto)
    writer.name("numeroRapporto")
    stringAdapter.toJson(writer, value.numeroRapporto)
    writer.name("codiceCategoria")
    stringAdapter.toJson(writer, value.codiceCategoria)
    writer.endObject()
  }
}
