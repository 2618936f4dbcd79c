/*
 * Turns a JSON object into a Disposizione and back for 38 known keys. Adapters are resolved once
 * from the given Moshi and shared by all properties of the same type. fromJson stores each value
 * in a local and clears one bit per key it sees, spread over two int masks. It passes the locals
 * and both masks to Disposizione's default-argument constructor, which it finds by reflection on
 * first use and then caches. toJson writes the same 38 names in the same order as the options
 * list.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The field adapters are fetched while this object is constructed, so a type with no usable
 * adapter fails here, not on the first parse.
 */
class DisposizioneJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Disposizione>() {
  /**
   * A name's position is what selectName returns, so it decides which when branch runs and which
   * mask bit is cleared. Positions 0 to 31 map to bits of mask0, and 32 to 37 to bits 0 to 5 of
   * mask1; inserting a name shifts every later branch and bit.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("tipoImporto", "importoBase", "tipoPeriodo", "periodo",
      "descrizionePeriodo", "motivazioneOrdine", "tipoData", "giornoSelezionato",
      "meseSelezionato", "annoSelezionato", "fineMese", "numeroRateAnno", "numeroRateTotali",
      "tipoDisposizione", "dataFineDisposizione", "dataPrimaRata", "importoPrimaRata",
      "dataUltimaRata", "importoUltimaRata", "tabellaRate", "listino", "descrizioneListino",
      "commissioneOrdinante", "descrizioneCommissione", "giorniStacco", "tipoStacco",
      "commissioneBeneficiario", "codiceDisposizione", "statoDisposizione", "descrizioneStato",
      "numeroRatePagate", "numeroRateAnnullate", "numeroRateSospese", "dataFineDisposizioneCli",
      "giorniStaccoListino", "tipoStaccoListino", "codiceDisposizioneCollegata", "importoSemplice")

  /**
   * A JSON string that matches no TipoImporto constant makes reading fail rather than yielding
   * null.
   */
  private val tipoImportoAdapter: JsonAdapter<Disposizione.TipoImporto?> =
      moshi.adapter(Disposizione.TipoImporto::class.java, emptySet(), "tipoImporto")

