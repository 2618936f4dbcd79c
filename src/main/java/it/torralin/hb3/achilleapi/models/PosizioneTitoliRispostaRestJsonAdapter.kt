/*
 * Maps PosizioneTitoliRispostaRest to and from JSON with the keys controvaloreTotaleEuro and
 * saldiDossierList. fromJson scans the object once, decodes known keys through typed adapters and
 * marks each key seen in a bit mask. It then builds the instance through the default-argument
 * constructor, which it caches after the first reflective lookup. toJson writes both keys in a
 * fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import java.lang.reflect.Constructor

class PosizioneTitoliRispostaRestJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PosizioneTitoliRispostaRest>() {

  private val options: JsonReader.Options = JsonReader.Options.of("controvaloreTotaleEuro",
      "saldiDossierList")

  /**
   * Using the boxed Double type lets a JSON null decode to a Kotlin null.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "controvaloreTotaleEuro")

  private val nullableListOfNullableSaldiDossierRestAdapter:
      JsonAdapter<List<SaldiDossierRest?>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
      SaldiDossierRest::class.java), emptySet(), "saldiDossierList")

  @Volatile
  private var constructorRef: Constructor<PosizioneTitoliRispostaRest>? = null

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("PosizioneTitoliRispostaRest").append(')')
    }

  override fun fromJson(reader: JsonReader): PosizioneTitoliRispostaRest {
    var controvaloreTotaleEuro: Double? = null
    var saldiDossierList: List<SaldiDossierRest?>? = null
    // A cleared bit marks a property read from JSON; set bits take the constructor's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their values, so the reader stays positioned
          // at the next name.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit, so null is passed instead of the default;
          // both are null here, so the result is the same.
          controvaloreTotaleEuro = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          saldiDossierList = nullableListOfNullableSaldiDossierRestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
      }
    }
    reader.endObject()
    val localConstructor = this.constructorRef ?:
        PosizioneTitoliRispostaRest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, com.squareup.moshi.internal.Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it }
    // The final null fills the marker parameter, and mask0 tells the constructor which arguments
    // to replace with defaults.
    return localConstructor.newInstance(
        controvaloreTotaleEuro,
        saldiDossierList,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: PosizioneTitoliRispostaRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("controvaloreTotaleEuro")
    nullableDoubleAdapter.toJson(writer, value.controvaloreTotaleEuro)
    writer.name("saldiDossierList")
    nullableListOfNullableSaldiDossierRestAdapter.toJson(writer, value.saldiDossierList)
    writer.endObject()
  }
}
