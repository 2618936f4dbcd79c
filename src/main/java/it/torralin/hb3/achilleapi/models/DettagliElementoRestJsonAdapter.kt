package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.time.OffsetDateTime
import java.lang.reflect.Constructor

class DettagliElementoRestJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DettagliElementoRest>() {
  private val options: JsonReader.Options = JsonReader.Options.of("saldoDisponibile", "divisa",
      "codiceRapporto", "codiceRapportoFormattatoPerTipo", "saldoContabile", "plusMinus",
      "dataElaborazione", "tipologia", "codiceFunzione", "descrizione", "intestazione", "rendimento",
      "varPerc", "dataDecorrenza", "totaleVersato", "dataRendimentoPeriodo")

  private val saldoDisponibileAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "saldoDisponibile")

  private val divisaAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "divisa")

  private val codiceRapportoAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "codiceRapporto")

  private val dataElaborazioneAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataElaborazione")

  @Volatile
  private var constructorRef: Constructor<DettagliElementoRest>? = null

  override fun toString(): String = buildString(49) {
      append("GeneratedJsonAdapter(").append("DettagliElementoRest").append(')') }

  @Suppress("UNCHECKED_CAST", "UNBOXED_NULL_RECEIVER", "SYNTHETIC_CAST_OF_NONNULL_TYPE",
      "SYNTHETIC_CAST_WITH_NULLABLE_TYPE", "RedundantExplicitType", "RemoveRedundantQualifierName")
  override fun fromJson(reader: JsonReader): DettagliElementoRest = reader.run {
    var mask0 = -1
    var saldoDisponibile: Double? = null
    var divisa: String? = null
    var codiceRapporto: Long? = null
    var codiceRapportoFormattatoPerTipo: String? = null
    var saldoContabile: Double? = null
    var plusMinus: Double? = null
    var dataElaborazione: OffsetDateTime? = null
    var tipologia: String? = null
    var codiceFunzione: String? = null
    var descrizione: String? = null
    var intestazione: String? = null
    var rendimento: Double? = null
    var varPerc: Double? = null
    var dataDecorrenza: OffsetDateTime? = null
    var totaleVersato: Double? = null
    var dataRendimentoPeriodo: OffsetDateTime? = null

    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          saldoDisponibile = saldoDisponibileAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          divisa = divisaAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          codiceRapporto = codiceRapportoAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          codiceRapportoFormattatoPerTipo = divisaAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          saldoContabile = saldoDisponibileAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          plusMinus = saldoDisponibileAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          dataElaborazione = dataElaborazioneAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          tipologia = divisaAdapter.fromJson(this)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          codiceFunzione = divisaAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          descrizione = divisaAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          intestazione = divisaAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          rendimento = saldoDisponibileAdapter.fromJson(this)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          varPerc = saldoDisponibileAdapter.fromJson(this)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          dataDecorrenza = dataElaborazioneAdapter.fromJson(this)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          totaleVersato = saldoDisponibileAdapter.fromJson(this)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          dataRendimentoPeriodo = dataElaborazioneAdapter.fromJson(this)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          skipName()
          skipValue()
        }
      }
    }
    endObject()
    @Suppress("DEPRECATION")
    val localConstructor: Constructor<DettagliElementoRest> =
        this@DettagliElementoRestJsonAdapter.constructorRef ?:
        DettagliElementoRest::class.java.getDeclaredConstructor(Double::class.javaObjectType,
            String::class.java, Long::class.javaObjectType, String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java,
            String::class.java, String::class.java, String::class.java, String::class.java,
            Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java,
            Double::class.javaObjectType, OffsetDateTime::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also { this@DettagliElementoRestJsonAdapter.constructorRef =
            it }
    return localConstructor.newInstance(
        saldoDisponibile,
        divisa,
        codiceRapporto,
        codiceRapportoFormattatoPerTipo,
        saldoContabile,
        plusMinus,
        dataElaborazione,
        tipologia,
        codiceFunzione,
        descrizione,
        intestazione,
        rendimento,
        varPerc,
        dataDecorrenza,
        totaleVersato,
        dataRendimentoPeriodo,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DettagliElementoRest?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("saldoDisponibile")
    saldoDisponibileAdapter.toJson(writer, value.saldoDisponibile)
    writer.name("divisa")
    divisaAdapter.toJson(writer, value.divisa)
    writer.name("codiceRapporto")
    codiceRapportoAdapter.toJson(writer, value.codiceRapporto)
    writer.name("codiceRapportoFormattatoPerTipo")
    divisaAdapter.toJson(writer, value.codiceRapportoFormattatoPerTipo)
    writer.name("saldoContabile")
    saldoDisponibileAdapter.toJson(writer, value.saldoContabile)
    writer.name("plusMinus")
    saldoDisponibileAdapter.toJson(writer, value.plusMinus)
    writer.name("dataElaborazione")
    dataElaborazioneAdapter.toJson(writer, value.dataElaborazione)
    writer.name("tipologia")
    divisaAdapter.toJson(writer, value.tipologia)
    writer.name("codiceFunzione")
    divisaAdapter.toJson(writer, value.codiceFunzione)
    writer.name("descrizione")
    divisaAdapter.toJson(writer, value.descrizione)
    writer.name("intestazione")
    divisaAdapter.toJson(writer, value.intestazione)
    writer.name("rendimento")
    saldoDisponibileAdapter.toJson(writer, value.rendimento)
    writer.name("varPerc")
    saldoDisponibileAdapter.toJson(writer, value.varPerc)
    writer.name("dataDecorrenza")
    dataElaborazioneAdapter.toJson(writer, value.dataDecorrenza)
    writer.name("totaleVersato")
    saldoDisponibileAdapter.toJson(writer, value.totaleVersato)
    writer.name("dataRendimentoPeriodo")
    dataElaborazioneAdapter.toJson(writer, value.dataRendimentoPeriodo)
    writer.endObject()
  }
}