  /**
   * The boxed Double class gets Moshi's null-tolerant adapter, so JSON null reads as null. It is
   * shared by importoBase and the five other Double properties; the name passed in only labels
   * lookup errors.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "importoBase")

  private val tipoPeriodoAdapter: JsonAdapter<Disposizione.TipoPeriodo?> =
      moshi.adapter(Disposizione.TipoPeriodo::class.java, emptySet(), "tipoPeriodo")

  private val periodoAdapter: JsonAdapter<Disposizione.Periodo?> =
      moshi.adapter(Disposizione.Periodo::class.java, emptySet(), "periodo")

  /**
   * One String adapter serves all ten String properties.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "descrizionePeriodo")

  private val tipoDataAdapter: JsonAdapter<Disposizione.TipoData?> =
      moshi.adapter(Disposizione.TipoData::class.java, emptySet(), "tipoData")

  /**
   * Shared by the ten Int properties; Moshi's Int reading rejects a number with a fraction or one
   * outside Int range instead of truncating it.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
      "giornoSelezionato")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "fineMese")

  private val tipoDisposizioneAdapter: JsonAdapter<Disposizione.TipoDisposizione?> =
      moshi.adapter(Disposizione.TipoDisposizione::class.java, emptySet(), "tipoDisposizione")

  /**
   * Moshi has no built-in adapter for java.time types, so the Moshi passed in must have one
   * registered for OffsetDateTime or this lookup throws. It serves all four date properties.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataFineDisposizione")

  /**
   * Parameterized as List<Rata> so each element goes through Rata's adapter; an empty array reads
   * as an empty list and JSON null as null.
   */
  private val rateListAdapter: JsonAdapter<List<Rata>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Rata::class.java), emptySet(), "tabellaRate")

  /**
   * This is Disposizione's own StatoDisposizione, a separate type from the enum of the same name
   * in DisposizioneGenerico.
   */
  private val statoDisposizioneAdapter: JsonAdapter<Disposizione.StatoDisposizione?> =
      moshi.adapter(Disposizione.StatoDisposizione::class.java, emptySet(), "statoDisposizione")

  /**
   * Filled on first parse; if two threads miss at once, each looks up and stores an equivalent
   * constructor.
   */
  @Volatile
  private var constructorRef: Constructor<Disposizione>? = null

  /**
   * A missing key and an explicit null both leave the local null. Only a present key clears its
   * mask bit, so the constructor can tell the two apart: a set bit asks for that parameter's
   * default, and a cleared bit passes the local as it is.
   */
  override fun fromJson(reader: JsonReader): Disposizione {
    var tipoImporto: Disposizione.TipoImporto? = null
    var importoBase: Double? = null
    var tipoPeriodo: Disposizione.TipoPeriodo? = null
    var periodo: Disposizione.Periodo? = null
    var descrizionePeriodo: String? = null
    var motivazioneOrdine: String? = null
    var tipoData: Disposizione.TipoData? = null
    var giornoSelezionato: Int? = null
    var meseSelezionato: Int? = null
    var annoSelezionato: Int? = null
    var fineMese: Boolean? = null
    var numeroRateAnno: Int? = null
    var numeroRateTotali: Int? = null
    var tipoDisposizione: Disposizione.TipoDisposizione? = null
    var dataFineDisposizione: OffsetDateTime? = null
    var dataPrimaRata: OffsetDateTime? = null
    var importoPrimaRata: Double? = null
    var dataUltimaRata: OffsetDateTime? = null
    var importoUltimaRata: Double? = null
    var tabellaRate: List<Rata>? = null
    var listino: String? = null
    var descrizioneListino: String? = null
    var commissioneOrdinante: Double? = null
    var descrizioneCommissione: String? = null
    var giorniStacco: Int? = null
    var tipoStacco: String? = null
    var commissioneBeneficiario: Double? = null
    var codiceDisposizione: String? = null
    var statoDisposizione: Disposizione.StatoDisposizione? = null
    var descrizioneStato: String? = null
    var numeroRatePagate: Int? = null
    var numeroRateAnnullate: Int? = null
    var numeroRateSospese: Int? = null
    var dataFineDisposizioneCli: OffsetDateTime? = null
    var giorniStaccoListino: Int? = null
    var tipoStaccoListino: String? = null
    var codiceDisposizioneCollegata: String? = null
    var importoSemplice: Double? = null
    // Both masks start with all bits set. Example: a body with only numeroRateAnnullate (index 31)
    // and importoSemplice (index 37) ends with mask0 = 0x7fffffff and mask1 = -1 and 0xffffffdf =
    // -33, so every other parameter takes its default.
    var mask0 = -1
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed together with their value, nested objects included, so extra
          // keys are ignored rather than failing.
          reader.skipName()
          reader.skipValue()
        }
        // tipoImporto
        0 -> {
          // If a key repeats, the later value overwrites the earlier one, and clearing the same
          // bit twice changes nothing.
          tipoImporto = tipoImportoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // importoBase
        1 -> {
          importoBase = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        // tipoPeriodo
        2 -> {
          tipoPeriodo = tipoPeriodoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        // periodo
        3 -> {
          periodo = periodoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        // descrizionePeriodo
        4 -> {
          descrizionePeriodo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        // motivazioneOrdine
        5 -> {
          motivazioneOrdine = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        // tipoData
        6 -> {
          tipoData = tipoDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        // giornoSelezionato
        7 -> {
          giornoSelezionato = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        // meseSelezionato
        8 -> {
          meseSelezionato = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        // annoSelezionato
        9 -> {
          annoSelezionato = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        // fineMese
        10 -> {
          fineMese = booleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        // numeroRateAnno
        11 -> {
          numeroRateAnno = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        // numeroRateTotali
        12 -> {
          numeroRateTotali = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        // tipoDisposizione
        13 -> {
          tipoDisposizione = tipoDisposizioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        // dataFineDisposizione
        14 -> {
          dataFineDisposizione = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        // dataPrimaRata
        15 -> {
          dataPrimaRata = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        // importoPrimaRata
        16 -> {
          importoPrimaRata = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        // dataUltimaRata
        17 -> {
          dataUltimaRata = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        // importoUltimaRata
        18 -> {
          importoUltimaRata = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        // tabellaRate
        19 -> {
          // Reading an empty list or a null clears the bit just the same, so neither is replaced
          // by the default.
          tabellaRate = rateListAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        // listino
        20 -> {
          listino = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        // descrizioneListino
        21 -> {
          descrizioneListino = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        // commissioneOrdinante
        22 -> {
          commissioneOrdinante = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        // descrizioneCommissione
        23 -> {
          descrizioneCommissione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        // giorniStacco
        24 -> {
          giorniStacco = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        // tipoStacco
        25 -> {
          tipoStacco = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        // commissioneBeneficiario
        26 -> {
          commissioneBeneficiario = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        // codiceDisposizione
        27 -> {
          codiceDisposizione = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        // statoDisposizione
        28 -> {
          statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        // descrizioneStato
        29 -> {
          descrizioneStato = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        // numeroRatePagate
        30 -> {
          numeroRatePagate = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        // numeroRateAnnullate
        31 -> {
          numeroRateAnnullate = integerAdapter.fromJson(reader)
          // Index 31 uses the last bit of mask0; 0x7fffffff clears the sign bit, so mask0 turns
          // from negative to positive here.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        // numeroRateSospese
        32 -> {
          numeroRateSospese = integerAdapter.fromJson(reader)
          // From index 32 the bits move to mask1, starting again at bit 0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        // dataFineDisposizioneCli
        33 -> {
          dataFineDisposizioneCli = offsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        // giorniStaccoListino
        34 -> {
          giorniStaccoListino = integerAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        // tipoStaccoListino
        35 -> {
          tipoStaccoListino = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        // codiceDisposizioneCollegata
        36 -> {
          codiceDisposizioneCollegata = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        // importoSemplice
        37 -> {
          importoSemplice = doubleAdapter.fromJson(reader)
          // Index 37 clears bit 5 of mask1; bits 6 to 31 of mask1 are never cleared.
          mask1 = mask1 and 0xffffffdf.toInt()
        }
      }
    }
    // Closing the object before construction leaves the reader positioned after it for the caller,
    // even if construction then throws.
    reader.endObject()
    // This list must match Disposizione's default-argument constructor exactly: the 38 property
    // types in declaration order, boxed classes for the nullable numbers and the Boolean, and the
    // raw List class for tabellaRate. They are followed by one primitive int mask per 32
    // parameters and then the marker. Any mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<Disposizione> = this.constructorRef ?:
        Disposizione::class.java.getDeclaredConstructor(
                Disposizione.TipoImporto::class.java,
        Double::class.javaObjectType,
        Disposizione.TipoPeriodo::class.java,
        Disposizione.Periodo::class.java,
        String::class.java,
        String::class.java,
        Disposizione.TipoData::class.java,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Boolean::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Disposizione.TipoDisposizione::class.java,
        OffsetDateTime::class.java,
        OffsetDateTime::class.java,
        Double::class.javaObjectType,
        OffsetDateTime::class.java,
        Double::class.javaObjectType,
        List::class.java,
        String::class.java,
        String::class.java,
        Double::class.javaObjectType,
        String::class.java,
        Int::class.javaObjectType,
        String::class.java,
        Double::class.javaObjectType,
        String::class.java,
        Disposizione.StatoDisposizione::class.java,
        String::class.java,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        OffsetDateTime::class.java,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        Double::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        DefaultConstructorMarker::class.java
      ).also { this.constructorRef = it }
    // Arguments follow the same order as the types above, and the trailing null fills the marker
    // slot. An exception thrown inside the constructor arrives wrapped in
    // InvocationTargetException.
    return localConstructor.newInstance(
      tipoImporto,
      importoBase,
      tipoPeriodo,
      periodo,
      descrizionePeriodo,
      motivazioneOrdine,
      tipoData,
      giornoSelezionato,
      meseSelezionato,
      annoSelezionato,
      fineMese,
      numeroRateAnno,
      numeroRateTotali,
      tipoDisposizione,
      dataFineDisposizione,
      dataPrimaRata,
      importoPrimaRata,
      dataUltimaRata,
      importoUltimaRata,
      tabellaRate,
      listino,
      descrizioneListino,
      commissioneOrdinante,
      descrizioneCommissione,
      giorniStacco,
      tipoStacco,
      commissioneBeneficiario,
      codiceDisposizione,
      statoDisposizione,
      descrizioneStato,
      numeroRatePagate,
      numeroRateAnnullate,
      numeroRateSospese,
      dataFineDisposizioneCli,
      giorniStaccoListino,
      tipoStaccoListino,
      codiceDisposizioneCollegata,
      importoSemplice,
      mask0, 
      mask1, 
    null
    )
  }

  /**
   * A null top-level value is refused; wrapping this adapter with nullSafe() makes it write JSON
   * null instead.
   */
  override fun toJson(writer: JsonWriter, value: Disposizione?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Every property is written, including null ones; whether a null shows up in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("tipoImporto")
    tipoImportoAdapter.toJson(writer, value.tipoImporto)
    writer.name("importoBase")
    doubleAdapter.toJson(writer, value.importoBase)
    writer.name("tipoPeriodo")
    tipoPeriodoAdapter.toJson(writer, value.tipoPeriodo)
    writer.name("periodo")
    periodoAdapter.toJson(writer, value.periodo)
    writer.name("descrizionePeriodo")
    stringAdapter.toJson(writer, value.descrizionePeriodo)
    writer.name("motivazioneOrdine")
    stringAdapter.toJson(writer, value.motivazioneOrdine)
    writer.name("tipoData")
    tipoDataAdapter.toJson(writer, value.tipoData)
    writer.name("giornoSelezionato")
    integerAdapter.toJson(writer, value.giornoSelezionato)
    writer.name("meseSelezionato")
    integerAdapter.toJson(writer, value.meseSelezionato)
    writer.name("annoSelezionato")
    integerAdapter.toJson(writer, value.annoSelezionato)
    writer.name("fineMese")
    booleanAdapter.toJson(writer, value.fineMese)
    writer.name("numeroRateAnno")
    integerAdapter.toJson(writer, value.numeroRateAnno)
    writer.name("numeroRateTotali")
    integerAdapter.toJson(writer, value.numeroRateTotali)
    writer.name("tipoDisposizione")
    tipoDisposizioneAdapter.toJson(writer, value.tipoDisposizione)
    writer.name("dataFineDisposizione")
    offsetDateTimeAdapter.toJson(writer, value.dataFineDisposizione)
    writer.name("dataPrimaRata")
    offsetDateTimeAdapter.toJson(writer, value.dataPrimaRata)
    writer.name("importoPrimaRata")
    doubleAdapter.toJson(writer, value.importoPrimaRata)
    writer.name("dataUltimaRata")
    offsetDateTimeAdapter.toJson(writer, value.dataUltimaRata)
    writer.name("importoUltimaRata")
    doubleAdapter.toJson(writer, value.importoUltimaRata)
    writer.name("tabellaRate")
    // The list goes through the same List<Rata> adapter used for reading, so each element is
    // written by Rata's adapter.
    rateListAdapter.toJson(writer, value.tabellaRate)
    writer.name("listino")
    stringAdapter.toJson(writer, value.listino)
    writer.name("descrizioneListino")
    stringAdapter.toJson(writer, value.descrizioneListino)
    writer.name("commissioneOrdinante")
    doubleAdapter.toJson(writer, value.commissioneOrdinante)
    writer.name("descrizioneCommissione")
    stringAdapter.toJson(writer, value.descrizioneCommissione)
    writer.name("giorniStacco")
    integerAdapter.toJson(writer, value.giorniStacco)
    writer.name("tipoStacco")
    stringAdapter.toJson(writer, value.tipoStacco)
    writer.name("commissioneBeneficiario")
    doubleAdapter.toJson(writer, value.commissioneBeneficiario)
    writer.name("codiceDisposizione")
    stringAdapter.toJson(writer, value.codiceDisposizione)
    writer.name("statoDisposizione")
    statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
    writer.name("descrizioneStato")
    stringAdapter.toJson(writer, value.descrizioneStato)
    writer.name("numeroRatePagate")
    integerAdapter.toJson(writer, value.numeroRatePagate)
    writer.name("numeroRateAnnullate")
    integerAdapter.toJson(writer, value.numeroRateAnnullate)
    writer.name("numeroRateSospese")
    integerAdapter.toJson(writer, value.numeroRateSospese)
    writer.name("dataFineDisposizioneCli")
    offsetDateTimeAdapter.toJson(writer, value.dataFineDisposizioneCli)
    writer.name("giorniStaccoListino")
    integerAdapter.toJson(writer, value.giorniStaccoListino)
    writer.name("tipoStaccoListino")
    stringAdapter.toJson(writer, value.tipoStaccoListino)
    writer.name("codiceDisposizioneCollegata")
    stringAdapter.toJson(writer, value.codiceDisposizioneCollegata)
    writer.name("importoSemplice")
    doubleAdapter.toJson(writer, value.importoSemplice)
    writer.endObject()
  }

  /**
   * 34 is the exact length of the text built here, GeneratedJsonAdapter(Disposizione).
   */
  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("Disposizione").append(')')
    }
}
