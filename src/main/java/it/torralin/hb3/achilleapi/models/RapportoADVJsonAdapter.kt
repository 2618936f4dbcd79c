/*
 * Maps RapportoADV to and from a JSON object with five keys, using one Moshi adapter per value
 * type and sharing the String adapter between codiceRapportoFormattatoPerTipo and iban. fromJson
 * reads whatever keys appear, skipping unknown ones, and marks each field it saw by clearing its
 * bit in mask0. A reflectively located, cached constructor then uses the defaults for the rest.
 * toJson refuses a null value and otherwise writes all five keys in declaration order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class RapportoADVJsonAdapter(
  moshi: Moshi
) : JsonAdapter<RapportoADV>() {
  public override fun toString(): String = buildString {
    append("GeneratedJsonAdapter(").append("RapportoADV").append(')')
  }

  /**
   * Index order here drives the when branches in fromJson, from codiceRapporto at 0 to
   * giorniResidui at 4.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceRapporto",
      "codiceRapportoFormattatoPerTipo", "iban", "abilitato", "giorniResidui")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "codiceRapporto")

  /**
   * Shared by codiceRapportoFormattatoPerTipo and iban, which are read and written the same way.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "codiceRapportoFormattatoPerTipo")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "abilitato")

  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "giorniResidui")

  @Volatile
  private var constructorRef: Constructor<RapportoADV>? = null

  public override fun fromJson(reader: JsonReader): RapportoADV {
    // Starts with all bits set; bits 0 to 4 follow the option order and are cleared as their keys
    // are read.
    var mask0 = -1
    var codiceRapporto: Long? = null
    var codiceRapportoFormattatoPerTipo: String? = null
    var iban: String? = null
    var abilitato: Boolean? = null
    var giorniResidui: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          codiceRapporto = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codiceRapportoFormattatoPerTipo = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          iban = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          abilitato = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          giorniResidui = nullableIntAdapter.fromJson(reader)
          // Example: JSON holding only iban and giorniResidui clears bits 2 and 4, leaving
          // 0xffffffeb (-21), so the other three fields get their null defaults.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        else -> {
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor (includes DefaultConstructorMarker)
    @Suppress("UNCHECKED_CAST")
    val localConstructor = this.constructorRef ?:
        RapportoADV::class.java.getDeclaredConstructor(Long::class.javaObjectType,
            String::class.java, String::class.java, Boolean::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(
        codiceRapporto, // arg0
        codiceRapportoFormattatoPerTipo, // arg1
        iban, // arg2
        abilitato, // arg3
        giorniResidui, // arg4
        mask0, // mask
        null // DefaultConstructorMarker
    )
  }

  public override fun toJson(writer: JsonWriter, value: RapportoADV?) {
    if (value == null) {
      throw NullPointerException(
          "value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("codiceRapporto")
    longAdapter.toJson(writer, value.codiceRapporto)
    writer.name("codiceRapportoFormattatoPerTipo")
    nullableStringAdapter.toJson(writer, value.codiceRapportoFormattatoPerTipo)
    writer.name("iban")
    nullableStringAdapter.toJson(writer, value.iban)
    writer.name("abilitato")
    nullableBooleanAdapter.toJson(writer, value.abilitato)
    writer.name("giorniResidui")
    nullableIntAdapter.toJson(writer, value.giorniResidui)
    writer.endObject()
  }
}
