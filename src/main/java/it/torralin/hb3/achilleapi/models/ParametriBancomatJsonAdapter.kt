/*
 * Converts ParametriBancomat to and from a JSON object through Moshi, handing each of its three
 * properties to a nested adapter. Reading gathers the values along with a bit mask of the names
 * seen. It then builds the object through the Kotlin defaults constructor, whose reflective handle
 * is cached after first use. Writing emits all three names in one fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParametriBancomatJsonAdapter(
  moshi: Moshi
) : JsonAdapter<ParametriBancomat>() {
  /**
   * Index order must match the when branches below and the bit each branch clears: 0 dordedex, 1
   * elencoDocumenti, 2 parametri.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("dordedex", "elencoDocumenti",
      "parametri")

  /**
   * Nested adapters are looked up once, when this adapter is built, so a type Moshi cannot handle
   * fails at construction rather than on a read.
   */
  private val dordedexAdapter: JsonAdapter<List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedex")

  private val elencoDocumentiAdapter: JsonAdapter<List<DocumentoInformativo>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, DocumentoInformativo::class.java),
      emptySet(), "elencoDocumenti")

  /**
   * Values typed Any go through Moshi's built-in object adapter, so JSON numbers arrive as Double,
   * objects as maps and arrays as lists.
   */
  private val parametriAdapter: JsonAdapter<Map<String, Any?>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
      emptySet(), "parametri")

  @Volatile
  private var constructorRef: Constructor<ParametriBancomat>? = null

  override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("ParametriBancomat").append(')') }

  override fun fromJson(reader: JsonReader): ParametriBancomat {
    var dordedex: List<SaldoRapporto>? = null
    var elencoDocumenti: List<DocumentoInformativo>? = null
    var parametri: Map<String, Any?>? = null
    // All bits set means every constructor parameter takes its default, and each field that is
    // read clears its own bit. With only dordedex and parametri present, mask0 = -1 and 1.inv()
    // and 4.inv() = 0xfffffffa.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key repeated in the object is read again, so the later value wins; its bit is already
      // clear.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          dordedex = dordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          elencoDocumenti = elencoDocumentiAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          parametri = parametriAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor.
    val localConstructor =  constructorRef ?: ParametriBancomat::class.java.getDeclaredConstructor(
        List::class.java, List::class.java, Map::class.java, Integer::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { constructorRef = it }
    // The final null fills the DefaultConstructorMarker slot. Each bit still set makes that
    // constructor ignore the null passed for its property and use the default instead.
    return localConstructor.newInstance(
        dordedex,
        elencoDocumenti,
        parametri,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: ParametriBancomat?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dordedex")
    dordedexAdapter.toJson(writer, value.dordedex)
    writer.name("elencoDocumenti")
    elencoDocumentiAdapter.toJson(writer, value.elencoDocumenti)
    writer.name("parametri")
    parametriAdapter.toJson(writer, value.parametri)
    writer.endObject()
  }
}
