/*
 * Converts RiepilogoPatrimonio objects to and from a JSON object with fifteen properties: a nested
 * disponibilita object, four typed lists and ten Boolean flags. Each value is read and written by
 * a child adapter that the Moshi instance supplies at construction. One Boolean adapter is shared
 * by all ten flags. fromJson reads the object in a single pass and clears one mask bit per
 * property it sees. It then calls the data class's synthetic defaults constructor, looked up once
 * by reflection and cached, so missing properties fall back to their declared defaults. toJson
 * writes every property in the same order as the name table.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RiepilogoPatrimonioJsonAdapter(moshi: Moshi) : JsonAdapter<RiepilogoPatrimonio>() {
  /**
   * The index of each name is both the when branch that handles it and the mask bit it clears,
   * from bit 0 for posizioneDisponibilita to bit 14 for posizioneFinanziamentiVisibile.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of(
          "posizioneDisponibilita",
          "posizioneLiquiditaList",
          "posizioneInvestimentiList",
          "posizioneAssicurazioniList",
          "posizioneFinanziamentiList",
          "posizioneDisponibilitaErrore",
          "posizioneLiquiditaErrore",
          "posizioneInvestimentiErrore",
          "posizioneAssicurazioniErrore",
          "posizioneFinanziamentiErrore",
          "posizioneDisponibilitaVisibile",
          "posizioneLiquiditaVisibile",
          "posizioneInvestimentiVisibile",
          "posizioneAssicurazioniVisibile",
          "posizioneFinanziamentiVisibile"
      )

  /**
   * The nested object is parsed entirely by whatever adapter Moshi provides for
   * RiepilogoPatrimonioDisponibilita, so its own unknown-name and default handling applies inside
   * it.
   */
  private val nullableRiepilogoPatrimonioDisponibilitaAdapter: JsonAdapter<RiepilogoPatrimonioDisponibilita?> =
      moshi.adapter(RiepilogoPatrimonioDisponibilita::class.java, emptySet(), "posizioneDisponibilita")

  /**
   * Each list adapter is built for a parameterized List type, so elements are decoded as their
   * specific class rather than as generic maps.
   */
  private val listOfPosizioneLiquiditaAdapter: JsonAdapter<List<PosizioneLiquidita>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, PosizioneLiquidita::class.java), emptySet(),
          "posizioneLiquiditaList")

  private val listOfPosizioneInvestimentiAdapter: JsonAdapter<List<PosizioneInvestimenti>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, PosizioneInvestimenti::class.java), emptySet(),
          "posizioneInvestimentiList")

  private val listOfPosizioneAssicurazioniAdapter: JsonAdapter<List<PosizioneAssicurazioni>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, PosizioneAssicurazioni::class.java), emptySet(),
          "posizioneAssicurazioniList")

  private val listOfPosizioneFinanziamentiAdapter: JsonAdapter<List<PosizioneFinanziamenti>> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, PosizioneFinanziamenti::class.java), emptySet(),
          "posizioneFinanziamentiList")

  /**
   * A single adapter covers all ten Errore and Visibile flags; the name argument only labels
   * Moshi's error if creation fails.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(),
      "posizioneDisponibilitaErrore")

  override fun toString(): String = "GeneratedJsonAdapter(RiepilogoPatrimonio)"

  override fun fromJson(reader: JsonReader): RiepilogoPatrimonio {
    var posizioneDisponibilita: RiepilogoPatrimonioDisponibilita? = null
    var posizioneLiquiditaList: List<PosizioneLiquidita>? = null
    var posizioneInvestimentiList: List<PosizioneInvestimenti>? = null
    var posizioneAssicurazioniList: List<PosizioneAssicurazioni>? = null
    var posizioneFinanziamentiList: List<PosizioneFinanziamenti>? = null
    var posizioneDisponibilitaErrore: Boolean? = null
    var posizioneLiquiditaErrore: Boolean? = null
    var posizioneInvestimentiErrore: Boolean? = null
    var posizioneAssicurazioniErrore: Boolean? = null
    var posizioneFinanziamentiErrore: Boolean? = null
    var posizioneDisponibilitaVisibile: Boolean? = null
    var posizioneLiquiditaVisibile: Boolean? = null
    var posizioneInvestimentiVisibile: Boolean? = null
    var posizioneAssicurazioniVisibile: Boolean? = null
    var posizioneFinanziamentiVisibile: Boolean? = null

    // Bit i set tells the defaults constructor to ignore argument i and use the declared default.
    // Example: reading only posizioneInvestimentiErrore (index 7) gives 0xffffffff and 0xffffff7f
    // = 0xffffff7f. Reading only index 14 gives 0xffffbfff. Bits 15 to 31 stay set but match no
    // parameter. One int covers at most 32 parameters.
    var mask = 0xffffffff.toInt()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // The unknown name was not consumed by selectName, so both it and its value, nested or
          // not, are skipped to keep the reader positioned.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // The whole nested object is consumed here before the loop checks hasNext again.
          posizioneDisponibilita = nullableRiepilogoPatrimonioDisponibilitaAdapter.fromJson(reader)
          mask = mask and 0xfffffffe.toInt()
        }
        1 -> {
          posizioneLiquiditaList = listOfPosizioneLiquiditaAdapter.fromJson(reader)
          mask = mask and 0xfffffffd.toInt()
        }
        2 -> {
          posizioneInvestimentiList = listOfPosizioneInvestimentiAdapter.fromJson(reader)
          mask = mask and 0xfffffffb.toInt()
        }
        3 -> {
          posizioneAssicurazioniList = listOfPosizioneAssicurazioniAdapter.fromJson(reader)
          mask = mask and 0xfffffff7.toInt()
        }
        4 -> {
          posizioneFinanziamentiList = listOfPosizioneFinanziamentiAdapter.fromJson(reader)
          mask = mask and 0xffffffef.toInt()
        }
        5 -> {
          posizioneDisponibilitaErrore = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffdf.toInt()
        }
        6 -> {
          posizioneLiquiditaErrore = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffffbf.toInt()
        }
        7 -> {
          posizioneInvestimentiErrore = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffff7f.toInt()
        }
        8 -> {
          posizioneAssicurazioniErrore = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffeff.toInt()
        }
        9 -> {
          posizioneFinanziamentiErrore = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffdff.toInt()
        }
        10 -> {
          posizioneDisponibilitaVisibile = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffffbff.toInt()
        }
        11 -> {
          posizioneLiquiditaVisibile = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xfffff7ff.toInt()
        }
        12 -> {
          posizioneInvestimentiVisibile = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffefff.toInt()
        }
        13 -> {
          posizioneAssicurazioniVisibile = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffdfff.toInt()
        }
        14 -> {
          posizioneFinanziamentiVisibile = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffbfff.toInt()
        }
        else -> continue
      }
    }
    reader.endObject()
    // The parameter list must mirror the primary constructor exactly. It holds the nested class,
    // four raw List types (generics are erased at runtime) and ten boxed Booleans, then the int
    // mask and the marker type. Any mismatch makes getDeclaredConstructor throw on first use.
    @Suppress("UNCHECKED_CAST")
    val constructorRef = this.constructorRef ?: RiepilogoPatrimonio::class.java
        .getDeclaredConstructor(RiepilogoPatrimonioDisponibilita::class.java,
            List::class.java, List::class.java, List::class.java, List::class.java,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Boolean::class.javaObjectType, Boolean::class.javaObjectType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { this@RiepilogoPatrimonioJsonAdapter.constructorRef = this }

    // Arguments follow the same order as the lookup above; the final null fills the marker slot.
    return constructorRef.newInstance(posizioneDisponibilita, posizioneLiquiditaList,
        posizioneInvestimentiList, posizioneAssicurazioniList, posizioneFinanziamentiList,
        posizioneDisponibilitaErrore, posizioneLiquiditaErrore, posizioneInvestimentiErrore,
        posizioneAssicurazioniErrore, posizioneFinanziamentiErrore, posizioneDisponibilitaVisibile,
        posizioneLiquiditaVisibile, posizioneInvestimentiVisibile, posizioneAssicurazioniVisibile,
        posizioneFinanziamentiVisibile, mask, null
    )
  }
  /**
   * Volatile publication lets every thread reuse the cached constructor; a race on first use only
   * repeats the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RiepilogoPatrimonio>? = null

  override fun toJson(writer: JsonWriter, value: RiepilogoPatrimonio?): Unit {
    // A null root value is refused rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All fifteen names are emitted in table order; null values are dropped or kept according to
    // the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("posizioneDisponibilita")
    nullableRiepilogoPatrimonioDisponibilitaAdapter.toJson(writer, value.posizioneDisponibilita)
    writer.name("posizioneLiquiditaList")
    listOfPosizioneLiquiditaAdapter.toJson(writer, value.posizioneLiquiditaList)
    writer.name("posizioneInvestimentiList")
    listOfPosizioneInvestimentiAdapter.toJson(writer, value.posizioneInvestimentiList)
    writer.name("posizioneAssicurazioniList")
    listOfPosizioneAssicurazioniAdapter.toJson(writer, value.posizioneAssicurazioniList)
    writer.name("posizioneFinanziamentiList")
    listOfPosizioneFinanziamentiAdapter.toJson(writer, value.posizioneFinanziamentiList)
    writer.name("posizioneDisponibilitaErrore")
    nullableBooleanAdapter.toJson(writer, value.posizioneDisponibilitaErrore)
    writer.name("posizioneLiquiditaErrore")
    nullableBooleanAdapter.toJson(writer, value.posizioneLiquiditaErrore)
    writer.name("posizioneInvestimentiErrore")
    nullableBooleanAdapter.toJson(writer, value.posizioneInvestimentiErrore)
    writer.name("posizioneAssicurazioniErrore")
    nullableBooleanAdapter.toJson(writer, value.posizioneAssicurazioniErrore)
    writer.name("posizioneFinanziamentiErrore")
    nullableBooleanAdapter.toJson(writer, value.posizioneFinanziamentiErrore)
    writer.name("posizioneDisponibilitaVisibile")
    nullableBooleanAdapter.toJson(writer, value.posizioneDisponibilitaVisibile)
    writer.name("posizioneLiquiditaVisibile")
    nullableBooleanAdapter.toJson(writer, value.posizioneLiquiditaVisibile)
    writer.name("posizioneInvestimentiVisibile")
    nullableBooleanAdapter.toJson(writer, value.posizioneInvestimentiVisibile)
    writer.name("posizioneAssicurazioniVisibile")
    nullableBooleanAdapter.toJson(writer, value.posizioneAssicurazioniVisibile)
    writer.name("posizioneFinanziamentiVisibile")
    nullableBooleanAdapter.toJson(writer, value.posizioneFinanziamentiVisibile)
    writer.endObject()
  }
}
