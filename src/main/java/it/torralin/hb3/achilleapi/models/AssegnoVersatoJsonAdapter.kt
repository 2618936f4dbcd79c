/*
 * Converts AssegnoVersato objects to and from JSON objects for Moshi, using the same scheme as the
 * Assegno adapter but with thirteen properties and five value adapters. fromJson matches each key
 * to an index, decodes the value with the adapter for its type, and clears that index's bit in a
 * mask. The values and the mask then go to the cached default-arguments constructor. toJson writes
 * the thirteen names in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

public class AssegnoVersatoJsonAdapter(moshi: Moshi) : JsonAdapter<AssegnoVersato>() {
  /**
   * Index order must match both the when branches and the constructor parameter order. Index n
   * corresponds to mask bit n, so index 12 is bit 4096.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dataVersamento", "importo",
      "abi", "cab", "numeroAssegno", "dataEmissione", "causaleVersamento", "dataValuta",
      "dataDisponibilita", "tipoAssegno", "filialeVersamento", "cassaVersamento",
      "numeroOperazione")

  /**
   * This lookup runs when the adapter is built, so the Moshi instance must already supply an
   * adapter for OffsetDateTime. The same adapter serves all four date properties.
   */
  private val nullableOffsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataVersamento")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "abi")

  /**
   * Int and Long are boxed so that JSON null decodes to null. cab and filialeVersamento share the
   * Int adapter, and numeroAssegno and numeroOperazione share the Long one.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "cab")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "numeroAssegno")

  /**
   * Holds the constructor after the first lookup. Concurrent first calls may each look it up and
   * store their own result.
   */
  @Volatile
  private var constructorRef: Constructor<AssegnoVersato>? = null

  override fun fromJson(reader: JsonReader): AssegnoVersato {
    var _reader: JsonReader = reader
    // With thirteen properties, only bits 0 through 12 can be cleared. Bits 13 to 31 stay set, and
    // the constructor ignores them.
    var _mask = -1
    _reader.beginObject()
    var dataVersamento: OffsetDateTime? = null
    var importo: Double? = null
    var abi: String? = null
    var cab: Int? = null
    var numeroAssegno: Long? = null
    var dataEmissione: OffsetDateTime? = null
    var causaleVersamento: String? = null
    var dataValuta: OffsetDateTime? = null
    var dataDisponibilita: OffsetDateTime? = null
    var tipoAssegno: String? = null
    var filialeVersamento: Int? = null
    var cassaVersamento: String? = null
    var numeroOperazione: Long? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          dataVersamento = nullableOffsetDateTimeAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          importo = nullableDoubleAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          abi = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          cab = nullableIntAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          numeroAssegno = nullableLongAdapter.fromJson(_reader)
          _mask = _mask and 0xffffffef.toInt()
        }
        5 -> {
          dataEmissione = nullableOffsetDateTimeAdapter.fromJson(_reader)
          _mask = _mask and 0xffffffdf.toInt()
        }
        6 -> {
          causaleVersamento = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xffffffbf.toInt()
        }
        7 -> {
          dataValuta = nullableOffsetDateTimeAdapter.fromJson(_reader)
          _mask = _mask and 0xffffff7f.toInt()
        }
        8 -> {
          dataDisponibilita = nullableOffsetDateTimeAdapter.fromJson(_reader)
          // Index 8 clears bit 8, since 0xfffffeff is all ones except 256.
          _mask = _mask and 0xfffffeff.toInt()
        }
        9 -> {
          tipoAssegno = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffdff.toInt()
        }
        10 -> {
          filialeVersamento = nullableIntAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffbff.toInt()
        }
        11 -> {
          cassaVersamento = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xfffff7ff.toInt()
        }
        12 -> {
          numeroOperazione = nullableLongAdapter.fromJson(_reader)
          _mask = _mask and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          // Skipping the value keeps the reader aligned on the next key, and an unknown key
          // holding an object or array is skipped whole.
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Parameter types mirror the property types in order, with nullable numbers boxed, followed by
    // a primitive Int for the mask and the marker class. Any mismatch makes getDeclaredConstructor
    // throw.
    val localConstructor: Constructor<AssegnoVersato> =
        this.constructorRef ?:
        AssegnoVersato::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
        Double::class.javaObjectType, String::class.java, Int::class.javaObjectType,
        Long::class.javaObjectType, OffsetDateTime::class.java, String::class.java,
        OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, Long::class.javaObjectType, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
            this.constructorRef = it }
    // The last argument is null for the marker. A document with none of the keys passes mask -1
    // and yields an object with every property null.
    val _result = localConstructor.newInstance(
        dataVersamento,
        importo,
        abi,
        cab,
        numeroAssegno,
        dataEmissione,
        causaleVersamento,
        dataValuta,
        dataDisponibilita,
        tipoAssegno,
        filialeVersamento,
        cassaVersamento,
        numeroOperazione,
        _mask,
        null
    )
    return _result
  }

  /**
   * Fails fast on a null value, so callers that need null output must wrap this adapter with
   * nullSafe.
   */
  override fun toJson(writer: JsonWriter, value: AssegnoVersato?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    var _writer: JsonWriter = writer
    _writer.beginObject()
    _writer.name("dataVersamento")
    nullableOffsetDateTimeAdapter.toJson(_writer, value.dataVersamento)
    _writer.name("importo")
    nullableDoubleAdapter.toJson(_writer, value.importo)
    _writer.name("abi")
    nullableStringAdapter.toJson(_writer, value.abi)
    _writer.name("cab")
    nullableIntAdapter.toJson(_writer, value.cab)
    _writer.name("numeroAssegno")
    nullableLongAdapter.toJson(_writer, value.numeroAssegno)
    _writer.name("dataEmissione")
    nullableOffsetDateTimeAdapter.toJson(_writer, value.dataEmissione)
    _writer.name("causaleVersamento")
    nullableStringAdapter.toJson(_writer, value.causaleVersamento)
    _writer.name("dataValuta")
    nullableOffsetDateTimeAdapter.toJson(_writer, value.dataValuta)
    _writer.name("dataDisponibilita")
    nullableOffsetDateTimeAdapter.toJson(_writer, value.dataDisponibilita)
    _writer.name("tipoAssegno")
    nullableStringAdapter.toJson(_writer, value.tipoAssegno)
    _writer.name("filialeVersamento")
    nullableIntAdapter.toJson(_writer, value.filialeVersamento)
    _writer.name("cassaVersamento")
    nullableStringAdapter.toJson(_writer, value.cassaVersamento)
    _writer.name("numeroOperazione")
    nullableLongAdapter.toJson(_writer, value.numeroOperazione)
    _writer.endObject()
  }

  /**
   * A capacity of 38 leaves room for the 36 characters of the result.
   */
  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("AssegnoVersato").append(')')
  }
}
