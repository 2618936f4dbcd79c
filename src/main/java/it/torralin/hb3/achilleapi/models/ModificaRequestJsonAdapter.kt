/*
 * Converts ModificaRequest to and from a JSON object with nine keys. fromJson loops over the
 * object's keys in any order, stores each value in a local and clears one bit of mask0 per key it
 * sees. After the object closes, it calls Kotlin's default-argument constructor with the nine
 * values and the mask, so keys never seen fall back to the class defaults, which are all null.
 * toJson writes all nine keys in the order of the options list. The adapters below are fetched
 * from Moshi once per adapter instance and shared by every call.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

internal class ModificaRequestJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ModificaRequest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("id", "codiceDisposizione",
      "codiceRapporto", "condivisione", "importo", "codiceIban", "causale", "dataFineDisposizione",
      "tabellaRate")

  /**
   * javaObjectType gives the boxed java.lang.Long that matches nullable Long; this adapter is
   * shared by id and codiceRapporto.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  /**
   * Shared by codiceDisposizione, codiceIban and causale.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceDisposizione")

  private val condivisioneAdapter: JsonAdapter<List<Condivisione>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java),
      emptySet(), "condivisione")

  private val importoAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  /**
   * java.time.OffsetDateTime is a platform type with no built-in Moshi adapter, so the Moshi
   * instance passed in must have one registered, or this lookup fails when the adapter is built.
   */
  private val dataFineDisposizioneAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataFineDisposizione")

  private val tabellaRateAdapter: JsonAdapter<List<Rata>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Rata::class.java), emptySet(),
      "tabellaRate")

  @Volatile
  private var constructorRef: Constructor<ModificaRequest>? = null

  override fun fromJson(reader: JsonReader): ModificaRequest {
    // Bit n matches options index n, from bit 0 for id to bit 8 for tabellaRate. Example:
    // {"importo": 12.5, "tabellaRate": []} clears bits 4 and 8, so mask0 = -1 - 16 - 256 = -273
    // and the other seven fields stay null.
    var mask0 = -1
    var id: Long? = null
    var codiceDisposizione: String? = null
    var codiceRapporto: Long? = null
    var condivisione: List<Condivisione>? = null
    var importo: Double? = null
    var codiceIban: String? = null
    var causale: String? = null
    var dataFineDisposizione: OffsetDateTime? = null
    var tabellaRate: List<Rata>? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping both the name and the value leaves the reader at the next key, so unknown
          // keys never raise an error.
          reader.skipValue()
        }
        0 -> {
          id = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codiceDisposizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          codiceRapporto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          condivisione = condivisioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          importo = importoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          codiceIban = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          causale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          dataFineDisposizione = dataFineDisposizioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          tabellaRate = tabellaRateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
      }
    }
    reader.endObject()
    // Boxed Long and Double classes are needed because the nullable properties become object
    // parameters; a primitive class would not find the constructor.
    val localConstructor: Constructor<ModificaRequest> = this.constructorRef ?:
        ModificaRequest::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, Long::class.javaObjectType, List::class.java,
        Double::class.javaObjectType, String::class.java, String::class.java,
        OffsetDateTime::class.java, List::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      id,
      codiceDisposizione,
      codiceRapporto,
      condivisione,
      importo,
      codiceIban,
      causale,
      dataFineDisposizione,
      tabellaRate,
      mask0,
      /* DefaultConstructorMarker */ null
    )
  }

  override fun toJson(writer: JsonWriter, value: ModificaRequest?) {
    requireNotNull(value) {
      "value was null! Wrap in .nullSafe() to write nullable values."
    }

    // Null properties are passed to their adapters as well; whether a null pair appears in the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("codiceDisposizione")
    stringAdapter.toJson(writer, value.codiceDisposizione)
    writer.name("codiceRapporto")
    longAdapter.toJson(writer, value.codiceRapporto)
    writer.name("condivisione")
    condivisioneAdapter.toJson(writer, value.condivisione)
    writer.name("importo")
    importoAdapter.toJson(writer, value.importo)
    writer.name("codiceIban")
    stringAdapter.toJson(writer, value.codiceIban)
    writer.name("causale")
    stringAdapter.toJson(writer, value.causale)
    writer.name("dataFineDisposizione")
    dataFineDisposizioneAdapter.toJson(writer, value.dataFineDisposizione)
    writer.name("tabellaRate")
    tabellaRateAdapter.toJson(writer, value.tabellaRate)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(ModificaRequest)"
}
