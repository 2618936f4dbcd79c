/*
 * Converts PosizioneInvestimenti to and from a JSON object with Moshi. fromJson matches each key
 * against a prebuilt options table, decodes the value with the delegate for its type, and clears
 * that key's bit in a mask. It then builds the object through Kotlin's defaults-aware constructor,
 * which is found by reflection once and cached. toJson writes all eight properties in a fixed
 * order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class PosizioneInvestimentiJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<PosizioneInvestimenti>() {
  /**
   * The index of each name here must match its when branch in fromJson; selectName returns that
   * index, or -1 for any other name.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tipologia",
      "tipologiaDesc", "divisa", "minusPlusVisibile", "minusPlus", "controvalore",
      "investimentiContiList", "investimentiContiListVisibile")

  /**
   * Shared by tipologia, tipologiaDesc and divisa.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tipologia")

  /**
   * javaObjectType selects boxed Boolean so that JSON null can be read and written; both
   * visibility flags use this adapter.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "minusPlusVisibile")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "minusPlus")

  /**
   * The parameterized List type makes the list's elements decode as InvestimentiConto.
   */
  private val investimentiContiListAdapter: JsonAdapter<List<InvestimentiConto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, InvestimentiConto::class.java),
      emptySet(), "investimentiContiList")

  /**
   * Caches the reflective lookup; volatile makes a stored value visible to other threads, and
   * concurrent first calls may each look up and store an equal constructor.
   */
  @Volatile
  private var constructorRef: Constructor<PosizioneInvestimenti>? = null

  override fun fromJson(reader: JsonReader): PosizioneInvestimenti? {
    var tipologia: String? = null
    var tipologiaDesc: String? = null
    var divisa: String? = null
    var minusPlusVisibile: Boolean? = null
    var minusPlus: Double? = null
    var controvalore: Double? = null
    var investimentiContiList: List<InvestimentiConto>? = null
    var investimentiContiListVisibile: Boolean? = null
    // Every bit starts set, meaning "use the default", and reading option i clears bit i. Example:
    // input holding only divisa clears bit 2, giving 0xfffffffb, so the other seven properties
    // take their null defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tipologia = stringAdapter.fromJson(reader)
          // A key that is present with JSON null still clears its bit and passes null explicitly;
          // a repeated key overwrites the earlier value.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          tipologiaDesc = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          minusPlusVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          minusPlus = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          controvalore = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          investimentiContiList = investimentiContiListAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          investimentiContiListVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        -1 -> {
          // The name and its whole value, nested or not, are consumed so that the reader stays
          // aligned on the next key.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    val localConstructor: Constructor<PosizioneInvestimenti>? = constructorRef
    if (localConstructor == null) {
      // Eight property types, then Int for the mask and DefaultConstructorMarker; any change to
      // the data class's parameters must be mirrored here, or getDeclaredConstructor throws
      // NoSuchMethodException.
      val constructor = PosizioneInvestimenti::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType, List::class.java,
          Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          DefaultConstructorMarker::class.java)
      this.constructorRef = constructor
      // The marker slot takes null; the mask alone decides which arguments are replaced by
      // defaults.
      return constructor.newInstance(tipologia, tipologiaDesc, divisa, minusPlusVisibile, minusPlus,
          controvalore, investimentiContiList, investimentiContiListVisibile, mask0, null)
    } else {
      return localConstructor.newInstance(tipologia, tipologiaDesc, divisa, minusPlusVisibile,
          minusPlus, controvalore, investimentiContiList, investimentiContiListVisibile, mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value: PosizioneInvestimenti?) {
    if (value == null) {
      // Callers that need null output wrap this adapter with nullSafe().
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Null properties still reach the delegates, which write JSON null; the writer's
    // serializeNulls setting decides whether those names are kept.
    writer.beginObject()
    writer.name("tipologia")
    stringAdapter.toJson(writer, value.tipologia)
    writer.name("tipologiaDesc")
    stringAdapter.toJson(writer, value.tipologiaDesc)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("minusPlusVisibile")
    booleanAdapter.toJson(writer, value.minusPlusVisibile)
    writer.name("minusPlus")
    doubleAdapter.toJson(writer, value.minusPlus)
    writer.name("controvalore")
    doubleAdapter.toJson(writer, value.controvalore)
    writer.name("investimentiContiList")
    investimentiContiListAdapter.toJson(writer, value.investimentiContiList)
    writer.name("investimentiContiListVisibile")
    booleanAdapter.toJson(writer, value.investimentiContiListVisibile)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PosizioneInvestimenti)"
}
