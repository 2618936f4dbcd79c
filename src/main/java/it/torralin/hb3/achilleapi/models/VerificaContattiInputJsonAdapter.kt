/*
 * Converts VerificaContattiInput to and from a JSON object with a session id string and a list of
 * contacts. fromJson matches names against the options table, reads each value through its
 * delegate adapter and clears that field's bit in mask0. The values and the mask then go to
 * Kotlin's synthetic defaults constructor, which is resolved once by reflection and cached in
 * constructorRef. toJson writes both keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class VerificaContattiInputJsonAdapter(
  moshi: Moshi
) : JsonAdapter<VerificaContattiInput>() {
  private val options: JsonReader.Options = JsonReader.Options.of("idSessioneChiamante", "contatti")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "idSessioneChiamante")

  /**
   * Built for List<ContattoDaVerificareInput>, so each element is converted by whatever adapter
   * the Moshi instance supplies for that type.
   */
  private val contattiAdapter: JsonAdapter<kotlin.collections.List<ContattoDaVerificareInput>?> =
      moshi.adapter(Types.newParameterizedType(kotlin.collections.List::class.java,
      ContattoDaVerificareInput::class.java), emptySet(), "contatti")

  @Volatile
  private var constructorRef: Constructor<VerificaContattiInput>? = null

  public override fun toString(): String = "GeneratedJsonAdapter(VerificaContattiInput)"

  public override fun fromJson(reader: JsonReader): VerificaContattiInput {
    var idSessioneChiamante: kotlin.String? = null
    var contatti: kotlin.collections.List<ContattoDaVerificareInput>? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // idSessioneChiamante
          idSessioneChiamante = stringAdapter.fromJson(reader)
          mask0 = mask0 and (4294967294L.toInt())
        }
        1 -> {
          // contatti
          contatti = contattiAdapter.fromJson(reader)
          // 4294967293L.toInt() is -3, which clears bit 1 for the second constructor parameter; if
          // contatti is absent, bit 1 stays set and the default is used.
          mask0 = mask0 and (4294967293L.toInt())
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<VerificaContattiInput> = this.constructorRef ?: VerificaContattiInput::class.java.getDeclaredConstructor(kotlin.String::class.java,
        kotlin.collections.List::class.java,
        kotlin.Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
      idSessioneChiamante,
      contatti,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: VerificaContattiInput?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("idSessioneChiamante")
    stringAdapter.toJson(writer, value.idSessioneChiamante)
    writer.name("contatti")
    contattiAdapter.toJson(writer, value.contatti)
    writer.endObject()
  }
}
