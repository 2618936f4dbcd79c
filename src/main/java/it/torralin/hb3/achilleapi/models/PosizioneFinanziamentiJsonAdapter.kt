/*
 * Converts PosizioneFinanziamenti to and from a JSON object with Moshi. fromJson walks the
 * object's keys and resolves each one to an index through a fixed name table. It decodes the value
 * with the String, Boolean, Double or list adapter for that property and clears the property's bit
 * in a mask. Once the object ends, a cached synthetic constructor receives all thirteen values
 * plus the mask, and any property whose bit is still set falls back to its default. toJson writes
 * all thirteen properties in the table's order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class PosizioneFinanziamentiJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PosizioneFinanziamenti>() {
  /**
   * The index of each name is the when branch and the mask bit used for it, so changing this order
   * means changing those in step.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("tipologia", "tipologiaDesc",
      "divisa", "saldoContabileVisibile", "saldoContabile", "saldoDisponibileVisibile",
      "saldoDisponibile", "saldoCapitaleResiduoVisibile", "saldoCapitaleResiduo",
      "saldoImportoStipulatoVisibile", "saldoImportoStipulato", "finanziamentiContoList",
      "finanziamentiContoListVisibile")

  /**
   * Each value type gets one adapter, obtained with no qualifier annotations and shared by every
   * property of that type.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "tipologia")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "saldoContabileVisibile")

  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "saldoContabile")

  /**
   * Requested for the parameterized type List<FinanziamentiConto>, so Moshi supplies an adapter
   * that decodes each array element as FinanziamentiConto.
   */
  private val listAdapter: JsonAdapter<List<FinanziamentiConto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, FinanziamentiConto::class.java),
      emptySet(), "finanziamentiContoList")

  @Volatile
  private var constructorRef: Constructor<PosizioneFinanziamenti>? = null

  public override fun fromJson(reader: JsonReader): PosizioneFinanziamenti? {
    var tipologia: String? = null
    var tipologiaDesc: String? = null
    var divisa: String? = null
    var saldoContabileVisibile: Boolean? = null
    var saldoContabile: Double? = null
    var saldoDisponibileVisibile: Boolean? = null
    var saldoDisponibile: Double? = null
    var saldoCapitaleResiduoVisibile: Boolean? = null
    var saldoCapitaleResiduo: Double? = null
    var saldoImportoStipulatoVisibile: Boolean? = null
    var saldoImportoStipulato: Double? = null
    var finanziamentiContoList: List<FinanziamentiConto?>? = null
    var finanziamentiContoListVisibile: Boolean? = null
    // Starts with all bits set, and option index i clears bit i; for example, key 12
    // (finanziamentiContoListVisibile) ANDs with 0xffffefff, clearing bit 12 (0x1000), while keys
    // never seen keep their bits so their properties take defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          tipologia = stringAdapter.fromJson(reader)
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
          saldoContabileVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          saldoContabile = doubleAdapter.fromJson(reader)
          // Each literal has only the bit of its branch index cleared, here bit 4 (0x10), and
          // .toInt() turns the hex literal, which is above Int.MAX_VALUE, into the matching
          // negative Int.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          saldoDisponibileVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          saldoDisponibile = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          saldoCapitaleResiduoVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          saldoCapitaleResiduo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          saldoImportoStipulatoVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          saldoImportoStipulato = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          // A JSON null here gives a null list and still clears bit 11, which produces the same
          // null as the default would.
          finanziamentiContoList = listAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          finanziamentiContoListVisibile = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The lookup must list the thirteen property types in declaration order, then the Int mask and
    // the marker; adding, removing or reordering a property without updating this list, the
    // options and the newInstance arguments makes getDeclaredConstructor throw
    // NoSuchMethodException.
    var localConstructor = constructorRef
    if (localConstructor == null) {
      localConstructor =
          PosizioneFinanziamenti::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, Boolean::class.javaObjectType,
          Double::class.javaObjectType, Boolean::class.javaObjectType,
          Double::class.javaObjectType, Boolean::class.javaObjectType,
          Double::class.javaObjectType, Boolean::class.javaObjectType,
          Double::class.javaObjectType, List::class.java, Boolean::class.javaObjectType,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
      this.constructorRef = localConstructor
    }
    // The trailing null fills the DefaultConstructorMarker parameter, which only sets this
    // synthetic constructor's signature apart from the public one.
    return localConstructor.newInstance(
      tipologia,
      tipologiaDesc,
      divisa,
      saldoContabileVisibile,
      saldoContabile,
      saldoDisponibileVisibile,
      saldoDisponibile,
      saldoCapitaleResiduoVisibile,
      saldoCapitaleResiduo,
      saldoImportoStipulatoVisibile,
      saldoImportoStipulato,
      finanziamentiContoList,
      finanziamentiContoListVisibile,
      mask0,
      null
    )
  }

  public override fun toJson(writer: JsonWriter, value: PosizioneFinanziamenti?) {
    // A null value is rejected rather than written as JSON null, and the message points callers to
    // nullSafe().
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Each property is written in the same order as options, using the adapter that matches its
    // type.
    writer.beginObject()
    writer.name("tipologia")
    stringAdapter.toJson(writer, value.tipologia)
    writer.name("tipologiaDesc")
    stringAdapter.toJson(writer, value.tipologiaDesc)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("saldoContabileVisibile")
    booleanAdapter.toJson(writer, value.saldoContabileVisibile)
    writer.name("saldoContabile")
    doubleAdapter.toJson(writer, value.saldoContabile)
    writer.name("saldoDisponibileVisibile")
    booleanAdapter.toJson(writer, value.saldoDisponibileVisibile)
    writer.name("saldoDisponibile")
    doubleAdapter.toJson(writer, value.saldoDisponibile)
    writer.name("saldoCapitaleResiduoVisibile")
    booleanAdapter.toJson(writer, value.saldoCapitaleResiduoVisibile)
    writer.name("saldoCapitaleResiduo")
    doubleAdapter.toJson(writer, value.saldoCapitaleResiduo)
    writer.name("saldoImportoStipulatoVisibile")
    booleanAdapter.toJson(writer, value.saldoImportoStipulatoVisibile)
    writer.name("saldoImportoStipulato")
    doubleAdapter.toJson(writer, value.saldoImportoStipulato)
    writer.name("finanziamentiContoList")
    listAdapter.toJson(writer, value.finanziamentiContoList)
    writer.name("finanziamentiContoListVisibile")
    booleanAdapter.toJson(writer, value.finanziamentiContoListVisibile)
    writer.endObject()
  }

  /**
   * A capacity of 50 covers the 44 characters built here, so the buffer never grows.
   */
  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("PosizioneFinanziamenti").append(')') }
}
