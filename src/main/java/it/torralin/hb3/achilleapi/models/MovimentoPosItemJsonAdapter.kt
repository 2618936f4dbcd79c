/*
 * Converts MovimentoPosItem objects to and from JSON objects with Moshi, mapping seventeen fields
 * by exact key name. Reading fills one nullable local per field and records in an int bitmask
 * which keys were present. It then calls the class's synthetic default-arguments constructor by
 * reflection, so absent keys take the class's own defaults. Writing emits every field in a fixed
 * order through the same per-type delegate adapters. The reflected constructor is looked up on the
 * first read and kept in a field that later reads reuse.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class MovimentoPosItemJsonAdapter(moshi: Moshi) : JsonAdapter<MovimentoPosItem>() {
  /**
   * Key order fixes the index selectName returns, and each index is tied to one when branch and
   * one mask bit; inserting a key in the middle shifts all of them.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("cassaTerminale", "codiceAbi",
      "codiceCarta", "codiceCompagnia", "codiceIban", "dataElaborazione", "dataInserimento",
      "dataOperazione", "divisa", "id", "idFlusso", "importoOperazione", "puntoVendita", "segno",
      "tipoCarta", "tipoOperazione", "tipoPostazione")

  /**
   * One delegate serves every String field; the last argument is only the field name Moshi reports
   * in error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "cassaTerminale")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataElaborazione")

  /**
   * The boxed Long class is requested, as the boxed Double is below, so a JSON null decodes to
   * null instead of failing as a primitive adapter would.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "id")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importoOperazione")

  @Volatile
  private var cachedConstructor: Constructor<MovimentoPosItem>? = null

  override fun fromJson(reader: JsonReader): MovimentoPosItem {
    var cassaTerminale: String? = null
    var codiceAbi: String? = null
    var codiceCarta: String? = null
    var codiceCompagnia: String? = null
    var codiceIban: String? = null
    var dataElaborazione: OffsetDateTime? = null
    var dataInserimento: OffsetDateTime? = null
    var dataOperazione: OffsetDateTime? = null
    var divisa: String? = null
    var id: Long? = null
    var idFlusso: String? = null
    var importoOperazione: Double? = null
    var puntoVendita: String? = null
    var segno: String? = null
    var tipoCarta: String? = null
    var tipoOperazione: String? = null
    var tipoPostazione: String? = null
    // All 32 bits start set, and each key read clears bit n for option index n; a bit still set
    // tells the constructor to use that parameter's default. Example: an object with only "id"
    // clears bit 9 and leaves 0xfffffdff.
    var mask = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index of an exactly matching key in options, or -1; a repeated key
      // is read again and the later value wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null still clears the bit, so null is passed to the constructor
          // instead of the default.
          cassaTerminale = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          codiceAbi = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          codiceCarta = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          codiceCompagnia = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          codiceIban = stringAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          dataElaborazione = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          dataInserimento = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          dataOperazione = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          divisa = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          id = longAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          idFlusso = stringAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          importoOperazione = doubleAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          puntoVendita = stringAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          segno = stringAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          tipoCarta = stringAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        15 -> {
          tipoOperazione = stringAdapter.fromJson(reader)
          mask = mask and 0xffff7fff.toInt()
        }
        16 -> {
          tipoPostazione = stringAdapter.fromJson(reader)
          mask = mask and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes the whole value, including any nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The volatile field is read once into a local so the null check and the use see the same
    // reference.
    val localConstructor: Constructor<MovimentoPosItem>? = cachedConstructor
    // The parameter list is the seventeen property types followed by the int mask and the
    // DefaultConstructorMarker, which is the signature Kotlin gives its defaults constructor; a
    // type or order change in MovimentoPosItem makes this lookup throw NoSuchMethodException.
    val localConstructorVal: Constructor<MovimentoPosItem> =
        localConstructor ?: MovimentoPosItem::class.java.getDeclaredConstructor(String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        OffsetDateTime::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
        String::class.java, Long::class.javaObjectType, String::class.java, Double::class.javaObjectType, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { cachedConstructor = it }
    // The trailing null fills the marker parameter, and the argument order must match the lookup
    // above.
    return localConstructorVal.newInstance(cassaTerminale, codiceAbi, codiceCarta, codiceCompagnia,
        codiceIban, dataElaborazione, dataInserimento, dataOperazione, divisa, id, idFlusso,
        importoOperazione, puntoVendita, segno, tipoCarta, tipoOperazione, tipoPostazione, mask,
        null)
  }

  /**
   * Only non-null values are accepted; a null is rejected here rather than written.
   */
  override fun toJson(writer: JsonWriter, value: MovimentoPosItem?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All seventeen names are written even when a value is null; whether a null pair reaches the
    // output depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("cassaTerminale")
    stringAdapter.toJson(writer, value.cassaTerminale)
    writer.name("codiceAbi")
    stringAdapter.toJson(writer, value.codiceAbi)
    writer.name("codiceCarta")
    stringAdapter.toJson(writer, value.codiceCarta)
    writer.name("codiceCompagnia")
    stringAdapter.toJson(writer, value.codiceCompagnia)
    writer.name("codiceIban")
    stringAdapter.toJson(writer, value.codiceIban)
    writer.name("dataElaborazione")
    offsetDateTimeAdapter.toJson(writer, value.dataElaborazione)
    writer.name("dataInserimento")
    offsetDateTimeAdapter.toJson(writer, value.dataInserimento)
    writer.name("dataOperazione")
    offsetDateTimeAdapter.toJson(writer, value.dataOperazione)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("idFlusso")
    stringAdapter.toJson(writer, value.idFlusso)
    writer.name("importoOperazione")
    doubleAdapter.toJson(writer, value.importoOperazione)
    writer.name("puntoVendita")
    stringAdapter.toJson(writer, value.puntoVendita)
    writer.name("segno")
    stringAdapter.toJson(writer, value.segno)
    writer.name("tipoCarta")
    stringAdapter.toJson(writer, value.tipoCarta)
    writer.name("tipoOperazione")
    stringAdapter.toJson(writer, value.tipoOperazione)
    writer.name("tipoPostazione")
    stringAdapter.toJson(writer, value.tipoPostazione)
    writer.endObject()
  }

  /**
   * 42 is only the builder's initial capacity.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MovimentoPosItem").append(')')
    }
}
