/*
 * Converts DatiGeneraliCarteDB objects to and from JSON objects with Moshi, mapping 99 JSON names
 * one-to-one onto the type's properties. fromJson walks the object and matches each name against
 * the options table to get an index. It decodes the value with a per-type delegate adapter and
 * clears that index's bit in one of four Int masks. After the object closes, it calls a
 * DatiGeneraliCarteDB constructor by reflection with every value plus the masks, so properties
 * absent from the JSON take their declared defaults. toJson writes all 99 names in the same order
 * through the same delegates. The options order, the when branches, the constructor parameter list
 * and the mask bits must all stay aligned.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Builds one delegate adapter per distinct property type from the Moshi instance at construction
 * time. Every property of that type shares the same delegate. fromJson keeps all per-call data in
 * locals, so the only field changed after construction is the cached constructor.
 */
class DatiGeneraliCarteDBJsonAdapter(moshi: Moshi) :
  JsonAdapter<DatiGeneraliCarteDB>() {
  /**
   * The position of each name here is the index that selectName returns, and that index drives
   * everything else. Index i is decoded by branch i, clears bit i % 32 of mask i / 32, and fills
   * constructor argument i. For example, "limiti" is index 98, so it clears bit 2 of mask3.
   * Inserting or reordering a name shifts all later indices, so the when branches, the masks and
   * the constructor arguments must move with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("titolare", "indirizzoTitolare", "fido",
      "disponibilita", "scadenza", "numeroAccount", "fidoCorrente", "fidoValido", "saldoContabile",
      "saldoEccezionale", "saldoOverline", "saldoRitardo", "tassoInteresse", "saldoInteresse",
      "codiceStatement", "codiceProdotto", "iban", "descrizioneConto", "idReferenza",
      "bloccoLetteraRitardo", "codiceIndirizzo", "citta", "provincia", "codicePostale", "codicePaese",
      "modalitaPagamento", "importoMinimale", "percentualeMinimo", "giornoPagamento",
      "dataPagamento", "giornoCiclo", "dataCiclo", "dataProssimoCiclo", "idRelazione", "codiceStato",
      "ragioneStato", "contoGarantito", "codProdottoAggiuntivo", "ibanAggiuntivo",
      "descrizioneAggiuntiva", "idReferenzaAggiuntivo", "filialeEmittente", "filiale",
      "meseGratuito", "dataPagamentoGratuito", "giorniPrimaPagamento", "giornoScadenzaPagamento",
      "taeg", "modoPagamento", "tipoAccount", "abilitazioneEmail", "idControlloAccount", "tipoCarta",
      "numeroRegistrazione", "dataInvioCarta", "quotaAssociative", "quotaAssociativeAnnuale",
      "quotaAssociativeRinnovo", "dataConsegnaCarta", "dataInizioUtilizzoCarta", "pan", "tipoProdotto",
      "tipoCartaCentro", "dataRilievoCarta", "statoProduzioneCarta", "dataRistampoCarta",
      "statoRistampoCarta", "panCartaRiampiazzata", "panCartaPrecedente", "dataRichiestaRilievoCarta",
      "dataScadenza", "statoCarta", "ragioneStatoCarta", "idReferenzaCarta", "lineaRilievo1",
      "lineaRilievo2", "imballaggio", "contactless", "flagImpresso", "codiceFedelta",
      "motivazioneRifiuto", "socio", "bonus", "filialeInvio", "tipo3DSecure", "idContratto",
      "dataFirmaContratto", "idApplicazione", "modalitaInvio", "modalitaInvioPIN", "titolareCarta1",
      "titolareCarta2", "titolareCarta3", "aliasCarta", "dataInvioPIN", "statoInvioPIN",
      "idRelazioneCombo", "cardStock", "limiti")

  /**
   * One adapter serves every String property, not only titolare. The property name passed here is
   * simply the first one that uses it.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "titolare")

  /**
   * javaObjectType asks for boxed Double rather than primitive double, so the adapter's type is
   * Double? and a decoded value can be held in the nullable locals. The same instance is reused
   * for all Double properties, from fido to quotaAssociativeRinnovo.
   */
  private val doubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType,
      emptySet(), "fido")

  /**
   * OffsetDateTime is not one of Moshi's built-in types, so this lookup depends on the Moshi
   * instance passed in being able to supply an adapter for it. The same instance decodes and
   * encodes every date property, from scadenza to dataInvioPIN.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(),
          "scadenza")

  /**
   * Each enum type nested in DatiGeneraliCarteDB gets its own delegate. Mapping between JSON
   * strings and constants is left entirely to whatever adapter Moshi resolves for that enum.
   */
  private val modalitaPagamentoAdapter: JsonAdapter<DatiGeneraliCarteDB.ModalitaPagamento?> =
      moshi.adapter(DatiGeneraliCarteDB.ModalitaPagamento::class.java,
          emptySet(), "modalitaPagamento")

  /**
   * Boxed Int, shared by filialeEmittente, filiale, meseGratuito and filialeInvio. With Moshi's
   * standard Int handling, a JSON number that is not a whole number in Int range makes decoding
   * fail rather than being rounded.
   */
  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "filialeEmittente")

  private val statoProduzioneCartaAdapter:
      JsonAdapter<DatiGeneraliCarteDB.StatoProduzioneCarta?> =
      moshi.adapter(DatiGeneraliCarteDB.StatoProduzioneCarta::class.java
          , emptySet(), "statoProduzioneCarta")

  private val statoRistampoCartaAdapter:
      JsonAdapter<DatiGeneraliCarteDB.StatoRistampoCarta?> =
      moshi.adapter(DatiGeneraliCarteDB.StatoRistampoCarta::class.java
          , emptySet(), "statoRistampoCarta")

  private val contactlessAdapter: JsonAdapter<DatiGeneraliCarteDB.Contactless?> =
      moshi.adapter(DatiGeneraliCarteDB.Contactless::class.java, emptySet(),
          "contactless")

  private val tipo3DSecureAdapter: JsonAdapter<DatiGeneraliCarteDB.Tipo3DSecure?> =
      moshi.adapter(DatiGeneraliCarteDB.Tipo3DSecure::class.java, emptySet(),
          "tipo3DSecure")

  private val statoInvioPINAdapter: JsonAdapter<DatiGeneraliCarteDB.StatoInvioPIN?> =
      moshi.adapter(DatiGeneraliCarteDB.StatoInvioPIN::class.java, emptySet(),
          "statoInvioPIN")

  /**
   * Types.newParameterizedType keeps the element type, so Moshi can resolve an adapter for
   * List<Limiti> instead of a raw List. Each array element is then decoded by whatever adapter
   * Moshi has for Limiti.
   */
  private val limitiAdapter: JsonAdapter<List<Limiti>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      Limiti::class.java), emptySet(), "limiti")

  @Volatile
  private var constructorRef: Constructor<DatiGeneraliCarteDB>? = null

  /**
   * Only identifies the adapter when it is printed, for example in logs; it plays no part in
   * reading or writing JSON.
   */
  override fun toString(): String = "GeneratedJsonAdapter(DatiGeneraliCarteDB)"

  /**
   * Reads a single JSON object into a DatiGeneraliCarteDB. Each of the 99 locals starts as null
   * and is overwritten only when its name appears. If a name appears twice, the later value wins
   * and its bit simply stays cleared. Whether an unset property ends up null or takes a declared
   * default is decided by the masks, not by the locals.
   */
  override fun fromJson(reader: JsonReader): DatiGeneraliCarteDB {
    var titolare: String? = null
    var indirizzoTitolare: String? = null
    var fido: Double? = null
    var disponibilita: Double? = null
    var scadenza: OffsetDateTime? = null
    var numeroAccount: String? = null
    var fidoCorrente: Double? = null
    var fidoValido: Double? = null
    var saldoContabile: Double? = null
    var saldoEccezionale: Double? = null
    var saldoOverline: Double? = null
    var saldoRitardo: Double? = null
    var tassoInteresse: Double? = null
    var saldoInteresse: Double? = null
    var codiceStatement: String? = null
    var codiceProdotto: String? = null
    var iban: String? = null
    var descrizioneConto: String? = null
    var idReferenza: String? = null
    var bloccoLetteraRitardo: String? = null
    var codiceIndirizzo: String? = null
    var citta: String? = null
    var provincia: String? = null
    var codicePostale: String? = null
    var codicePaese: String? = null
    var modalitaPagamento: DatiGeneraliCarteDB.ModalitaPagamento? =
        null
    var importoMinimale: Double? = null
    var percentualeMinimo: Double? = null
    var giornoPagamento: String? = null
    var dataPagamento: OffsetDateTime? = null
    var giornoCiclo: String? = null
    var dataCiclo: OffsetDateTime? = null
    var dataProssimoCiclo: OffsetDateTime? = null
    var idRelazione: String? = null
    var codiceStato: String? = null
    var ragioneStato: String? = null
    var contoGarantito: String? = null
    var codProdottoAggiuntivo: String? = null
    var ibanAggiuntivo: String? = null
    var descrizioneAggiuntiva: String? = null
    var idReferenzaAggiuntivo: String? = null
    var filialeEmittente: Int? = null
    var filiale: Int? = null
    var meseGratuito: Int? = null
    var dataPagamentoGratuito: OffsetDateTime? = null
    var giorniPrimaPagamento: String? = null
    var giornoScadenzaPagamento: String? = null
    var taeg: String? = null
    var modoPagamento: String? = null
    var tipoAccount: String? = null
    var abilitazioneEmail: String? = null
    var idControlloAccount: String? = null
    var tipoCarta: String? = null
    var numeroRegistrazione: String? = null
    var dataInvioCarta: OffsetDateTime? = null
    var quotaAssociative: Double? = null
    var quotaAssociativeAnnuale: Double? = null
    var quotaAssociativeRinnovo: Double? = null
    var dataConsegnaCarta: OffsetDateTime? = null
    var dataInizioUtilizzoCarta: OffsetDateTime? = null
    var pan: String? = null
    var tipoProdotto: String? = null
    var tipoCartaCentro: String? = null
    var dataRilievoCarta: OffsetDateTime? = null
    var statoProduzioneCarta:
        DatiGeneraliCarteDB.StatoProduzioneCarta? = null
    var dataRistampoCarta: OffsetDateTime? = null
    var statoRistampoCarta: DatiGeneraliCarteDB.StatoRistampoCarta? =
        null
    var panCartaRiampiazzata: String? = null
    var panCartaPrecedente: String? = null
    var dataRichiestaRilievoCarta: OffsetDateTime? = null
    var dataScadenza: OffsetDateTime? = null
    var statoCarta: String? = null
    var ragioneStatoCarta: String? = null
    var idReferenzaCarta: String? = null
    var lineaRilievo1: String? = null
    var lineaRilievo2: String? = null
    var imballaggio: String? = null
    var contactless: DatiGeneraliCarteDB.Contactless? =
        null
    var flagImpresso: String? = null
    var codiceFedelta: String? = null
    var motivazioneRifiuto: String? = null
    var socio: String? = null
    var bonus: String? = null
    var filialeInvio: Int? = null
    var tipo3DSecure: DatiGeneraliCarteDB.Tipo3DSecure? =
        null
    var idContratto: String? = null
    var dataFirmaContratto: OffsetDateTime? = null
    var idApplicazione: String? = null
    var modalitaInvio: String? = null
    var modalitaInvioPIN: String? = null
    var titolareCarta1: String? = null
    var titolareCarta2: String? = null
    var titolareCarta3: String? = null
    var aliasCarta: String? = null
    var dataInvioPIN: OffsetDateTime? = null
    var statoInvioPIN: DatiGeneraliCarteDB.StatoInvioPIN? =
        null
    var idRelazioneCombo: String? = null
    var cardStock: String? = null
    var limiti: List<Limiti>? = null
    // A cleared bit marks a parameter read from JSON; set bits let the constructor use its default
    var mask0 = -1
    // Four Ints give 128 bits for the 99 properties. mask0 covers indices 0 to 31, mask1 covers 32
    // to 63, mask2 covers 64 to 95, and mask3 uses only its bits 0 to 2 for indices 96 to 98.
    // Starting at -1 (all bits set) means "use every default" until a name is read.
    var mask1 = -1
    var mask2 = -1
    var mask3 = -1

    // Expects the next token to open an object. A JSON null or any other token makes beginObject
    // throw, so a nullable top-level value has to go through nullSafe().
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next name against the prepared options and returns its index, or
      // -1 for a name that is not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // An unknown name is not an error. skipValue consumes the whole value, including any
          // nested object or array, so the next loop turn starts at the following name.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null still clears the bit on the next line. The property therefore
          // receives null instead of its declared default, which differs from leaving the name out
          // entirely.
          titolare = stringAdapter.fromJson(reader)
          // 0xfffffffe has only bit 0 clear, so and-ing it into mask0 clears bit 0 for index 0.
          // For example, {"titolare":"X","fido":1.0} leaves mask0 = -1 and ~1 and ~4 = 0xfffffffa
          // (-6), while the other masks stay -1.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          indirizzoTitolare = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          fido = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          disponibilita = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          scadenza = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          numeroAccount = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          fidoCorrente = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          fidoValido = doubleAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          saldoContabile = doubleAdapter.fromJson(reader)
          // -0x101 is the signed form of 0xfffffeff, that is, every bit set except bit 8, so index
          // 8 clears bit 8 of mask0. From here on, the masks are written as negative literals
          // instead of calls to toInt().
          mask0 = mask0 and -0x101
        }
        9 -> {
          saldoEccezionale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -0x201
        }
        10 -> {
          saldoOverline = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -0x401
        }
        11 -> {
          saldoRitardo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -0x801
        }
        12 -> {
          tassoInteresse = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -0x1001
        }
        13 -> {
          saldoInteresse = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -0x2001
        }
        14 -> {
          codiceStatement = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x4001
        }
        15 -> {
          codiceProdotto = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x8001
        }
        16 -> {
          iban = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x10001
        }
        17 -> {
          descrizioneConto = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x20001
        }
        18 -> {
          idReferenza = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x40001
        }
        19 -> {
          bloccoLetteraRitardo = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x80001
        }
        20 -> {
          codiceIndirizzo = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x100001
        }
        21 -> {
          citta = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x200001
        }
        22 -> {
          provincia = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x400001
        }
        23 -> {
          codicePostale = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x800001
        }
        24 -> {
          codicePaese = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x1000001
        }
        25 -> {
          modalitaPagamento = modalitaPagamentoAdapter.fromJson(reader)
          mask0 = mask0 and -0x2000001
        }
        26 -> {
          importoMinimale = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -0x4000001
        }
        27 -> {
          percentualeMinimo = doubleAdapter.fromJson(reader)
          mask0 = mask0 and -0x8000001
        }
        28 -> {
          giornoPagamento = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x10000001
        }
        29 -> {
          dataPagamento = offsetDateTimeAdapter.fromJson(reader)
          mask0 = mask0 and -0x20000001
        }
        30 -> {
          giornoCiclo = stringAdapter.fromJson(reader)
          mask0 = mask0 and -0x40000001
        }
        31 -> {
          dataCiclo = offsetDateTimeAdapter.fromJson(reader)
          // Index 31 is the last bit of mask0. 0x7fffffff clears bit 31, the sign bit, and already
          // fits in an Int without a conversion.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          dataProssimoCiclo = offsetDateTimeAdapter.fromJson(reader)
          // Index 32 starts the second mask: 32 - 32 = 0, so bit 0 of mask1 is cleared with the
          // same 0xfffffffe pattern used for index 0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          idRelazione = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          codiceStato = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          ragioneStato = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          contoGarantito = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          codProdottoAggiuntivo = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          ibanAggiuntivo = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          descrizioneAggiuntiva = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          idReferenzaAggiuntivo = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x101
        }
        41 -> {
          filialeEmittente = integerAdapter.fromJson(reader)
          // Index 41 is bit 9 of mask1 (41 - 32). -0x201 is every bit set except 0x200, which is
          // bit 9.
          mask1 = mask1 and -0x201
        }
        42 -> {
          filiale = integerAdapter.fromJson(reader)
          mask1 = mask1 and -0x401
        }
        43 -> {
          meseGratuito = integerAdapter.fromJson(reader)
          mask1 = mask1 and -0x801
        }
        44 -> {
          dataPagamentoGratuito = offsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and -0x1001
        }
        45 -> {
          giorniPrimaPagamento = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x2001
        }
        46 -> {
          giornoScadenzaPagamento = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x4001
        }
        47 -> {
          taeg = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x8001
        }
        48 -> {
          modoPagamento = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x10001
        }
        49 -> {
          tipoAccount = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x20001
        }
        50 -> {
          abilitazioneEmail = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x40001
        }
        51 -> {
          idControlloAccount = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x80001
        }
        52 -> {
          tipoCarta = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x100001
        }
        53 -> {
          numeroRegistrazione = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x200001
        }
        54 -> {
          dataInvioCarta = offsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and -0x400001
        }
        55 -> {
          quotaAssociative = doubleAdapter.fromJson(reader)
          mask1 = mask1 and -0x800001
        }
        56 -> {
          quotaAssociativeAnnuale = doubleAdapter.fromJson(reader)
          mask1 = mask1 and -0x1000001
        }
        57 -> {
          quotaAssociativeRinnovo = doubleAdapter.fromJson(reader)
          mask1 = mask1 and -0x2000001
        }
        58 -> {
          dataConsegnaCarta = offsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and -0x4000001
        }
        59 -> {
          dataInizioUtilizzoCarta = offsetDateTimeAdapter.fromJson(reader)
          mask1 = mask1 and -0x8000001
        }
        60 -> {
          pan = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x10000001
        }
        61 -> {
          tipoProdotto = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x20000001
        }
        62 -> {
          tipoCartaCentro = stringAdapter.fromJson(reader)
          mask1 = mask1 and -0x40000001
        }
        63 -> {
          dataRilievoCarta = offsetDateTimeAdapter.fromJson(reader)
          // Index 63 is bit 31 of mask1, the last bit of the second mask.
          mask1 = mask1 and 0x7fffffff
        }
        64 -> {
          statoProduzioneCarta = statoProduzioneCartaAdapter.fromJson(reader)
          // Index 64 moves to mask2 bit 0 (64 - 64). It is the first enum-typed value handled in
          // this mask.
          mask2 = mask2 and 0xfffffffe.toInt()
        }
        65 -> {
          dataRistampoCarta = offsetDateTimeAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffd.toInt()
        }
        66 -> {
          statoRistampoCarta = statoRistampoCartaAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffb.toInt()
        }
        67 -> {
          panCartaRiampiazzata = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffff7.toInt()
        }
        68 -> {
          panCartaPrecedente = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffef.toInt()
        }
        69 -> {
          dataRichiestaRilievoCarta = offsetDateTimeAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffdf.toInt()
        }
        70 -> {
          dataScadenza = offsetDateTimeAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffbf.toInt()
        }
        71 -> {
          statoCarta = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffff7f.toInt()
        }
        72 -> {
          ragioneStatoCarta = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x101
        }
        73 -> {
          idReferenzaCarta = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x201
        }
        74 -> {
          lineaRilievo1 = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x401
        }
        75 -> {
          lineaRilievo2 = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x801
        }
        76 -> {
          imballaggio = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x1001
        }
        77 -> {
          contactless = contactlessAdapter.fromJson(reader)
          mask2 = mask2 and -0x2001
        }
        78 -> {
          flagImpresso = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x4001
        }
        79 -> {
          codiceFedelta = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x8001
        }
        80 -> {
          motivazioneRifiuto = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x10001
        }
        81 -> {
          socio = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x20001
        }
        82 -> {
          bonus = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x40001
        }
        83 -> {
          filialeInvio = integerAdapter.fromJson(reader)
          mask2 = mask2 and -0x80001
        }
        84 -> {
          tipo3DSecure = tipo3DSecureAdapter.fromJson(reader)
          mask2 = mask2 and -0x100001
        }
        85 -> {
          idContratto = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x200001
        }
        86 -> {
          dataFirmaContratto = offsetDateTimeAdapter.fromJson(reader)
          mask2 = mask2 and -0x400001
        }
        87 -> {
          idApplicazione = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x800001
        }
        88 -> {
          modalitaInvio = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x1000001
        }
        89 -> {
          modalitaInvioPIN = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x2000001
        }
        90 -> {
          titolareCarta1 = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x4000001
        }
        91 -> {
          titolareCarta2 = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x8000001
        }
        92 -> {
          titolareCarta3 = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x10000001
        }
        93 -> {
          aliasCarta = stringAdapter.fromJson(reader)
          mask2 = mask2 and -0x20000001
        }
        94 -> {
          dataInvioPIN = offsetDateTimeAdapter.fromJson(reader)
          mask2 = mask2 and -0x40000001
        }
        95 -> {
          statoInvioPIN = statoInvioPINAdapter.fromJson(reader)
          // Index 95 is bit 31 of mask2, the last index that mask can hold.
          mask2 = mask2 and 0x7fffffff
        }
        96 -> {
          idRelazioneCombo = stringAdapter.fromJson(reader)
          // Indices 96 to 98 fall in mask3 as bits 0 to 2. Its remaining 29 bits stay set, and
          // those bits match no property.
          mask3 = mask3 and 0xfffffffe.toInt()
        }
        97 -> {
          cardStock = stringAdapter.fromJson(reader)
          mask3 = mask3 and 0xfffffffd.toInt()
        }
        98 -> {
          limiti = limitiAdapter.fromJson(reader)
          // Index 98 clears bit 2 of mask3. If limiti is the only one of these three names
          // present, mask3 ends as -1 and ~4 = -5.
          mask3 = mask3 and 0xfffffffb.toInt()
        }
      }
    }
    // Closing the object after the loop consumes the end token, which leaves the reader positioned
    // after this object for the caller. This is needed when the object is nested inside an array
    // or another object.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<DatiGeneraliCarteDB> = this.constructorRef ?:
        DatiGeneraliCarteDB::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, OffsetDateTime::class.java,
          String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
          Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java,
          DatiGeneraliCarteDB.ModalitaPagamento::class.java, Double::class.javaObjectType,
          Double::class.javaObjectType, String::class.java, OffsetDateTime::class.java, String::class.java,
          OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
          Int::class.javaObjectType, OffsetDateTime::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, OffsetDateTime::class.java,
          Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
          OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
          String::class.java, OffsetDateTime::class.java,
          DatiGeneraliCarteDB.StatoProduzioneCarta::class.java, OffsetDateTime::class.java,
          DatiGeneraliCarteDB.StatoRistampoCarta::class.java, String::class.java, String::class.java,
          OffsetDateTime::class.java, OffsetDateTime::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          DatiGeneraliCarteDB.Contactless::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
          DatiGeneraliCarteDB.Tipo3DSecure::class.java, String::class.java, OffsetDateTime::class.java,
          String::class.java, String::class.java, String::class.java, String::class.java,
          String::class.java, String::class.java, String::class.java, OffsetDateTime::class.java,
          DatiGeneraliCarteDB.StatoInvioPIN::class.java, String::class.java, String::class.java,
          List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The constructor looked up above takes the 99 property types in options order, then four
    // primitive Int masks, then Moshi's DEFAULT_CONSTRUCTOR_MARKER type. A type or count mismatch
    // makes getDeclaredConstructor throw on the first decode. Here the values are passed
    // positionally in that same order, followed by the masks and a null marker argument. Any bit
    // still set tells the constructor to ignore the passed null and apply that property's default.
    // Reordering any argument silently assigns values to the wrong properties when the types
    // match.
    return localConstructor.newInstance(
        titolare,
        indirizzoTitolare,
        fido,
        disponibilita,
        scadenza,
        numeroAccount,
        fidoCorrente,
        fidoValido,
        saldoContabile,
        saldoEccezionale,
        saldoOverline,
        saldoRitardo,
        tassoInteresse,
        saldoInteresse,
        codiceStatement,
        codiceProdotto,
        iban,
        descrizioneConto,
        idReferenza,
        bloccoLetteraRitardo,
        codiceIndirizzo,
        citta,
        provincia,
        codicePostale,
        codicePaese,
        modalitaPagamento,
        importoMinimale,
        percentualeMinimo,
        giornoPagamento,
        dataPagamento,
        giornoCiclo,
        dataCiclo,
        dataProssimoCiclo,
        idRelazione,
        codiceStato,
        ragioneStato,
        contoGarantito,
        codProdottoAggiuntivo,
        ibanAggiuntivo,
        descrizioneAggiuntiva,
        idReferenzaAggiuntivo,
        filialeEmittente,
        filiale,
        meseGratuito,
        dataPagamentoGratuito,
        giorniPrimaPagamento,
        giornoScadenzaPagamento,
        taeg,
        modoPagamento,
        tipoAccount,
        abilitazioneEmail,
        idControlloAccount,
        tipoCarta,
        numeroRegistrazione,
        dataInvioCarta,
        quotaAssociative,
        quotaAssociativeAnnuale,
        quotaAssociativeRinnovo,
        dataConsegnaCarta,
        dataInizioUtilizzoCarta,
        pan,
        tipoProdotto,
        tipoCartaCentro,
        dataRilievoCarta,
        statoProduzioneCarta,
        dataRistampoCarta,
        statoRistampoCarta,
        panCartaRiampiazzata,
        panCartaPrecedente,
        dataRichiestaRilievoCarta,
        dataScadenza,
        statoCarta,
        ragioneStatoCarta,
        idReferenzaCarta,
        lineaRilievo1,
        lineaRilievo2,
        imballaggio,
        contactless,
        flagImpresso,
        codiceFedelta,
        motivazioneRifiuto,
        socio,
        bonus,
        filialeInvio,
        tipo3DSecure,
        idContratto,
        dataFirmaContratto,
        idApplicazione,
        modalitaInvio,
        modalitaInvioPIN,
        titolareCarta1,
        titolareCarta2,
        titolareCarta3,
        aliasCarta,
        dataInvioPIN,
        statoInvioPIN,
        idRelazioneCombo,
        cardStock,
        limiti,
        mask0,
        mask1,
        mask2,
        mask3,
        null
    )
  }

  /**
   * Writes every property of a non-null value as one JSON object. Nothing is skipped here, but
   * JsonWriter drops a name whose value is null unless serializeNulls is enabled on the writer, so
   * output size depends on both the data and the writer settings.
   */
  override fun toJson(writer: JsonWriter, value: DatiGeneraliCarteDB?) {
    if (value == null) {
      // A null top-level value is refused with an exception rather than written as JSON null.
      // Callers that need null output must wrap the adapter in nullSafe(), as the message says.
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Names are written in the same order as the options table. A maintainer adding a property
    // should add it here at the matching position so encoding stays symmetric with decoding.
    writer.beginObject()
    writer.name("titolare")
    // Each property is handed to the delegate for its declared type, the same instance that
    // decodes it in fromJson. A round trip through toJson and fromJson therefore uses one adapter
    // per type in both directions.
    stringAdapter.toJson(writer, value.titolare)
    writer.name("indirizzoTitolare")
    stringAdapter.toJson(writer, value.indirizzoTitolare)
    writer.name("fido")
    doubleAdapter.toJson(writer, value.fido)
    writer.name("disponibilita")
    doubleAdapter.toJson(writer, value.disponibilita)
    writer.name("scadenza")
    offsetDateTimeAdapter.toJson(writer, value.scadenza)
    writer.name("numeroAccount")
    stringAdapter.toJson(writer, value.numeroAccount)
    writer.name("fidoCorrente")
    doubleAdapter.toJson(writer, value.fidoCorrente)
    writer.name("fidoValido")
    doubleAdapter.toJson(writer, value.fidoValido)
    writer.name("saldoContabile")
    doubleAdapter.toJson(writer, value.saldoContabile)
    writer.name("saldoEccezionale")
    doubleAdapter.toJson(writer, value.saldoEccezionale)
    writer.name("saldoOverline")
    doubleAdapter.toJson(writer, value.saldoOverline)
    writer.name("saldoRitardo")
    doubleAdapter.toJson(writer, value.saldoRitardo)
    writer.name("tassoInteresse")
    doubleAdapter.toJson(writer, value.tassoInteresse)
    writer.name("saldoInteresse")
    doubleAdapter.toJson(writer, value.saldoInteresse)
    writer.name("codiceStatement")
    stringAdapter.toJson(writer, value.codiceStatement)
    writer.name("codiceProdotto")
    stringAdapter.toJson(writer, value.codiceProdotto)
    writer.name("iban")
    stringAdapter.toJson(writer, value.iban)
    writer.name("descrizioneConto")
    stringAdapter.toJson(writer, value.descrizioneConto)
    writer.name("idReferenza")
    stringAdapter.toJson(writer, value.idReferenza)
    writer.name("bloccoLetteraRitardo")
    stringAdapter.toJson(writer, value.bloccoLetteraRitardo)
    writer.name("codiceIndirizzo")
    stringAdapter.toJson(writer, value.codiceIndirizzo)
    writer.name("citta")
    stringAdapter.toJson(writer, value.citta)
    writer.name("provincia")
    stringAdapter.toJson(writer, value.provincia)
    writer.name("codicePostale")
    stringAdapter.toJson(writer, value.codicePostale)
    writer.name("codicePaese")
    stringAdapter.toJson(writer, value.codicePaese)
    writer.name("modalitaPagamento")
    // Enum properties are encoded by their own per-type delegates, so the JSON text of a constant
    // comes from whatever adapter Moshi resolved for that enum, not from this class.
    modalitaPagamentoAdapter.toJson(writer, value.modalitaPagamento)
    writer.name("importoMinimale")
    doubleAdapter.toJson(writer, value.importoMinimale)
    writer.name("percentualeMinimo")
    doubleAdapter.toJson(writer, value.percentualeMinimo)
    writer.name("giornoPagamento")
    stringAdapter.toJson(writer, value.giornoPagamento)
    writer.name("dataPagamento")
    offsetDateTimeAdapter.toJson(writer, value.dataPagamento)
    writer.name("giornoCiclo")
    stringAdapter.toJson(writer, value.giornoCiclo)
    writer.name("dataCiclo")
    offsetDateTimeAdapter.toJson(writer, value.dataCiclo)
    writer.name("dataProssimoCiclo")
    offsetDateTimeAdapter.toJson(writer, value.dataProssimoCiclo)
    writer.name("idRelazione")
    stringAdapter.toJson(writer, value.idRelazione)
    writer.name("codiceStato")
    stringAdapter.toJson(writer, value.codiceStato)
    writer.name("ragioneStato")
    stringAdapter.toJson(writer, value.ragioneStato)
    writer.name("contoGarantito")
    stringAdapter.toJson(writer, value.contoGarantito)
    writer.name("codProdottoAggiuntivo")
    stringAdapter.toJson(writer, value.codProdottoAggiuntivo)
    writer.name("ibanAggiuntivo")
    stringAdapter.toJson(writer, value.ibanAggiuntivo)
    writer.name("descrizioneAggiuntiva")
    stringAdapter.toJson(writer, value.descrizioneAggiuntiva)
    writer.name("idReferenzaAggiuntivo")
    stringAdapter.toJson(writer, value.idReferenzaAggiuntivo)
    writer.name("filialeEmittente")
    // The Int properties reuse integerAdapter, so they are written as JSON numbers.
    integerAdapter.toJson(writer, value.filialeEmittente)
    writer.name("filiale")
    integerAdapter.toJson(writer, value.filiale)
    writer.name("meseGratuito")
    integerAdapter.toJson(writer, value.meseGratuito)
    writer.name("dataPagamentoGratuito")
    offsetDateTimeAdapter.toJson(writer, value.dataPagamentoGratuito)
    writer.name("giorniPrimaPagamento")
    stringAdapter.toJson(writer, value.giorniPrimaPagamento)
    writer.name("giornoScadenzaPagamento")
    stringAdapter.toJson(writer, value.giornoScadenzaPagamento)
    writer.name("taeg")
    stringAdapter.toJson(writer, value.taeg)
    writer.name("modoPagamento")
    stringAdapter.toJson(writer, value.modoPagamento)
    writer.name("tipoAccount")
    stringAdapter.toJson(writer, value.tipoAccount)
    writer.name("abilitazioneEmail")
    stringAdapter.toJson(writer, value.abilitazioneEmail)
    writer.name("idControlloAccount")
    stringAdapter.toJson(writer, value.idControlloAccount)
    writer.name("tipoCarta")
    stringAdapter.toJson(writer, value.tipoCarta)
    writer.name("numeroRegistrazione")
    stringAdapter.toJson(writer, value.numeroRegistrazione)
    writer.name("dataInvioCarta")
    // Date properties all go through offsetDateTimeAdapter, so their text format is set by the
    // adapter registered with Moshi and is the same format that fromJson expects to read back.
    offsetDateTimeAdapter.toJson(writer, value.dataInvioCarta)
    writer.name("quotaAssociative")
    doubleAdapter.toJson(writer, value.quotaAssociative)
    writer.name("quotaAssociativeAnnuale")
    doubleAdapter.toJson(writer, value.quotaAssociativeAnnuale)
    writer.name("quotaAssociativeRinnovo")
    doubleAdapter.toJson(writer, value.quotaAssociativeRinnovo)
    writer.name("dataConsegnaCarta")
    offsetDateTimeAdapter.toJson(writer, value.dataConsegnaCarta)
    writer.name("dataInizioUtilizzoCarta")
    offsetDateTimeAdapter.toJson(writer, value.dataInizioUtilizzoCarta)
    writer.name("pan")
    stringAdapter.toJson(writer, value.pan)
    writer.name("tipoProdotto")
    stringAdapter.toJson(writer, value.tipoProdotto)
    writer.name("tipoCartaCentro")
    stringAdapter.toJson(writer, value.tipoCartaCentro)
    writer.name("dataRilievoCarta")
    offsetDateTimeAdapter.toJson(writer, value.dataRilievoCarta)
    writer.name("statoProduzioneCarta")
    // statoProduzioneCarta, statoRistampoCarta, contactless, tipo3DSecure and statoInvioPIN each
    // use the enum delegate built for their type in the fields above.
    statoProduzioneCartaAdapter.toJson(writer, value.statoProduzioneCarta)
    writer.name("dataRistampoCarta")
    offsetDateTimeAdapter.toJson(writer, value.dataRistampoCarta)
    writer.name("statoRistampoCarta")
    statoRistampoCartaAdapter.toJson(writer, value.statoRistampoCarta)
    writer.name("panCartaRiampiazzata")
    stringAdapter.toJson(writer, value.panCartaRiampiazzata)
    writer.name("panCartaPrecedente")
    stringAdapter.toJson(writer, value.panCartaPrecedente)
    writer.name("dataRichiestaRilievoCarta")
    offsetDateTimeAdapter.toJson(writer, value.dataRichiestaRilievoCarta)
    writer.name("dataScadenza")
    offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
    writer.name("statoCarta")
    stringAdapter.toJson(writer, value.statoCarta)
    writer.name("ragioneStatoCarta")
    stringAdapter.toJson(writer, value.ragioneStatoCarta)
    writer.name("idReferenzaCarta")
    stringAdapter.toJson(writer, value.idReferenzaCarta)
    writer.name("lineaRilievo1")
    stringAdapter.toJson(writer, value.lineaRilievo1)
    writer.name("lineaRilievo2")
    stringAdapter.toJson(writer, value.lineaRilievo2)
    writer.name("imballaggio")
    stringAdapter.toJson(writer, value.imballaggio)
    writer.name("contactless")
    contactlessAdapter.toJson(writer, value.contactless)
    writer.name("flagImpresso")
    stringAdapter.toJson(writer, value.flagImpresso)
    writer.name("codiceFedelta")
    stringAdapter.toJson(writer, value.codiceFedelta)
    writer.name("motivazioneRifiuto")
    stringAdapter.toJson(writer, value.motivazioneRifiuto)
    writer.name("socio")
    stringAdapter.toJson(writer, value.socio)
    writer.name("bonus")
    stringAdapter.toJson(writer, value.bonus)
    writer.name("filialeInvio")
    integerAdapter.toJson(writer, value.filialeInvio)
    writer.name("tipo3DSecure")
    tipo3DSecureAdapter.toJson(writer, value.tipo3DSecure)
    writer.name("idContratto")
    stringAdapter.toJson(writer, value.idContratto)
    writer.name("dataFirmaContratto")
    offsetDateTimeAdapter.toJson(writer, value.dataFirmaContratto)
    writer.name("idApplicazione")
    stringAdapter.toJson(writer, value.idApplicazione)
    writer.name("modalitaInvio")
    stringAdapter.toJson(writer, value.modalitaInvio)
    writer.name("modalitaInvioPIN")
    stringAdapter.toJson(writer, value.modalitaInvioPIN)
    writer.name("titolareCarta1")
    stringAdapter.toJson(writer, value.titolareCarta1)
    writer.name("titolareCarta2")
    stringAdapter.toJson(writer, value.titolareCarta2)
    writer.name("titolareCarta3")
    stringAdapter.toJson(writer, value.titolareCarta3)
    writer.name("aliasCarta")
    stringAdapter.toJson(writer, value.aliasCarta)
    writer.name("dataInvioPIN")
    offsetDateTimeAdapter.toJson(writer, value.dataInvioPIN)
    writer.name("statoInvioPIN")
    statoInvioPINAdapter.toJson(writer, value.statoInvioPIN)
    writer.name("idRelazioneCombo")
    stringAdapter.toJson(writer, value.idRelazioneCombo)
    writer.name("cardStock")
    stringAdapter.toJson(writer, value.cardStock)
    writer.name("limiti")
    // The list goes through the parameterized List<Limiti> delegate, which writes a JSON array and
    // encodes each element with Moshi's adapter for Limiti.
    limitiAdapter.toJson(writer, value.limiti)
    // Closes the object opened by beginObject. The writer must see matching begin and end calls,
    // so an exception from any delegate above leaves the object unclosed.
    writer.endObject()
  }
}
