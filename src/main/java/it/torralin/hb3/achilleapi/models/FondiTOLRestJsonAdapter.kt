/*
 * Reads and writes FondiTOLRest as a JSON object with five keys. fromJson reads each known key
 * through an adapter fetched once from Moshi when this adapter is built. It records which keys
 * appeared in mask0 and builds the result through the defaults-aware constructor cached in
 * constructorRef. toJson writes the five keys back in options order. The two list adapters turn
 * the elencoFondi and listasocieta arrays into lists, using whatever adapters the Moshi instance
 * holds for FondiTOLElementoRest and SocietaGestione.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter

import com.squareup.moshi.JsonReader

import kotlin.collections.emptySet

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class FondiTOLRestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<FondiTOLRest>() {
  /**
   * Positions 0 to 4 select the when branches in fromJson and bits 0 to 4 of mask0, so keep this
   * order in step with both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("elencoFondi", "controvaloretotale", "dataSaldo",
      "mostraAvviso", "listasocieta")

  /**
   * Builds the List<FondiTOLElementoRest> type at runtime, because a class literal cannot carry a
   * type argument. Each array element is then parsed by Moshi's adapter for FondiTOLElementoRest.
   */
  private val listOfFondiAdapter: JsonAdapter<List<FondiTOLElementoRest>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(
      List::class.java, FondiTOLElementoRest::class.java), emptySet(), "elencoFondi")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "controvaloretotale")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
      "dataSaldo")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "mostraAvviso")

  private val listOfSocietaAdapter: JsonAdapter<List<SocietaGestione>?> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(
      List::class.java, SocietaGestione::class.java), emptySet(), "listasocieta")

  @Volatile
  private var constructorRef: Constructor<FondiTOLRest>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("FondiTOLRest").append(')') }

  override fun fromJson(reader: JsonReader): FondiTOLRest {
    // Every bit still set in mask0 marks a field that was absent and keeps its default value.
    var mask0 = -1
    var elencoFondi: List<FondiTOLElementoRest>? = null
    var controvaloretotale: Double? = null
    var dataSaldo: OffsetDateTime? = null
    var mostraAvviso: Boolean? = null
    var listasocieta: List<SocietaGestione>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Every default in FondiTOLRest is null, so an absent key and a key read as null give the
      // same result. The mask starts to matter only if a default changes.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          elencoFondi = listOfFondiAdapter.fromJson(reader)
          // Example: JSON with only elencoFondi and mostraAvviso leaves mask0 = -1 and 0xfffffffe
          // and 0xfffffff7 = 0xfffffff6, so the other three properties take their defaults.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          controvaloretotale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          dataSaldo = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          mostraAvviso = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          listasocieta = listOfSocietaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
      }
    }
    reader.endObject()
    // The synthetic defaults constructor fills in the fields flagged in mask0.
    val localConstructor: Constructor<FondiTOLRest> = this.constructorRef ?:
        FondiTOLRest::class.java.getDeclaredConstructor(List::class.java,
        Double::class.javaObjectType, OffsetDateTime::class.java, Boolean::class.javaObjectType,
        List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The five property arguments, mask0 and the null marker must line up with the seven parameter
    // types in the lookup above.
    return localConstructor.newInstance(
      elencoFondi,
      controvaloretotale,
      dataSaldo,
      mostraAvviso,
      listasocieta,
      mask0,
      null
    )
  }

  override fun toJson(writer: JsonWriter, value: FondiTOLRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Writes all five keys even when a property is null; the nested adapters and the writer decide
    // how such nulls appear.
    writer.beginObject()
    writer.name("elencoFondi")
    listOfFondiAdapter.toJson(writer, value.elencoFondi)
    writer.name("controvaloretotale")
    doubleAdapter.toJson(writer, value.controvaloretotale)
    writer.name("dataSaldo")
    offsetDateTimeAdapter.toJson(writer, value.dataSaldo)
    writer.name("mostraAvviso")
    booleanAdapter.toJson(writer, value.mostraAvviso)
    writer.name("listasocieta")
    listOfSocietaAdapter.toJson(writer, value.listasocieta)
    writer.endObject()
  }
}
