package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Reads and writes DatiCarta. All twelve keys are optional, so fromJson never throws for a missing
 * or null key.
 */
public class DatiCartaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<DatiCarta>() {
  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("DatiCarta").append(')')
    }

  /**
   * Index i here is branch i in fromJson and bit i in mask0. It is also argument i of the
   * constructor, so all four must keep the same order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("rapporto", "numeroCarta",
      "tipoDisp", "idDispReale", "codiceProdotto", "releaseProdotto", "intestazioneCarta",
      "dataScadenza", "dataRichiesta", "descrizioneProdotto", "statoCarta", "descrizioneStato")

  private val rapportoAdapter: JsonAdapter<Rapporto?> = moshi.adapter(Rapporto::class.java,
      emptySet(), "rapporto")

  /**
   * This single String adapter is shared by all ten string properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "numeroCarta")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")

  @Volatile
  private var constructorRef: Constructor<DatiCarta>? = null

  public override fun fromJson(reader: JsonReader): DatiCarta {
    var rapporto: Rapporto? = null
    var numeroCarta: String? = null
    var tipoDisp: String? = null
    var idDispReale: String? = null
    var codiceProdotto: String? = null
    var releaseProdotto: String? = null
    var intestazioneCarta: String? = null
    var dataScadenza: OffsetDateTime? = null
    var dataRichiesta: OffsetDateTime? = null
    var descrizioneProdotto: String? = null
    var statoCarta: String? = null
    var descrizioneStato: String? = null
    // A set bit i tells the synthetic constructor to use property i's default. Reading key i
    // clears it. For example, if only numeroCarta and statoCarta arrive, the mask is -1 and ~2 and
    // ~1024 = -1027.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          rapporto = rapportoAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 0).inv()
        }
        1 -> {
          numeroCarta = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 1).inv()
        }
        2 -> {
          tipoDisp = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 2).inv()
        }
        3 -> {
          idDispReale = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 3).inv()
        }
        4 -> {
          codiceProdotto = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 4).inv()
        }
        5 -> {
          releaseProdotto = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 5).inv()
        }
        6 -> {
          intestazioneCarta = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 6).inv()
        }
        7 -> {
          dataScadenza = offsetDateTimeAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 7).inv()
        }
        8 -> {
          dataRichiesta = offsetDateTimeAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 8).inv()
        }
        9 -> {
          descrizioneProdotto = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 9).inv()
        }
        10 -> {
          statoCarta = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 10).inv()
        }
        11 -> {
          descrizioneStato = stringAdapter.fromJson(reader)
          // $mask is inverted, so we use and inv() to flip bits back to zero for next set.
          mask0 = mask0 and (1 shl 11).inv()
        }
      }
    }
    reader.endObject()
    // The reflective lookup happens once and is reused afterwards. Its parameter list must mirror
    // the property order exactly.
    val localConstructor: Constructor<DatiCarta> = this.constructorRef ?:
        DatiCarta::class.java.getDeclaredConstructor(Rapporto::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, OffsetDateTime::class.java, OffsetDateTime::class.java,
        String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        kotlin.jvm.internal.DefaultConstructorMarker::class.java).also { this.constructorRef = it }
    // The trailing null fills the DefaultConstructorMarker slot. mask0 decides which of the
    // preceding nulls become defaults.
    return localConstructor.newInstance(
        rapporto,
        numeroCarta,
        tipoDisp,
        idDispReale,
        codiceProdotto,
        releaseProdotto,
        intestazioneCarta,
        dataScadenza,
        dataRichiesta,
        descrizioneProdotto,
        statoCarta,
        descrizioneStato,
        mask0,
        null
    )
  }

  /**
   * Every key is written in a fixed order. Whether null values appear depends on the writer's
   * serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, value: DatiCarta?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("rapporto")
    rapportoAdapter.toJson(writer, value.rapporto)
    writer.name("numeroCarta")
    stringAdapter.toJson(writer, value.numeroCarta)
    writer.name("tipoDisp")
    stringAdapter.toJson(writer, value.tipoDisp)
    writer.name("idDispReale")
    stringAdapter.toJson(writer, value.idDispReale)
    writer.name("codiceProdotto")
    stringAdapter.toJson(writer, value.codiceProdotto)
    writer.name("releaseProdotto")
    stringAdapter.toJson(writer, value.releaseProdotto)
    writer.name("intestazioneCarta")
    stringAdapter.toJson(writer, value.intestazioneCarta)
    writer.name("dataScadenza")
    offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
    writer.name("dataRichiesta")
    offsetDateTimeAdapter.toJson(writer, value.dataRichiesta)
    writer.name("descrizioneProdotto")
    stringAdapter.toJson(writer, value.descrizioneProdotto)
    writer.name("statoCarta")
    stringAdapter.toJson(writer, value.statoCarta)
    writer.name("descrizioneStato")
    stringAdapter.toJson(writer, value.descrizioneStato)
    writer.endObject()
  }
}
