/*
 * Maps TitoloEvidenza to and from a JSON object with nine keys, one per constructor property, with
 * the property `var` carried under the key "var". fromJson reads values through string, double,
 * int and boolean adapters from the Moshi instance, tracks the keys it sees in a bitmask, and
 * builds the object through its default-argument constructor, which is found by reflection and
 * cached in a volatile field. toJson writes every key in the same order as options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

public class TitoloEvidenzaJsonAdapter(moshi: Moshi) : JsonAdapter<TitoloEvidenza>() {
  /**
   * Each index from 0 to 8 here selects the when branch and the mask bit, so key i clears bit i.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("descrizione", "controvalore",
      "varPerc", "var", "raggruppamento", "codiceIsin", "mercatoEsterno", "rapporto",
      "titoloTrattabile")

  /**
   * One adapter per value type serves every property of that type; the name argument only labels
   * it in error messages.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "descrizione")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "controvalore")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "raggruppamento")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "titoloTrattabile")

  @Volatile
  private var constructorRef: Constructor<TitoloEvidenza>? = null

  override fun toString(): String = "GeneratedJsonAdapter(TitoloEvidenza)"

  override fun fromJson(reader: JsonReader): TitoloEvidenza {
    var descrizione: String? = null
    var controvalore: Double? = null
    var varPerc: Double? = null
    // Holds the value of the key "var", which is also the property `var`, a Kotlin keyword.
    var variazione: Double? = null
    var raggruppamento: Int? = null
    var codiceIsin: String? = null
    var mercatoEsterno: String? = null
    var rapporto: String? = null
    var titoloTrattabile: Boolean? = null
    // A payload with only descrizione and titoloTrattabile clears bits 0 and 8, giving 0xFFFFFEFE;
    // bits 1 to 7 stay set, so the other seven properties take their defaults.
    var mask0: Int = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 because the key is not in options, so the name and its whole
          // value are skipped.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          descrizione = stringAdapter.fromJson(reader)
          // Cleared even when the value is JSON null, which passes an explicit null that equals
          // the declared default; a duplicate key overwrites the earlier value.
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }
        1 -> {
          controvalore = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }
        2 -> {
          varPerc = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
        3 -> {
          variazione = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }
        4 -> {
          raggruppamento = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }
        5 -> {
          codiceIsin = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }
        6 -> {
          mercatoEsterno = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }
        7 -> {
          rapporto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }
        8 -> {
          titoloTrattabile = booleanAdapter.fromJson(reader)
          // Bit 8 is the highest one used, so a single Int mask covers all nine properties.
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
      }
    }
    reader.endObject()
    // Bits still set in mask0 mark parameters that take their default value
    var localConstructorRef = constructorRef
    if (localConstructorRef == null) {
      // The parameter types must follow the property order exactly and be followed by the Int mask
      // and the marker class, or the lookup throws NoSuchMethodException.
      localConstructorRef =
          TitoloEvidenza::class.java.getDeclaredConstructor(String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
          Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructorRef
    }
    // The arguments follow the order of the lookup, with the mask next to last and null for the
    // marker parameter.
    return localConstructorRef.newInstance(
        descrizione,
        controvalore,
        varPerc,
        variazione,
        raggruppamento,
        codiceIsin,
        mercatoEsterno,
        rapporto,
        titoloTrattabile,
        mask0,
        /* DefaultConstructorMarker */ null)
  }

  override fun toJson(writer: JsonWriter, value: TitoloEvidenza?) {
    // A null value is rejected, and the message points to nullSafe() as the way to accept it.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("descrizione")
    stringAdapter.toJson(writer, value.descrizione)
    writer.name("controvalore")
    doubleAdapter.toJson(writer, value.controvalore)
    writer.name("varPerc")
    doubleAdapter.toJson(writer, value.varPerc)
    writer.name("var")
    doubleAdapter.toJson(writer, value.`var`)
    writer.name("raggruppamento")
    integerAdapter.toJson(writer, value.raggruppamento)
    writer.name("codiceIsin")
    stringAdapter.toJson(writer, value.codiceIsin)
    writer.name("mercatoEsterno")
    stringAdapter.toJson(writer, value.mercatoEsterno)
    writer.name("rapporto")
    stringAdapter.toJson(writer, value.rapporto)
    writer.name("titoloTrattabile")
    booleanAdapter.toJson(writer, value.titoloTrattabile)
    writer.endObject()
  }
}
