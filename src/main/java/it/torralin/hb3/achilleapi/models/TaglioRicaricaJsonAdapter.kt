/*
 * Converts TaglioRicarica to and from JSON with Moshi, using delegates for the Int, Double and
 * String property types. fromJson reads any subset of the five names in any order, records each
 * property found as a cleared mask bit and skips other names. The cached synthetic defaults
 * constructor then fills in defaults for absent properties. toJson writes all five names in
 * declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

public class TaglioRicaricaJsonAdapter(moshi: Moshi) :
  JsonAdapter<TaglioRicarica>() {
  /**
   * A name's index is its when branch and mask bit, from idTaglio at 0 to totaleValrenex at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("idTaglio", "importo", "valuta",
      "commissioni", "totaleValrenex")

  /**
   * Boxed Integer, so idTaglio may be JSON null and stays null.
   */
  private val idTaglioAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "idTaglio")

  /**
   * Shared by importo, commissioni and totaleValrenex.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importo")

  private val valutaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "valuta")

  /**
   * Looked up lazily in fromJson and cached; Volatile publishes it to other threads, and
   * concurrent first calls just repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<TaglioRicarica>? = null

  override fun fromJson(reader: JsonReader): TaglioRicarica? {
    var idTaglio: Int? = null
    var importo: Double? = null
    var valuta: String? = null
    var commissioni: Double? = null
    var totaleValrenex: Double? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the index in options, or -1 for any other name.
      when (reader.selectName(options)) {
        0 -> {
          idTaglio = idTaglioAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          importo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          valuta = valutaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          commissioni = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          totaleValrenex = doubleAdapter.fromJson(reader)
          // Example: if only idTaglio and totaleValrenex are present, mask0 ends as 0xffffffee
          // (bits 0 and 4 cleared).
          mask0 = mask0 and 0xffffffef.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping leaves the reader on the next name, so extra fields in the JSON do not stop
          // parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameter types must match the data class's constructor exactly and in order, plus the Int
    // mask and DefaultConstructorMarker; otherwise getDeclaredConstructor throws
    // NoSuchMethodException.
    val localConstructor: Constructor<TaglioRicarica> = this.constructorRef ?:
        TaglioRicarica::class.java.getDeclaredConstructor(Int::class.javaObjectType,
        Double::class.javaObjectType, String::class.java, Double::class.javaObjectType,
        Double::class.javaObjectType, Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // The trailing null fills the marker argument; only mask0 decides which properties get
    // defaults.
    return localConstructor.newInstance(
        idTaglio,
        importo,
        valuta,
        commissioni,
        totaleValrenex,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: TaglioRicarica?) {
    // Null values are refused; nullSafe() handles writing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idTaglio")
    idTaglioAdapter.toJson(writer, value.idTaglio)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("valuta")
    valutaAdapter.toJson(writer, value.valuta)
    writer.name("commissioni")
    doubleAdapter.toJson(writer, value.commissioni)
    writer.name("totaleValrenex")
    doubleAdapter.toJson(writer, value.totaleValrenex)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(TaglioRicarica)"
}
