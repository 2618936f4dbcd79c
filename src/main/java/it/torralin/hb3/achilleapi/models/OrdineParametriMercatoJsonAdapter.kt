/*
 * Converts OrdineParametriMercato to and from a JSON object with three keys, passing each value to
 * a shared Double or String adapter. fromJson records in a bit mask which keys it read. It then
 * builds the object through the class's Kotlin default-arguments constructor, found by reflection
 * and cached after first use, so absent keys take their declared defaults.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OrdineParametriMercatoJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<OrdineParametriMercato>() {
  /**
   * Each name's position here is the index selectName returns, the bit cleared in mask0 and the
   * constructor argument slot, so all three must stay in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("lottoMinimo", "lottoSuccessivo",
      "codiceMercato")

  private val doubleAdapter: JsonAdapter<Double?> =
      moshi.adapter(Double::class.javaObjectType, emptySet(), "lottoMinimo")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "codiceMercato")

  @Volatile
  private var constructorRef: Constructor<OrdineParametriMercato>? = null

  override fun toString(): String = buildString(46) {
      append("GeneratedJsonAdapter(").append("OrdineParametriMercato").append(')') }


  override fun fromJson(reader: JsonReader): OrdineParametriMercato {
    var lottoMinimo: Double? = null
    var lottoSuccessivo: Double? = null
    var codiceMercato: String? = null
    // Set bits mean "use the default". Reading only codiceMercato clears bit 2 and leaves -5, so
    // both lotto fields get their defaults. An explicit JSON null still clears its bit and passes
    // null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      val index = reader.selectName(options)
      // Unknown keys are skipped together with their values, and a repeated key overwrites the
      // earlier value.
      if (index == -1) {
        reader.skipName()
        reader.skipValue()
        continue
      }
      when (index) {
          0 -> {
          lottoMinimo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFE.toInt()
        }

          1 -> {
          lottoSuccessivo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFD.toInt()
        }

          2 -> {
          codiceMercato = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xFFFFFFFB.toInt()
        }
      }
    }
    reader.endObject()
    // Parameter types must match exactly, including the boxed Doubles and the primitive int mask.
    val localConstructor: Constructor<OrdineParametriMercato> = this.constructorRef ?:
        OrdineParametriMercato::class.java.getDeclaredConstructor(Double::class.javaObjectType, Double::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }

    return localConstructor.newInstance(
        lottoMinimo,
        lottoSuccessivo,
        codiceMercato,
        mask0,
        /* DefaultConstructorMarker */ null,
    )
  }

  override fun toJson(writer: JsonWriter, value_: OrdineParametriMercato?) {
    if (value_ == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("lottoMinimo")
    doubleAdapter.toJson(writer, value_.lottoMinimo)

    writer.name("lottoSuccessivo")
    doubleAdapter.toJson(writer, value_.lottoSuccessivo)

    writer.name("codiceMercato")
    stringAdapter.toJson(writer, value_.codiceMercato)

    writer.endObject()
  }
}
