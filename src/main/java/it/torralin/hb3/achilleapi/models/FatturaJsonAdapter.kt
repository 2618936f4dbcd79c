/*
 * Converts Fattura objects to and from JSON objects with Moshi, handing each property's value to a
 * per-type adapter obtained from the Moshi instance when this adapter is built. Reading matches
 * each key against a fixed name table whose positions line up with the Fattura constructor's
 * parameter order. It records which of the 48 keys appeared in two int bitmasks, then calls
 * Fattura's defaulting constructor by reflection so that absent properties take their declared
 * defaults. That constructor is looked up on the first read and kept in a field reused by later
 * reads. Writing emits every property under the same names and in the same order, and rejects a
 * null Fattura.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.Types
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

class FatturaJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Fattura>() {
  /**
   * Position i in this table is what selectName returns for that key, and the same i picks the
   * mask bit and the constructor argument position, so adding, removing or reordering a name means
   * renumbering the when branches, the mask constants and both constructor lists together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "codiceBiller",
    "contoValrenex",
    "numeroFattura",
    "codiceFiscale",
    "dataScadenza",
    "stato",
    "importo",
    "importoTotale",
    "canale",
    "idTransazione",
    "divisa",
    "riferimentoBolleta",
    "commissioniBiller",
    "commissioniBanca",
    "ibanBeneficiario",
    "info",
    "descrizioneBiller",
    "link",
    "dataPagamento",
    "idPagamento",
    "infoAggiuntive",
    "bozza",
    "contoValrenexIban",
    "inviato",
    "idBozzaCollegata",
    "riferimento",
    "condivisione",
    "annoInserimento",
    "nominativoCliente",
    "indirizzoCliente",
    "cap",
    "citta",
    "intestazioneBiller",
    "identificativoBolletta",
    "numeroBolletta",
    "indicazioniAggiuntive",
    "informazioniAggiuntive",
    "dataValuta",
    "listaMoreInfo",
    "dataInserimento",
    "facilitatore",
    "idOneClickCollegata",
    "idContattoBeneficiario",
    "aggiungiRubrica",
    "aggiungi1click",
    "alias1Click",
    "aggiungiWhitelist",
  )

  /**
   * One adapter per value type, shared by every property of that type; the name passed is only the
   * first property that uses it. javaObjectType asks for the boxed java.lang.Long rather than
   * primitive long, matching the nullable Long? properties.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  /**
   * Used for every String? property, from codiceBiller through alias1Click.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "codiceBiller")

  /**
   * Moshi has no built-in adapter for java.time types and refuses to build one for platform
   * classes, so this lookup only succeeds if an OffsetDateTime adapter has been registered on the
   * Moshi instance.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
    moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")

  /**
   * With Moshi's standard enum adapter, a JSON string that matches no Stato constant makes reading
   * throw JsonDataException.
   */
  private val statoAdapter: JsonAdapter<Fattura.Stato?> =
    moshi.adapter(Fattura.Stato::class.java, emptySet(), "stato")

  private val doubleAdapter: JsonAdapter<Double?> =
    moshi.adapter(Double::class.javaObjectType, emptySet(), "importo")

  private val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java, emptySet(), "bozza")

  private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(), "inviato")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi builds the list adapter around the
   * Condivisione element adapter instead of reading untyped values.
   */
  private val condivisioneListAdapter: JsonAdapter<List<Condivisione>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(), "condivisione")

  /**
   * Shared by annoInserimento and cap, so cap is read as a JSON number into an Int, not as a
   * string.
   */
  private val integerAdapter: JsonAdapter<Int?> =
    moshi.adapter(Int::class.javaObjectType, emptySet(), "annoInserimento")

  private val infoListAdapter: JsonAdapter<List<Info>?> =
    moshi.adapter(Types.newParameterizedType(List::class.java, Info::class.java), emptySet(), "listaMoreInfo")

  /**
   * Shared by aggiungiRubrica, aggiungi1click and aggiungiWhitelist.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "aggiungiRubrica")

  @Volatile
  private var cachedConstructor: Constructor<Fattura>? = null

  /**
   * The reader must be positioned at the start of a JSON object, otherwise beginObject throws
   * before any field is read.
   */
  override fun fromJson(reader: JsonReader): Fattura {
    var id: Long? = null
    var codiceBiller: String? = null
    var contoValrenex: Long? = null
    var numeroFattura: String? = null
    var codiceFiscale: String? = null
    var dataScadenza: OffsetDateTime? = null
    var stato: Fattura.Stato? = null
    var importo: Double? = null
    var importoTotale: Double? = null
    var canale: String? = null
    var idTransazione: Long? = null
    var divisa: String? = null
    var riferimentoBolleta: String? = null
    var commissioniBiller: Double? = null
    var commissioniBanca: Double? = null
    var ibanBeneficiario: String? = null
    var info: String? = null
    var descrizioneBiller: String? = null
    var link: String? = null
    var dataPagamento: OffsetDateTime? = null
    var idPagamento: String? = null
    var infoAggiuntive: String? = null
    var bozza: Bozza? = null
    var contoValrenexIban: String? = null
    var inviato: Inviato? = null
    var idBozzaCollegata: Long? = null
    var riferimento: String? = null
    var condivisione: List<Condivisione>? = null
    var annoInserimento: Int? = null
    var nominativoCliente: String? = null
    var indirizzoCliente: String? = null
    var cap: Int? = null
    // Bit i of mask0 stands for property i, 0 to 31; starting at -1 sets every bit, meaning every
    // property is still absent and should get its constructor default.
    var mask0 = -1
    var citta: String? = null
    var intestazioneBiller: String? = null
    var identificativoBolletta: String? = null
    var numeroBolletta: String? = null
    var indicazioniAggiuntive: String? = null
    var informazioniAggiuntive: String? = null
    var dataValuta: OffsetDateTime? = null
    var listaMoreInfo: List<Info>? = null
    var dataInserimento: OffsetDateTime? = null
    var facilitatore: String? = null
    var idOneClickCollegata: Long? = null
    var idContattoBeneficiario: Long? = null
    var aggiungiRubrica: Boolean? = null
    var aggiungi1click: Boolean? = null
    var alias1Click: String? = null
    var aggiungiWhitelist: Boolean? = null

    // mask1 does the same for properties 32 to 47 in bits 0 to 15; its upper 16 bits are never
    // cleared.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A key that appears twice is read twice and the later value wins; clearing the same bit
      // again changes nothing.
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
          // The bit is cleared whatever the adapter returned, so a key present with a null value
          // passes null to the constructor instead of the declared default.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codiceBiller = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          contoValrenex = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          numeroFattura = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          codiceFiscale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          dataScadenza = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          stato = statoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          importo = doubleAdapter.fromJson(reader)
          // Example: importo is index 7 and 0xffffff7f has only bit 7 cleared, so a mask0 of -1
          // becomes 0xffffff7f.
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          importoTotale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          canale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          idTransazione = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          divisa = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          riferimentoBolleta = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          commissioniBiller = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          commissioniBanca = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          ibanBeneficiario = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          info = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          descrizioneBiller = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          link = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          dataPagamento = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          idPagamento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          infoAggiuntive = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          bozza = bozzaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          contoValrenexIban = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          inviato = inviatoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          idBozzaCollegata = longAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          riferimento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          condivisione = condivisioneListAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          annoInserimento = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          nominativoCliente = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          indirizzoCliente = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          cap = integerAdapter.fromJson(reader)
          // Index 31 is the sign bit; 0x7fffffff clears it, so a mask0 with all of the first 32
          // keys present ends at 0.
          mask0 = mask0 and 0x7fffffff.toInt()
        }
        32 -> {
          citta = stringAdapter.fromJson(reader)
          // From index 32 onward the bit is the index minus 32 in mask1, so citta clears bit 0
          // again, this time of mask1.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          intestazioneBiller = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          identificativoBolletta = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          numeroBolletta = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          indicazioniAggiuntive = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          informazioniAggiuntive = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          dataValuta = offsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          listaMoreInfo = infoListAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          dataInserimento = offsetDateTimeAdapter.fromJson(reader)
          // Example: dataInserimento is index 40, bit 40 - 32 = 8 of mask1, hence 0xfffffeff.
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          facilitatore = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          idOneClickCollegata = longAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          idContattoBeneficiario = longAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          aggiungiRubrica = booleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          aggiungi1click = booleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          alias1Click = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          aggiungiWhitelist = booleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its value must be consumed so the next hasNext sees the following
          // key; skipValue passes over a nested object or array as a whole.
          reader.skipValue()
        }
      }
    }
    // The object is closed before anything is built. The constructor then comes from
    // cachedConstructor or, on the first call, from getDeclaredConstructor, which throws
    // NoSuchMethodException if the listed parameter types stop matching a Fattura constructor
    // exactly.
    reader.endObject()
    // Reflective access
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Fattura> = this.cachedConstructor ?: Fattura::class.java.getDeclaredConstructor(
      java.lang.Long::class.javaObjectType,
      String::class.java,
      java.lang.Long::class.javaObjectType,
      String::class.java,
      String::class.java,
      OffsetDateTime::class.java,
      Fattura.Stato::class.java,
      java.lang.Double::class.javaObjectType,
      java.lang.Double::class.javaObjectType,
      String::class.java,
      java.lang.Long::class.javaObjectType,
      String::class.java,
      String::class.java,
      java.lang.Double::class.javaObjectType,
      java.lang.Double::class.javaObjectType,
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      OffsetDateTime::class.java,
      String::class.java,
      String::class.java,
      Bozza::class.java,
      String::class.java,
      Inviato::class.java,
      java.lang.Long::class.javaObjectType,
      String::class.java,
      List::class.java,
      java.lang.Integer::class.javaObjectType,
      String::class.java,
      String::class.java,
      java.lang.Integer::class.javaObjectType,
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      String::class.java,
      OffsetDateTime::class.java,
      List::class.java,
      OffsetDateTime::class.java,
      String::class.java,
      java.lang.Long::class.javaObjectType,
      java.lang.Long::class.javaObjectType,
      java.lang.Boolean::class.javaObjectType,
      java.lang.Boolean::class.javaObjectType,
      String::class.java,
      java.lang.Boolean::class.javaObjectType,
      Int::class.javaPrimitiveType,
      Int::class.javaPrimitiveType,
      Util.DEFAULT_CONSTRUCTOR_MARKER,
    ).also { this.cachedConstructor = it }
    // Arguments are the 48 property values in options order, then mask0 and mask1 as primitive
    // ints, then null in the DefaultConstructorMarker slot. Where a mask bit is still 1, the
    // constructor substitutes the property's default for the null passed here. An exception thrown
    // inside the constructor arrives wrapped in InvocationTargetException.
    val result: Fattura = localConstructor.newInstance(
      id,
      codiceBiller,
      contoValrenex,
      numeroFattura,
      codiceFiscale,
      dataScadenza,
      stato,
      importo,
      importoTotale,
      canale,
      idTransazione,
      divisa,
      riferimentoBolleta,
      commissioniBiller,
      commissioniBanca,
      ibanBeneficiario,
      info,
      descrizioneBiller,
      link,
      dataPagamento,
      idPagamento,
      infoAggiuntive,
      bozza,
      contoValrenexIban,
      inviato,
      idBozzaCollegata,
      riferimento,
      condivisione,
      annoInserimento,
      nominativoCliente,
      indirizzoCliente,
      cap,
      citta,
      intestazioneBiller,
      identificativoBolletta,
      numeroBolletta,
      indicazioniAggiuntive,
      informazioniAggiuntive,
      dataValuta,
      listaMoreInfo,
      dataInserimento,
      facilitatore,
      idOneClickCollegata,
      idContattoBeneficiario,
      aggiungiRubrica,
      aggiungi1click,
      alias1Click,
      aggiungiWhitelist,
      mask0,
      mask1,
      null,
    )
    return result
  }

  /**
   * Keys are written in the same order and with the same names as the options table, through the
   * same per-type adapters used for reading.
   */
  override fun toJson(
    writer: JsonWriter,
    value: Fattura?
  ) {
    // A null Fattura is rejected here; wrapping this adapter with nullSafe() writes JSON null
    // instead.
    value ?: throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")

    // Null properties still go through their adapters; whether a null property's name and value
    // appear in the output is decided by the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("codiceBiller")
    stringAdapter.toJson(writer, value.codiceBiller)
    writer.name("contoValrenex")
    longAdapter.toJson(writer, value.contoValrenex)
    writer.name("numeroFattura")
    stringAdapter.toJson(writer, value.numeroFattura)
    writer.name("codiceFiscale")
    stringAdapter.toJson(writer, value.codiceFiscale)
    writer.name("dataScadenza")
    offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
    writer.name("stato")
    statoAdapter.toJson(writer, value.stato)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("importoTotale")
    doubleAdapter.toJson(writer, value.importoTotale)
    writer.name("canale")
    stringAdapter.toJson(writer, value.canale)
    writer.name("idTransazione")
    longAdapter.toJson(writer, value.idTransazione)
    writer.name("divisa")
    stringAdapter.toJson(writer, value.divisa)
    writer.name("riferimentoBolleta")
    stringAdapter.toJson(writer, value.riferimentoBolleta)
    writer.name("commissioniBiller")
    doubleAdapter.toJson(writer, value.commissioniBiller)
    writer.name("commissioniBanca")
    doubleAdapter.toJson(writer, value.commissioniBanca)
    writer.name("ibanBeneficiario")
    stringAdapter.toJson(writer, value.ibanBeneficiario)
    writer.name("info")
    stringAdapter.toJson(writer, value.info)
    writer.name("descrizioneBiller")
    stringAdapter.toJson(writer, value.descrizioneBiller)
    writer.name("link")
    stringAdapter.toJson(writer, value.link)
    writer.name("dataPagamento")
    offsetDateTimeAdapter.toJson(writer, value.dataPagamento)
    writer.name("idPagamento")
    stringAdapter.toJson(writer, value.idPagamento)
    writer.name("infoAggiuntive")
    stringAdapter.toJson(writer, value.infoAggiuntive)
    writer.name("bozza")
    bozzaAdapter.toJson(writer, value.bozza)
    writer.name("contoValrenexIban")
    stringAdapter.toJson(writer, value.contoValrenexIban)
    writer.name("inviato")
    inviatoAdapter.toJson(writer, value.inviato)
    writer.name("idBozzaCollegata")
    longAdapter.toJson(writer, value.idBozzaCollegata)
    writer.name("riferimento")
    stringAdapter.toJson(writer, value.riferimento)
    writer.name("condivisione")
    // Writes a JSON array, each element through the Condivisione adapter.
    condivisioneListAdapter.toJson(writer, value.condivisione)
    writer.name("annoInserimento")
    integerAdapter.toJson(writer, value.annoInserimento)
    writer.name("nominativoCliente")
    stringAdapter.toJson(writer, value.nominativoCliente)
    writer.name("indirizzoCliente")
    stringAdapter.toJson(writer, value.indirizzoCliente)
    writer.name("cap")
    integerAdapter.toJson(writer, value.cap)
    writer.name("citta")
    stringAdapter.toJson(writer, value.citta)
    writer.name("intestazioneBiller")
    stringAdapter.toJson(writer, value.intestazioneBiller)
    writer.name("identificativoBolletta")
    stringAdapter.toJson(writer, value.identificativoBolletta)
    writer.name("numeroBolletta")
    stringAdapter.toJson(writer, value.numeroBolletta)
    writer.name("indicazioniAggiuntive")
    stringAdapter.toJson(writer, value.indicazioniAggiuntive)
    writer.name("informazioniAggiuntive")
    stringAdapter.toJson(writer, value.informazioniAggiuntive)
    writer.name("dataValuta")
    offsetDateTimeAdapter.toJson(writer, value.dataValuta)
    writer.name("listaMoreInfo")
    infoListAdapter.toJson(writer, value.listaMoreInfo)
    writer.name("dataInserimento")
    offsetDateTimeAdapter.toJson(writer, value.dataInserimento)
    writer.name("facilitatore")
    stringAdapter.toJson(writer, value.facilitatore)
    writer.name("idOneClickCollegata")
    longAdapter.toJson(writer, value.idOneClickCollegata)
    writer.name("idContattoBeneficiario")
    longAdapter.toJson(writer, value.idContattoBeneficiario)
    writer.name("aggiungiRubrica")
    booleanAdapter.toJson(writer, value.aggiungiRubrica)
    writer.name("aggiungi1click")
    booleanAdapter.toJson(writer, value.aggiungi1click)
    writer.name("alias1Click")
    stringAdapter.toJson(writer, value.alias1Click)
    writer.name("aggiungiWhitelist")
    booleanAdapter.toJson(writer, value.aggiungiWhitelist)
    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length of GeneratedJsonAdapter(Fattura).
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Fattura").append(')')
    }
}
