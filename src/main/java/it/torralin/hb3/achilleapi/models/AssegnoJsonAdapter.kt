/*
 * Converts Assegno objects to and from JSON objects for Moshi. Reading walks the keys once,
 * matches each against a fixed name table, and stores the decoded value in a local while clearing
 * that property's bit in a mask. The locals and the mask then go to Assegno's default-arguments
 * constructor, which is found by reflection and cached. Writing emits all eight properties in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class AssegnoJsonAdapter(moshi: Moshi) : JsonAdapter<Assegno>() {
  /**
   * Key order here fixes the indexes selectName returns, and the when branches and mask bits in
   * fromJson depend on those indexes, so reordering one without the other puts values in the wrong
   * properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("numero", "stato",
      "statoDescrizione", "divisa", "importo", "codiceBlocco", "descrizioneBlocco", "note")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "numero")

  private val nullableDoubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

  /**
   * Cached after the first lookup and volatile so other threads see the stored value, though
   * concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<Assegno>? = null

  override fun fromJson(reader: JsonReader): Assegno {
    var _reader: JsonReader = reader
    // All 32 bits start set, and each property read clears its bit, so a bit still set tells the
    // constructor to use that parameter's default. For {"numero":"1","importo":2.0}, bits 0 and 4
    // clear, giving 0xffffffee.
    var _mask = -1
    _reader.beginObject()
    var numero: String? = null
    var stato: String? = null
    var statoDescrizione: String? = null
    var divisa: String? = null
    var importo: Double? = null
    var codiceBlocco: String? = null
    var descrizioneBlocco: String? = null
    var note: String? = null
    while (_reader.hasNext()) {
      when (_reader.selectName(options)) {
        0 -> {
          numero = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffffe.toInt()
        }
        1 -> {
          stato = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffffd.toInt()
        }
        2 -> {
          statoDescrizione = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffffb.toInt()
        }
        3 -> {
          divisa = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xfffffff7.toInt()
        }
        4 -> {
          importo = nullableDoubleAdapter.fromJson(_reader)
          _mask = _mask and 0xffffffef.toInt()
        }
        5 -> {
          codiceBlocco = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xffffffdf.toInt()
        }
        6 -> {
          descrizioneBlocco = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xffffffbf.toInt()
        }
        7 -> {
          note = nullableStringAdapter.fromJson(_reader)
          _mask = _mask and 0xffffff7f.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // Parameter types must match the declared constructor exactly, including the boxed Double and
    // the primitive Int for the mask, or the lookup throws NoSuchMethodException.
    val localConstructor: Constructor<Assegno> = this.constructorRef ?:
        Assegno::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, String::class.java, Double::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, Int::class.java,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // A key present with JSON null still clears its bit and passes null, which here equals the
    // default. A repeated key keeps its last value.
    val _result = localConstructor.newInstance(
        numero,
        stato,
        statoDescrizione,
        divisa,
        importo,
        codiceBlocco,
        descrizioneBlocco,
        note,
        _mask,
        null
    )
    return _result
  }

  override fun toJson(writer: JsonWriter, value: Assegno?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    var _writer: JsonWriter = writer
    _writer.beginObject()
    // Each name is written before its value. For a null value, Moshi's writer drops the pending
    // name unless serializeNulls is on.
    _writer.name("numero")
    nullableStringAdapter.toJson(_writer, value.numero)
    _writer.name("stato")
    nullableStringAdapter.toJson(_writer, value.stato)
    _writer.name("statoDescrizione")
    nullableStringAdapter.toJson(_writer, value.statoDescrizione)
    _writer.name("divisa")
    nullableStringAdapter.toJson(_writer, value.divisa)
    _writer.name("importo")
    nullableDoubleAdapter.toJson(_writer, value.importo)
    _writer.name("codiceBlocco")
    nullableStringAdapter.toJson(_writer, value.codiceBlocco)
    _writer.name("descrizioneBlocco")
    nullableStringAdapter.toJson(_writer, value.descrizioneBlocco)
    _writer.name("note")
    nullableStringAdapter.toJson(_writer, value.note)
    _writer.endObject()
  }

  /**
   * A capacity of 31 covers the 29 characters of the result.
   */
  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Assegno").append(')')
  }
}
