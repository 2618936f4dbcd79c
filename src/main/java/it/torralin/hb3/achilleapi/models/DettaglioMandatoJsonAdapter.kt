/*
 * Reads and writes DettaglioMandato as a JSON object with seventeen named fields, one per
 * constructor parameter. fromJson matches each incoming name against the options table, decodes
 * its value with one of four shared type adapters, and clears that field's bit in an int mask. It
 * then calls the Kotlin synthetic defaults constructor, which is found once by reflection and
 * cached, so fields absent from the JSON take their declared defaults. toJson writes the same
 * seventeen names back in the same order. The index order of options, the when branches, the mask
 * bits and the constructor argument order must all agree.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * JSON [JsonAdapter] converting [DettaglioMandato] objects to and from JSON.
 */
public class DettaglioMandatoJsonAdapter(moshi: Moshi) : JsonAdapter<DettaglioMandato>() {
  /**
   * The index i of each name is the value selectName returns for it, and it picks both the when
   * branch and the mask bit 1 shl i. Reordering or inserting a name shifts the branch, the bit and
   * the constructor argument position together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("codiceMandato",
      "controValore",
      "rendimentoPeriodo",
      "dataRendimentoPeriodo",
      "intestazioneMandato",
      "ndgMandato",
      "categoriaGestione",
      "valutazioneMandato",
      "conferimentoLiquidi",
      "conferimentoTitoli",
      "prelievoLiquidi",
      "prelievoTitoli",
      "rendimentoAnnuo",
      "valutazioneIniziale",
      "divisa",
      "dataInizioGestione",
      "dataChiusura")
  /**
   * There is one adapter per value type, shared by every field of that type. The name passed is
   * the first field that uses it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "codiceMandato")
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "controValore")
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataRendimentoPeriodo")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "ndgMandato")

  @Volatile
  private var constructorRef: Constructor<DettaglioMandato>? = null

  public override fun fromJson(reader: JsonReader): DettaglioMandato {
    // Starts with all bits set, which means every parameter takes its default. Each field read
    // from JSON clears its own bit.
    var mask0 = -1
    var codiceMandato: String? = null
    var controValore: Double? = null
    var rendimentoPeriodo: Double? = null
    var dataRendimentoPeriodo: OffsetDateTime? = null
    var intestazioneMandato: String? = null
    var ndgMandato: Long? = null
    var categoriaGestione: String? = null
    var valutazioneMandato: Double? = null
    var conferimentoLiquidi: Double? = null
    var conferimentoTitoli: Double? = null
    var prelievoLiquidi: Double? = null
    var prelievoTitoli: Double? = null
    var rendimentoAnnuo: Double? = null
    var valutazioneIniziale: Double? = null
    var divisa: String? = null
    var dataInizioGestione: OffsetDateTime? = null
    var dataChiusura: OffsetDateTime? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          codiceMandato = stringAdapter.fromJson(reader)
          // Clears bit 0. The bit is cleared even when the JSON value is null, so an explicit null
          // replaces the default while an absent key keeps it. A repeated key overwrites the
          // variable, so the last value wins.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          controValore = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          rendimentoPeriodo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dataRendimentoPeriodo = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          intestazioneMandato = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          ndgMandato = longAdapter.fromJson(reader)
          // Field 5 clears bit 0x20. For example, if only codiceMandato and ndgMandato arrive, the
          // mask goes -1 → 0xfffffffe → 0xffffffde, and the other fifteen parameters take their
          // defaults.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          categoriaGestione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          valutazioneMandato = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          conferimentoLiquidi = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          conferimentoTitoli = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          prelievoLiquidi = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          prelievoTitoli = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          rendimentoAnnuo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          valutazioneIniziale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          dataInizioGestione = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          dataChiusura = offsetDateTimeAdapter.fromJson(reader)
          // Field 16 is the highest field. Bits 17 to 31 stay set but correspond to no parameter.
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Discards unknown names together with their whole value, nested objects included, so
          // the reader lands on the next name.
          reader.skipValue()
        }
      }
    }
    // Runs after the loop, so the object is fully consumed before any construction happens.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor, which will supply a mask and a
    // marker instance for default initialization
    val localConstructor: Constructor<DettaglioMandato> = this.constructorRef ?:
        DettaglioMandato::class.java.getDeclaredConstructor(String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java,
            String::class.java, Long::class.javaObjectType, String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
            Double::class.javaObjectType, String::class.java, OffsetDateTime::class.java,
            OffsetDateTime::class.java, Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java).also {
      // Stores the lookup result so later calls skip reflection.
      this.constructorRef = it
    }
    // Passes the arguments in parameter order, then the mask, then null for the
    // DefaultConstructorMarker slot. Any exception thrown inside the constructor reaches the
    // caller wrapped by reflection.
    return localConstructor.newInstance(
        codiceMandato,
        controValore,
        rendimentoPeriodo,
        dataRendimentoPeriodo,
        intestazioneMandato,
        ndgMandato,
        categoriaGestione,
        valutazioneMandato,
        conferimentoLiquidi,
        conferimentoTitoli,
        prelievoLiquidi,
        prelievoTitoli,
        rendimentoAnnuo,
        valutazioneIniziale,
        divisa,
        dataInizioGestione,
        dataChiusura,
        mask0,
        null
    )
  }

  public override fun toJson(writer: JsonWriter, value: DettaglioMandato?): Unit {
    // Rejects a null top-level value instead of writing JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Writes the names in options order. A null property is still handed to its adapter, and
    // whether it appears as JSON null depends on that adapter and the writer's null setting.
    writer.beginObject()
    writer.name("codiceMandato")
    stringAdapter.toJson(writer, value.codiceMandato)
    writer.name("controValore")
    doubleAdapter.toJson(writer, value.controValore)
    writer.name("rendimentoPeriodo")
    doubleAdapter.toJson(writer, value.rendimentoPeriodo)
    writer.name("dataRendimentoPeriodo")
    offsetDateTimeAdapter.toJson(writer, value.dataRendimentoPeriodo)
    writer.name("intestazioneMandato")
    stringAdapter.toJson(writer, value.intestazioneMandato)
    writer.name("ndgMandato")
    longAdapter.toJson(writer, value.ndgMandato)
    writer.name("categoriaGestione")
    stringAdapter.toJson(writer, value.categoriaGestione)
    writer.name("valutazioneMandato")
    doubleAdapter.toJson(writer, value.valutazioneMandato)
    writer.name("conferimentoLiquidi")
    doubleAdapter.toJson(writer, value.conferimentoLiquidi)
    writer.name("conferimentoTitoli")
    doubleAdapter.toJson(writer, value.conferimentoTitoli)
    writer.name("prelievoLiquidi")
    doubleAdapter.toJson(writer, value.prelievoLiquidi)
    writer.name("prelievoTitoli")
    doubleAdapter.toJson(writer, value.prelievoTitoli)
    writer.name("rendimentoAnnuo")
    doubleAdapter.toJson(writer, value.rendimentoAnnuo)
    writer.name("valutazioneIniziale")
    doubleAdapter.toJson(writer, value.valutazioneIniziale)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("dataInizioGestione")
    offsetDateTimeAdapter.toJson(writer, value.dataInizioGestione)
    writer.name("dataChiusura")
    offsetDateTimeAdapter.toJson(writer, value.dataChiusura)
    writer.endObject()
  }

  /**
   * Provides the label reported when the adapter is printed.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(DettaglioMandato)"
}
