/*
 * Converts OrdineParametriQuotazioni to and from a JSON object with nine keys, using one Moshi
 * adapter each for the Double, String and Int values. fromJson reads keys in any order into locals
 * and clears one bit of mask0 per key read. It then calls the data class's default-arguments
 * constructor through a cached reflective lookup, so parameters whose bits stay set take their
 * null default. toJson writes all nine keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrdineParametriQuotazioniJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrdineParametriQuotazioni>() {
  /**
   * Index i here selects branch i below, clears bit i of mask0 and fills constructor argument i,
   * so this order must match the data class parameters.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("varPerc", "ultimoPrezzo", "oraUltimoPrezzo", "volTrade",
      "miglioreDenaro", "miglioreLettera", "volumeMiglioreDenaro", "volumeMiglioreLettera",
      "codiceTitolo")

  /**
   * The third argument names only the first property using this adapter; the same instance also
   * reads ultimoPrezzo, miglioreDenaro and miglioreLettera.
   */
  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "varPerc")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "oraUltimoPrezzo")

  /**
   * Boxed Integer type, matching the Int? properties and the constructor's parameter types.
   */
  private val intAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "volTrade")

  /**
   * Set on the first fromJson call. It is volatile so other threads see it, and two concurrent
   * first calls only repeat the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<OrdineParametriQuotazioni>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("OrdineParametriQuotazioni").append(')') }


  override fun fromJson(reader: JsonReader): OrdineParametriQuotazioni {
    var varPerc: Double? = null
    var ultimoPrezzo: Double? = null
    var oraUltimoPrezzo: String? = null
    var volTrade: Int? = null
    var miglioreDenaro: Double? = null
    var miglioreLettera: Double? = null
    var volumeMiglioreDenaro: Int? = null
    var volumeMiglioreLettera: Int? = null
    var codiceTitolo: String? = null
    // For example, {"volTrade":5,"codiceTitolo":"X"} clears bits 3 and 8, giving -1 and ~8 and
    // ~256 = -265. Bits 0-2 and 4-7 remain set, so the other seven properties take their null
    // defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // Unknown keys are skipped along with their values, and a repeated known key overwrites the
      // earlier value.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
          0 -> {
          varPerc = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }

          1 -> {
          ultimoPrezzo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }

          2 -> {
          oraUltimoPrezzo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }

          3 -> {
          volTrade = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFF7.toInt()
        }

          4 -> {
          miglioreDenaro = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFEF.toInt()
        }

          5 -> {
          miglioreLettera = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFDF.toInt()
        }

          6 -> {
          volumeMiglioreDenaro = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFBF.toInt()
        }

          7 -> {
          volumeMiglioreLettera = intAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFF7F.toInt()
        }

          8 -> {
          codiceTitolo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFEFF.toInt()
        }
      }
    }
    reader.endObject()
    // Argument types must match the data class parameters exactly, boxed for the nullable fields,
    // followed by the primitive int mask and the marker type.
    val localConstructor: Constructor<OrdineParametriQuotazioni> = this.constructorRef ?:
        OrdineParametriQuotazioni::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, Int::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType, Int::class.javaObjectType, Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    return localConstructor.newInstance(
        varPerc,
        ultimoPrezzo,
        oraUltimoPrezzo,
        volTrade,
        miglioreDenaro,
        miglioreLettera,
        volumeMiglioreDenaro,
        volumeMiglioreLettera,
        codiceTitolo,
        mask0,
        /* DefaultConstructorMarker */ null,
    )
  }

  /**
   * A null object throws. Null properties are passed to the nested adapters unchanged, and the
   * keys are written in this fixed order.
   */
  override fun toJson(writer: JsonWriter, value_: OrdineParametriQuotazioni?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("varPerc")
    doubleAdapter.toJson(writer, value_.varPerc)

    writer.name("ultimoPrezzo")
    doubleAdapter.toJson(writer, value_.ultimoPrezzo)

    writer.name("oraUltimoPrezzo")
    stringAdapter.toJson(writer, value_.oraUltimoPrezzo)

    writer.name("volTrade")
    intAdapter.toJson(writer, value_.volTrade)

    writer.name("miglioreDenaro")
    doubleAdapter.toJson(writer, value_.miglioreDenaro)

    writer.name("miglioreLettera")
    doubleAdapter.toJson(writer, value_.miglioreLettera)

    writer.name("volumeMiglioreDenaro")
    intAdapter.toJson(writer, value_.volumeMiglioreDenaro)

    writer.name("volumeMiglioreLettera")
    intAdapter.toJson(writer, value_.volumeMiglioreLettera)

    writer.name("codiceTitolo")
    stringAdapter.toJson(writer, value_.codiceTitolo)

    writer.endObject()
  }
}
