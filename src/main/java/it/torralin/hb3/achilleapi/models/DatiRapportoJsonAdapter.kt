/*
 * Converts DatiRapporto to and from JSON for Moshi. fromJson reads one object, matches each key
 * against a name table, keeps values in locals, and clears one mask bit per key. It then calls a
 * constructor that takes the values and the mask, which is looked up once and cached. toJson
 * writes both fields in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("RedundantVisibilityModifier", "RemoveRedundantBackticks")
public class DatiRapportoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DatiRapporto>() {
  /**
   * The indexes that selectName returns follow this order: 0 is intestazione and 1 is
   * codiceRapportoFormattatoPerTipo.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("intestazione",
      "codiceRapportoFormattatoPerTipo")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "intestazione")

  /**
   * This is filled on first use. A race between threads only repeats the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<DatiRapporto>? = null

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("DatiRapporto").append(')')
  }

  public override fun fromJson(reader: JsonReader): DatiRapporto {
    var `intestazione`: String? = null
    var `codiceRapportoFormattatoPerTipo`: String? = null
    // The mask starts with every bit set, and bit 0 tracks intestazione while bit 1 tracks the
    // other field. A bit still set tells the constructor to use that parameter's default. Reading
    // only the second key leaves 0xfffffffd, so intestazione keeps its null default.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          `intestazione` = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          `codiceRapportoFormattatoPerTipo` = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The argument types must match the constructor exactly: two strings, then the int mask and
    // the marker type.
    val localConstructor: Constructor<DatiRapporto> = 
        this.constructorRef ?: 
        DatiRapporto::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef =
        it }
    return localConstructor.newInstance(`intestazione`, `codiceRapportoFormattatoPerTipo`, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, value_: DatiRapporto?): Unit {
    if (`value_` == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("intestazione")
    this.stringAdapter.toJson(writer, `value_`.intestazione)
    writer.name("codiceRapportoFormattatoPerTipo")
    this.stringAdapter.toJson(writer, `value_`.codiceRapportoFormattatoPerTipo)
    writer.endObject()
  }
}
