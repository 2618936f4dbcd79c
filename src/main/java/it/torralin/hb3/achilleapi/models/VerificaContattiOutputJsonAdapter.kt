/*
 * Converts VerificaContattiOutput to and from a JSON object of four strings and a contact list.
 * fromJson reads keys in any order, skips unknown ones and clears one bit of mask0 for each field
 * it finds. The five values plus the mask go to Kotlin's synthetic defaults constructor, which
 * treats every bit still set as "use the default". That constructor is found once by reflection
 * and cached in constructorRef. toJson writes all five keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificaContattiOutputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificaContattiOutput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("numeroContratto",
      "numeroTelefono", "returnCode", "returnMessage", "contatti")

  /**
   * One string adapter serves all four string fields; the name given here is only the first of
   * them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "numeroContratto")

  private val contattiAdapter: JsonAdapter<kotlin.collections.List<ContattoDaVerificareOutput>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
      ContattoDaVerificareOutput::class.java), emptySet(), "contatti")

  @Volatile
  private var constructorRef: Constructor<VerificaContattiOutput>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(VerificaContattiOutput)"

  public override fun fromJson(reader: JsonReader): VerificaContattiOutput {
    var numeroContratto: kotlin.String? = null
    var numeroTelefono: kotlin.String? = null
    var returnCode: kotlin.String? = null
    var returnMessage: kotlin.String? = null
    var contatti: kotlin.collections.List<ContattoDaVerificareOutput>? = null
    // Example: if only returnCode and contatti arrive, bits 2 and 4 are cleared, -1 becomes -21,
    // and bits 0, 1 and 3 keep their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // numeroContratto
          numeroContratto = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4294967294L.toInt())
        }
        1 -> {
          // numeroTelefono
          numeroTelefono = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4294967293L.toInt())
        }
        2 -> {
          // returnCode
          returnCode = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4294967291L.toInt())
        }
        3 -> {
          // returnMessage
          returnMessage = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4294967287L.toInt())
        }
        4 -> {
          // contatti
          contatti = contattiAdapter.fromJson(reader)
          // 4294967279L.toInt() is -17, which clears bit 4 for the fifth parameter.
          mask0 = mask0 and (4294967279L.toInt())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Parameter types must match the constructor order exactly: four strings, the list, the int
    // mask and the marker.
    val localConstructor: Constructor<VerificaContattiOutput> = this.constructorRef ?: VerificaContattiOutput::class.java.getDeclaredConstructor(kotlin.String::class.java,
        kotlin.String::class.java, kotlin.String::class.java, kotlin.String::class.java,
        kotlin.collections.List::class.java, kotlin.Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      numeroContratto,
      numeroTelefono,
      returnCode,
      returnMessage,
      contatti,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: VerificaContattiOutput?) {
    // A null value is rejected rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("numeroContratto")
    stringAdapter.toJson(writer, value.numeroContratto)
    writer.name("numeroTelefono")
    stringAdapter.toJson(writer, value.numeroTelefono)
    writer.name("returnCode")
    stringAdapter.toJson(writer, value.returnCode)
    writer.name("returnMessage")
    stringAdapter.toJson(writer, value.returnMessage)
    writer.name("contatti")
    contattiAdapter.toJson(writer, value.contatti)
    writer.endObject()
  }
}
