package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import it.torralin.hb3.achilleapi.models.DettagliAppuntamentoPeriodico.GiornoInizioSettimana
import it.torralin.hb3.achilleapi.models.DettagliAppuntamentoPeriodico.IntervalloRicorrenza
import it.torralin.hb3.achilleapi.models.DettagliAppuntamentoPeriodico.Periodicita
import it.torralin.hb3.achilleapi.models.DettagliAppuntamentoPeriodico.TipoData
import java.time.OffsetDateTime
import java.lang.reflect.Constructor

class DettagliAppuntamentoPeriodicoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DettagliAppuntamentoPeriodico>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataPrimaOccorrenza",
      "periodicita", "giornoInizioSettimana", "giornoInizioMese", "dataUltimaOccorrenza",
      "intervalloRicorrenza", "numeroRicorrenze", "tipoData", "giornoSel", "giorniStacco")

  private val dataPrimaOccorrenzaAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataPrimaOccorrenza")

  private val periodicitaAdapter: JsonAdapter<Periodicita> =
      moshi.adapter(Periodicita::class.java, emptySet(), "periodicita")

  private val giornoInizioSettimanaAdapter: JsonAdapter<GiornoInizioSettimana?> =
      moshi.adapter(GiornoInizioSettimana::class.java, emptySet(), "giornoInizioSettimana")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "giornoInizioMese")

  private val dataUltimaOccorrenzaAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataUltimaOccorrenza")

  private val intervalloRicorrenzaAdapter: JsonAdapter<IntervalloRicorrenza> =
      moshi.adapter(IntervalloRicorrenza::class.java, emptySet(), "intervalloRicorrenza")

  private val tipoDataAdapter: JsonAdapter<TipoData> = moshi.adapter(TipoData::class.java,
      emptySet(), "tipoData")

  @Volatile
  private var constructorRef: Constructor<DettagliAppuntamentoPeriodico>? = null

  override fun toString(): String = buildString(52) {
      append("GeneratedJsonAdapter(").append("DettagliAppuntamentoPeriodico")
      append(')') }

  @Suppress("UNCHECKED_CAST", "UNBOXED_NULL_RECEIVER", "SYNTHETIC_CAST_OF_NONNULL_TYPE",
      "SYNTHETIC_CAST_WITH_NULLABLE_TYPE", "RedundantExplicitType", "RemoveRedundantQualifierName")
  override fun fromJson(reader: JsonReader): DettagliAppuntamentoPeriodico = reader.run {
    var mask0 = -1
    var dataPrimaOccorrenza: OffsetDateTime? = null
    var periodicita: Periodicita? = null
    var giornoInizioSettimana: GiornoInizioSettimana? = null
    var giornoInizioMese: Int? = null
    var dataUltimaOccorrenza: OffsetDateTime? = null
    var intervalloRicorrenza: IntervalloRicorrenza? = null
    var numeroRicorrenze: Int? = null
    var tipoData: TipoData? = null
    var giornoSel: Int? = null
    var giorniStacco: Int? = null

    beginObject()
    while (hasNext()) {
      when (selectName(options)) {
        0 -> {
          dataPrimaOccorrenza = dataPrimaOccorrenzaAdapter.fromJson(this)
              ?: throw Util.unexpectedNull("dataPrimaOccorrenza", "dataPrimaOccorrenza", this)
        }
        1 -> {
          periodicita = periodicitaAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          giornoInizioSettimana = giornoInizioSettimanaAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          giornoInizioMese = integerAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dataUltimaOccorrenza = dataUltimaOccorrenzaAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          intervalloRicorrenza = intervalloRicorrenzaAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          numeroRicorrenze = integerAdapter.fromJson(this)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          tipoData = tipoDataAdapter.fromJson(this)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          giornoSel = integerAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          giorniStacco = integerAdapter.fromJson(this)
          mask0 = mask0 and 0xfffffdff.toInt()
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
    val localConstructor: Constructor<DettagliAppuntamentoPeriodico> =
        this@DettagliAppuntamentoPeriodicoJsonAdapter.constructorRef ?:
        DettagliAppuntamentoPeriodico::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
            Periodicita::class.java, GiornoInizioSettimana::class.java, Int::class.javaObjectType,
            OffsetDateTime::class.java, IntervalloRicorrenza::class.java,
            Int::class.javaObjectType, TipoData::class.java, Int::class.javaObjectType,
            Int::class.javaObjectType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).also {
          this@DettagliAppuntamentoPeriodicoJsonAdapter.constructorRef = it }
    return localConstructor.newInstance(
        dataPrimaOccorrenza ?: throw Util.missingProperty("dataPrimaOccorrenza",
            "dataPrimaOccorrenza", this),
        periodicita,
        giornoInizioSettimana,
        giornoInizioMese,
        dataUltimaOccorrenza,
        intervalloRicorrenza,
        numeroRicorrenze,
        tipoData,
        giornoSel,
        giorniStacco,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: DettagliAppuntamentoPeriodico?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("dataPrimaOccorrenza")
    dataPrimaOccorrenzaAdapter.toJson(writer, value.dataPrimaOccorrenza)
    writer.name("periodicita")
    periodicitaAdapter.toJson(writer, value.periodicita)
    writer.name("giornoInizioSettimana")
    giornoInizioSettimanaAdapter.toJson(writer, value.giornoInizioSettimana)
    writer.name("giornoInizioMese")
    integerAdapter.toJson(writer, value.giornoInizioMese)
    writer.name("dataUltimaOccorrenza")
    dataUltimaOccorrenzaAdapter.toJson(writer, value.dataUltimaOccorrenza)
    writer.name("intervalloRicorrenza")
    intervalloRicorrenzaAdapter.toJson(writer,
        value.intervalloRicorrenza)
    writer.name("numeroRicorrenze")
    integerAdapter.toJson(writer, value.numeroRicorrenze)
    writer.name("tipoData")
    tipoDataAdapter.toJson(writer, value.tipoData)
    writer.name("giornoSel")
    integerAdapter.toJson(writer, value.giornoSel)
    writer.name("giorniStacco")
    integerAdapter.toJson(writer, value.giorniStacco)
    writer.endObject()
  }
}
