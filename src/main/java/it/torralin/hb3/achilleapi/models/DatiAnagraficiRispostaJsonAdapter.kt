/*
 * Converts between JSON objects and DatiAnagraficiRisposta instances with Moshi, covering 82 named
 * properties. Reading matches each incoming name against a fixed options table and decodes its
 * value with a per-type delegate adapter taken from the Moshi instance at construction. It also
 * records which properties were present in three bit masks. The collected values and the masks are
 * passed by reflection to the Kotlin default-arguments constructor, so absent properties take
 * their declared defaults. Writing emits every property in the same fixed order through the same
 * delegates, and the looked-up constructor is cached in a volatile field shared by all calls.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Delegate adapters are resolved once, in the constructor, from the supplied Moshi. Creating this
 * adapter fails if Moshi cannot supply an adapter for one of the nested model types below. One
 * adapter per distinct Java type is reused by every property of that type.
 */
class DatiAnagraficiRispostaJsonAdapter(moshi: Moshi) : JsonAdapter<DatiAnagraficiRisposta>() {
  /**
   * The position of each name here is the index selectName returns. That index must stay aligned
   * with the when branches in fromJson, the bit cleared for it and the argument order of the
   * constructor call. For example, "partitaIVA" sits at index 32, so it is case 32 and bit 0 of
   * mask1. Inserting a name anywhere but at the end shifts every later index.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ndg", "codiceFiscale",
      "naturaGiuridica", "intestazione", "numeroCointestatari", "codiceStatoCivile",
      "descrizioneStatoCivile", "infoNascita", "residenzaLegale",
      "domiciliazioneAmministrativa", "documento", "attivitaEconomica", "telefono", "infoCCIAA",
      "cittadinanzaResidenza", "agenzia", "statusElemento", "descrizioneSAEAlternativo",
      "descrizioneRAEAlternativo", "descrizioneResidenzaValutaria", "descrizioneIndicativoSocio",
      "descrizioneTipoGruppo", "descrizioneIndicativoMarketing", "notaStatus", "descrizioneLingua",
      "codiceABI", "fatturazione", "matricolaFunzionario", "dataCensimento",
      "dataUltimaVariazioneAnagrafica", "residenzaTitolare", "centraleRischi", "partitaIVA",
      "numeroCellulare", "email", "numeroFax", "ateco", "descrizioneAteco", "tabellaPrivacy",
      "numeroCellulareAlternativo", "emailAlternativo", "numeroTelefonoAlternativo", "sitoInternet",
      "codiceProfessione", "descrizioneProfessione", "dataScadenzaDocumento", "numeroAddetti",
      "flagClientePotenziale", "codiceAppellativo", "descrizioneAppellativo",
      "titoloNonAccademico", "titoloAccademico", "tipoDipendente", "descrizioneTipoDipendente",
      "matricolaDipendente", "indicativoCapoConvenzione", "codiceConvenzione",
      "indicativoCapoGruppo", "codiceGruppo", "codiceSegmento", "datiAggiuntiObbligatori",
      "datiAggiuntivis", "allineaIntestazione", "indicativoNormalizzazioneResidenza",
      "esitoNormalizzazioneResidenza", "indicativoNormalizzazioneDomicilio",
      "esitoNormalizzazioneDomicilio", "indicativoSocietaConstituenda", "codiceTAE",
      "descrizioneTAE", "flagValidazione", "ndgOperatore", "intestazioneOperatore",
      "dataUltimaVariazione", "flagGenerici", "ndgOperatorePws", "moduloAdobe",
      "intestazioneAnagrafica", "statusAnagrafico1", "statusAnagrafico2",
      "reteAssociataNaturaGiuridica", "filialeMadre")

    /**
     * Uses the boxed Long type so a null value can be held. It is shared by ndg, centraleRischi,
     * ndgOperatore and ndgOperatorePws. The trailing name argument is only the property name given
     * to the lookup, not a limit on where the adapter is used.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "ndg")

    /**
     * One String adapter serves every text property. Its result is stored in a nullable local like
     * all the others.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceFiscale")

    /**
     * From here on, each nested model adapter serves a single property, except
     * indirizzoDatiAnagraficiAdapter and infoTitoloAdapter, which are each shared by two.
     */
    private val naturaGiuridicaAdapter: JsonAdapter<NaturaGiuridica> = moshi.adapter(NaturaGiuridica::class.java, emptySet(), "naturaGiuridica")

    private val intestazioneAdapter: JsonAdapter<Intestazione> = moshi.adapter(Intestazione::class.java, emptySet(), "intestazione")

    /**
     * Uses the boxed Integer type. It is shared by numeroCointestatari, codiceABI,
     * codiceAppellativo, indicativoCapoConvenzione, codiceConvenzione, indicativoCapoGruppo,
     * codiceGruppo and filialeMadre.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "numeroCointestatari")

    private val infoNascitaAdapter: JsonAdapter<InfoNascita> = moshi.adapter(InfoNascita::class.java, emptySet(), "infoNascita")

    /**
     * Reused for both residenzaLegale (index 8) and residenzaTitolare (index 30), which share the
     * IndirizzoDatiAnagrafici type.
     */
    private val indirizzoDatiAnagraficiAdapter: JsonAdapter<IndirizzoDatiAnagrafici> = moshi.adapter(IndirizzoDatiAnagrafici::class.java, emptySet(), "residenzaLegale")

    private val domiciliazioneAmministrativaAdapter: JsonAdapter<DomiciliazioneAmministrativa> = moshi.adapter(DomiciliazioneAmministrativa::class.java, emptySet(), "domiciliazioneAmministrativa")

    private val documentoAdapter: JsonAdapter<Documento> = moshi.adapter(Documento::class.java, emptySet(), "documento")

    private val attivitaEconomicaAdapter: JsonAdapter<AttivitaEconomica> = moshi.adapter(AttivitaEconomica::class.java, emptySet(), "attivitaEconomica")

    private val telefonoAdapter: JsonAdapter<Telefono> = moshi.adapter(Telefono::class.java, emptySet(), "telefono")

    private val infoCCIAAAdapter: JsonAdapter<InfoCCIAA> = moshi.adapter(InfoCCIAA::class.java, emptySet(), "infoCCIAA")

    private val cittadinanzaResidenzaAdapter: JsonAdapter<CittadinanzaResidenza> = moshi.adapter(CittadinanzaResidenza::class.java, emptySet(), "cittadinanzaResidenza")

    private val agenziaAdapter: JsonAdapter<Agenzia> = moshi.adapter(Agenzia::class.java, emptySet(), "agenzia")

    private val statusElementoAdapter: JsonAdapter<StatusElemento> = moshi.adapter(StatusElemento::class.java, emptySet(), "statusElemento")

    private val notaStatusAdapter: JsonAdapter<NotaStatus> = moshi.adapter(NotaStatus::class.java, emptySet(), "notaStatus")

    private val fatturazioneAdapter: JsonAdapter<Fatturazione> = moshi.adapter(Fatturazione::class.java, emptySet(), "fatturazione")

    /**
     * Types.newParameterizedType keeps the element type ElementoPrivacy. Moshi therefore resolves
     * a list adapter that decodes each element as ElementoPrivacy rather than as a raw List.
     */
    private val listOfElementoPrivacyAdapter: JsonAdapter<List<ElementoPrivacy>> = moshi.adapter(Types.newParameterizedType(List::class.java, ElementoPrivacy::class.java), emptySet(), "tabellaPrivacy")

    /**
     * Uses the boxed Boolean type. It is shared by flagClientePotenziale, datiAggiuntiObbligatori,
     * indicativoSocietaConstituenda and flagValidazione.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "flagClientePotenziale")

    /**
     * Reused for both titoloNonAccademico and titoloAccademico.
     */
    private val infoTitoloAdapter: JsonAdapter<InfoTitolo> = moshi.adapter(InfoTitolo::class.java, emptySet(), "titoloNonAccademico")

    /**
     * Built the same way as the tabellaPrivacy adapter, but for DatiAggiuntivi elements. Only the
     * declared Kotlin type marks this list as nullable.
     */
    private val nullableListOfDatiAggiuntiviAdapter: JsonAdapter<List<DatiAggiuntivi>?> = moshi.adapter(Types.newParameterizedType(List::class.java, DatiAggiuntivi::class.java), emptySet(), "datiAggiuntivis")

    private val flagGenericiAdapter: JsonAdapter<FlagGenerici> = moshi.adapter(FlagGenerici::class.java, emptySet(), "flagGenerici")

    @Volatile
    private var constructorRef: Constructor<DatiAnagraficiRisposta>? = null

  /**
   * Reads one JSON object in three phases. First it collects values into locals while clearing
   * presence bits, then it closes the object, then it invokes the default-arguments constructor
   * with the 82 values, the three masks and a null marker. Input property order does not matter,
   * and a name seen twice keeps its last value. Unknown names are skipped. An empty object yields
   * an instance built entirely from defaults, since every mask stays -1.
   */
  override fun fromJson(reader: JsonReader): DatiAnagraficiRisposta {
    // Each local starts null and stays null when its property is missing. The constructor then
    // ignores that null because the matching mask bit is still set, and uses the declared default
    // instead.
    var ndg: Long? = null
    var codiceFiscale: String? = null
    var naturaGiuridica: NaturaGiuridica? = null
    var intestazione: Intestazione? = null
    var numeroCointestatari: Int? = null
    var codiceStatoCivile: String? = null
    var descrizioneStatoCivile: String? = null
    var infoNascita: InfoNascita? = null
    var residenzaLegale: IndirizzoDatiAnagrafici? = null
    var domiciliazioneAmministrativa: DomiciliazioneAmministrativa? = null
    var documento: Documento? = null
    var attivitaEconomica: AttivitaEconomica? = null
    var telefono: Telefono? = null
    var infoCCIAA: InfoCCIAA? = null
    var cittadinanzaResidenza: CittadinanzaResidenza? = null
    var agenzia: Agenzia? = null
    var statusElemento: StatusElemento? = null
    var descrizioneSAEAlternativo: String? = null
    var descrizioneRAEAlternativo: String? = null
    var descrizioneResidenzaValutaria: String? = null
    var descrizioneIndicativoSocio: String? = null
    var descrizioneTipoGruppo: String? = null
    var descrizioneIndicativoMarketing: String? = null
    var notaStatus: NotaStatus? = null
    var descrizioneLingua: String? = null
    var codiceABI: Int? = null
    var fatturazione: Fatturazione? = null
    var matricolaFunzionario: String? = null
    var dataCensimento: String? = null
    var dataUltimaVariazioneAnagrafica: String? = null
    var residenzaTitolare: IndirizzoDatiAnagrafici? = null
    var centraleRischi: Long? = null
    var partitaIVA: String? = null
    var numeroCellulare: String? = null
    var email: String? = null
    var numeroFax: String? = null
    var ateco: String? = null
    var descrizioneAteco: String? = null
    var tabellaPrivacy: List<ElementoPrivacy>? = null
    var numeroCellulareAlternativo: String? = null
    var emailAlternativo: String? = null
    var numeroTelefonoAlternativo: String? = null
    var sitoInternet: String? = null
    var codiceProfessione: String? = null
    var descrizioneProfessione: String? = null
    var dataScadenzaDocumento: String? = null
    var numeroAddetti: String? = null
    var flagClientePotenziale: Boolean? = null
    var codiceAppellativo: Int? = null
    var descrizioneAppellativo: String? = null
    var titoloNonAccademico: InfoTitolo? = null
    var titoloAccademico: InfoTitolo? = null
    var tipoDipendente: String? = null
    var descrizioneTipoDipendente: String? = null
    var matricolaDipendente: String? = null
    var indicativoCapoConvenzione: Int? = null
    var codiceConvenzione: Int? = null
    var indicativoCapoGruppo: Int? = null
    var codiceGruppo: Int? = null
    var codiceSegmento: String? = null
    var datiAggiuntiObbligatori: Boolean? = null
    var datiAggiuntivis: List<DatiAggiuntivi>? = null
    var allineaIntestazione: String? = null
    var indicativoNormalizzazioneResidenza: String? = null
    var esitoNormalizzazioneResidenza: String? = null
    var indicativoNormalizzazioneDomicilio: String? = null
    var esitoNormalizzazioneDomicilio: String? = null
    var indicativoSocietaConstituenda: Boolean? = null
    var codiceTAE: String? = null
    var descrizioneTAE: String? = null
    var flagValidazione: Boolean? = null
    var ndgOperatore: Long? = null
    var intestazioneOperatore: String? = null
    var dataUltimaVariazione: String? = null
    var flagGenerici: FlagGenerici? = null
    var ndgOperatorePws: Long? = null
    var moduloAdobe: String? = null
    var intestazioneAnagrafica: String? = null
    var statusAnagrafico1: String? = null
    var statusAnagrafico2: String? = null
    var reteAssociataNaturaGiuridica: String? = null
    // filialeMadre is index 81, the last of the 82 properties. The locals above are declared in
    // the same order as options.
    var filialeMadre: Int? = null
    // A set bit means the property was absent and its default value applies
    var mask0: Int = -1
    // Bit i of mask1 stands for property 32 + i, from partitaIVA (bit 0) to
    // indicativoNormalizzazioneResidenza (bit 31).
    var mask1: Int = -1
    // Bit i of mask2 stands for property 64 + i. Only bits 0 to 17 are ever cleared, for
    // esitoNormalizzazioneResidenza through filialeMadre.
    var mask2: Int = -1
    // beginObject requires the next token to open an object. An array, scalar or null at this
    // position makes the reader throw instead of returning an instance.
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName compares the next name against options and returns its index, or -1 when the
      // name is not listed. On -1 the name has not been consumed yet, which is why that branch
      // skips the name before the value.
      when (reader.selectName(options)) {
        // Each branch decodes the value with the delegate for its type and then clears that
        // index's bit. If decoding throws, the exception leaves fromJson and no instance is built.
        0 -> {
          // Whatever the delegate returns, including null, is kept and the bit is still cleared. A
          // property that is present but null therefore reaches the constructor as an explicit
          // value, not as the default.
          ndg = nullableLongAdapter.fromJson(reader)
          // 0xfffffffe is a Long literal because it exceeds Int.MAX_VALUE, and toInt wraps it to
          // -2, which ANDs away bit 0 alone. Every branch n clears bit n mod 32 of mask n / 32 in
          // the same way.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          codiceFiscale = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          naturaGiuridica = naturaGiuridicaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          intestazione = intestazioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          numeroCointestatari = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          codiceStatoCivile = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          descrizioneStatoCivile = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          infoNascita = infoNascitaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          residenzaLegale = indirizzoDatiAnagraficiAdapter.fromJson(reader)
          // Bit 8 of mask0 is 0x100, so the mask is 0xfffffeff. residenzaTitolare at index 30 uses
          // the same delegate but clears its own bit 30.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          domiciliazioneAmministrativa = domiciliazioneAmministrativaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          documento = documentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          attivitaEconomica = attivitaEconomicaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          telefono = telefonoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          infoCCIAA = infoCCIAAAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          cittadinanzaResidenza = cittadinanzaResidenzaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          agenzia = agenziaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          statusElemento = statusElementoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          descrizioneSAEAlternativo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          descrizioneRAEAlternativo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          descrizioneResidenzaValutaria = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          descrizioneIndicativoSocio = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          descrizioneTipoGruppo = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          descrizioneIndicativoMarketing = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          notaStatus = notaStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          descrizioneLingua = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          codiceABI = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          fatturazione = fatturazioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          matricolaFunzionario = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          dataCensimento = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          dataUltimaVariazioneAnagrafica = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          residenzaTitolare = indirizzoDatiAnagraficiAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          centraleRischi = nullableLongAdapter.fromJson(reader)
          // Bit 31 is the sign bit. Its mask 0x7fffffff already fits in Int, so it needs no toInt,
          // and after this step mask0 is non-negative.
          mask0 = mask0 and 0x7fffffff
        }
        // Index 32 moves to mask1 and restarts at bit 0. The same pattern repeats every 32
        // properties.
        32 -> {
          partitaIVA = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          numeroCellulare = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          email = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          numeroFax = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          ateco = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          descrizioneAteco = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          tabellaPrivacy = listOfElementoPrivacyAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        // Worked example: index 39 is bit 39 - 32 = 7 of mask1, whose value is 0x80. So the mask
        // used is 0xffffff7f, which is -1 with only that bit cleared.
        39 -> {
          numeroCellulareAlternativo = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          emailAlternativo = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          numeroTelefonoAlternativo = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          sitoInternet = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          codiceProfessione = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          descrizioneProfessione = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          dataScadenzaDocumento = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          numeroAddetti = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        47 -> {
          flagClientePotenziale = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xffff7fff.toInt()
        }
        48 -> {
          codiceAppellativo = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffeffff.toInt()
        }
        49 -> {
          descrizioneAppellativo = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffdffff.toInt()
        }
        50 -> {
          titoloNonAccademico = infoTitoloAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffbffff.toInt()
        }
        51 -> {
          titoloAccademico = infoTitoloAdapter.fromJson(reader)
          mask1 = mask1 and 0xfff7ffff.toInt()
        }
        52 -> {
          tipoDipendente = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffefffff.toInt()
        }
        53 -> {
          descrizioneTipoDipendente = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffdfffff.toInt()
        }
        54 -> {
          matricolaDipendente = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffbfffff.toInt()
        }
        55 -> {
          indicativoCapoConvenzione = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xff7fffff.toInt()
        }
        56 -> {
          codiceConvenzione = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfeffffff.toInt()
        }
        57 -> {
          indicativoCapoGruppo = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfdffffff.toInt()
        }
        58 -> {
          codiceGruppo = nullableIntAdapter.fromJson(reader)
          mask1 = mask1 and 0xfbffffff.toInt()
        }
        59 -> {
          codiceSegmento = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xf7ffffff.toInt()
        }
        60 -> {
          datiAggiuntiObbligatori = nullableBooleanAdapter.fromJson(reader)
          mask1 = mask1 and 0xefffffff.toInt()
        }
        // A JSON array of DatiAggiuntivi objects becomes a list here, and bit 61 - 32 = 29 of
        // mask1 (0x20000000) is cleared, giving 0xdfffffff.
        61 -> {
          datiAggiuntivis = nullableListOfDatiAggiuntiviAdapter.fromJson(reader)
          mask1 = mask1 and 0xdfffffff.toInt()
        }
        62 -> {
          allineaIntestazione = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0xbfffffff.toInt()
        }
        63 -> {
          indicativoNormalizzazioneResidenza = stringAdapter.fromJson(reader)
          mask1 = mask1 and 0x7fffffff
        }
        // From index 64 on, the bits go into mask2, starting again at bit 0.
        64 -> {
          esitoNormalizzazioneResidenza = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffe.toInt()
        }
        65 -> {
          indicativoNormalizzazioneDomicilio = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffd.toInt()
        }
        66 -> {
          esitoNormalizzazioneDomicilio = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffffb.toInt()
        }
        67 -> {
          indicativoSocietaConstituenda = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffff7.toInt()
        }
        68 -> {
          codiceTAE = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffef.toInt()
        }
        69 -> {
          descrizioneTAE = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffdf.toInt()
        }
        70 -> {
          flagValidazione = nullableBooleanAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffffbf.toInt()
        }
        71 -> {
          ndgOperatore = nullableLongAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffff7f.toInt()
        }
        72 -> {
          intestazioneOperatore = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffeff.toInt()
        }
        73 -> {
          dataUltimaVariazione = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffdff.toInt()
        }
        74 -> {
          flagGenerici = flagGenericiAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffffbff.toInt()
        }
        75 -> {
          ndgOperatorePws = nullableLongAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffff7ff.toInt()
        }
        76 -> {
          moduloAdobe = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffefff.toInt()
        }
        77 -> {
          intestazioneAnagrafica = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffdfff.toInt()
        }
        78 -> {
          statusAnagrafico1 = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffffbfff.toInt()
        }
        79 -> {
          statusAnagrafico2 = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xffff7fff.toInt()
        }
        80 -> {
          reteAssociataNaturaGiuridica = stringAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffeffff.toInt()
        }
        // Index 81 is the last listed name and maps to bit 81 - 64 = 17 of mask2. That bit is
        // 0x20000, hence the mask 0xfffdffff.
        81 -> {
          filialeMadre = nullableIntAdapter.fromJson(reader)
          mask2 = mask2 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, including nested objects or arrays, so unknown
          // properties of any shape are passed over.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace, leaving the reader positioned after this object for
    // the caller.
    reader.endObject()
    // The parameter list must match the Kotlin default-arguments constructor exactly. It lists the
    // 82 property types in options order, using boxed Java types for Long, Int and Boolean and raw
    // List for both list properties. Then comes one primitive int per 32 properties (three here),
    // and finally the default constructor marker type. Any mismatch makes getDeclaredConstructor
    // throw NoSuchMethodException.
    @Suppress("UNCHECKED_CAST") // Reflection inspects signature
    val localConstructor: Constructor<DatiAnagraficiRisposta> = this.constructorRef ?:
        DatiAnagraficiRisposta::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, NaturaGiuridica::class.java, Intestazione::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java, InfoNascita::class.java,
        IndirizzoDatiAnagrafici::class.java, DomiciliazioneAmministrativa::class.java,
        Documento::class.java, AttivitaEconomica::class.java, Telefono::class.java,
        InfoCCIAA::class.java, CittadinanzaResidenza::class.java, Agenzia::class.java,
        StatusElemento::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, NotaStatus::class.java,
        String::class.java, Int::class.javaObjectType, Fatturazione::class.java, String::class.java,
        String::class.java, String::class.java, IndirizzoDatiAnagrafici::class.java,
        Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, List::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Boolean::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        InfoTitolo::class.java, InfoTitolo::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
        Int::class.javaObjectType, Int::class.javaObjectType, String::class.java,
        Boolean::class.javaObjectType, List::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, String::class.java, Boolean::class.javaObjectType,
        String::class.java, String::class.java, Boolean::class.javaObjectType,
        Long::class.javaObjectType, String::class.java, String::class.java, FlagGenerici::class.java,
        Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also {
      // Stores the constructor for later calls, so the reflective lookup runs only while the field
      // is still null.
      this.constructorRef = it
    }
    // Arguments follow the same index order as options. After the 82 values come mask0, mask1 and
    // mask2, and the trailing null fills the marker slot. For every bit still set, the constructor
    // ignores the passed value and evaluates that parameter's default. Exceptions thrown inside
    // the constructor reach the caller wrapped in InvocationTargetException.
    return localConstructor.newInstance(
        ndg, // 0
        codiceFiscale, // 1
        naturaGiuridica, // 2
        intestazione, // 3
        numeroCointestatari, // 4
        codiceStatoCivile, // 5
        descrizioneStatoCivile, // 6
        infoNascita, // 7
        residenzaLegale, // 8
        domiciliazioneAmministrativa, // 9
        documento, // 10
        attivitaEconomica, // 11
        telefono, // 12
        infoCCIAA, // 13
        cittadinanzaResidenza, // 14
        agenzia, // 15
        statusElemento, // 16
        descrizioneSAEAlternativo, // 17
        descrizioneRAEAlternativo, // 18
        descrizioneResidenzaValutaria, // 19
        descrizioneIndicativoSocio, // 20
        descrizioneTipoGruppo, // 21
        descrizioneIndicativoMarketing, // 22
        notaStatus, // 23
        descrizioneLingua, // 24
        codiceABI, // 25
        fatturazione, // 26
        matricolaFunzionario, // 27
        dataCensimento, // 28
        dataUltimaVariazioneAnagrafica, // 29
        residenzaTitolare, // 30
        centraleRischi, // 31
        partitaIVA, // 32
        numeroCellulare, // 33
        email, // 34
        numeroFax, // 35
        ateco, // 36
        descrizioneAteco, // 37
        tabellaPrivacy, // 38
        numeroCellulareAlternativo, // 39
        emailAlternativo, // 40
        numeroTelefonoAlternativo, // 41
        sitoInternet, // 42
        codiceProfessione, // 43
        descrizioneProfessione, // 44
        dataScadenzaDocumento, // 45
        numeroAddetti, // 46
        flagClientePotenziale, // 47
        codiceAppellativo, // 48
        descrizioneAppellativo, // 49
        titoloNonAccademico, // 50
        titoloAccademico, // 51
        tipoDipendente, // 52
        descrizioneTipoDipendente, // 53
        matricolaDipendente, // 54
        indicativoCapoConvenzione, // 55
        codiceConvenzione, // 56
        indicativoCapoGruppo, // 57
        codiceGruppo, // 58
        codiceSegmento, // 59
        datiAggiuntiObbligatori, // 60
        datiAggiuntivis, // 61
        allineaIntestazione, // 62
        indicativoNormalizzazioneResidenza, // 63
        esitoNormalizzazioneResidenza, // 64
        indicativoNormalizzazioneDomicilio, // 65
        esitoNormalizzazioneDomicilio, // 66
        indicativoSocietaConstituenda, // 67
        codiceTAE, // 68
        descrizioneTAE, // 69
        flagValidazione, // 70
        ndgOperatore, // 71
        intestazioneOperatore, // 72
        dataUltimaVariazione, // 73
        flagGenerici, // 74
        ndgOperatorePws, // 75
        moduloAdobe, // 76
        intestazioneAnagrafica, // 77
        statusAnagrafico1, // 78
        statusAnagrafico2, // 79
        reteAssociataNaturaGiuridica, // 80
        filialeMadre, // 81
        mask0, // mask0
        mask1, // mask1
        mask2, // mask2
        null
    )
  }

  /**
   * Writes one object with all 82 names in options order, each value encoded by the same delegate
   * used for reading. Output read back by fromJson therefore clears the bit of every property.
   */
  override fun toJson(writer: JsonWriter, value: DatiAnagraficiRisposta?) {
    // A null value is rejected before anything is written, so the writer is left untouched.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // No property is skipped when its value is null. Each name is emitted, and the delegate
    // together with the writer's null handling decides what follows it.
    writer.beginObject()
    writer.name("ndg")
    nullableLongAdapter.toJson(writer, value.ndg)
    writer.name("codiceFiscale")
    stringAdapter.toJson(writer, value.codiceFiscale)
    writer.name("naturaGiuridica")
    naturaGiuridicaAdapter.toJson(writer, value.naturaGiuridica)
    writer.name("intestazione")
    intestazioneAdapter.toJson(writer, value.intestazione)
    writer.name("numeroCointestatari")
    nullableIntAdapter.toJson(writer, value.numeroCointestatari)
    writer.name("codiceStatoCivile")
    stringAdapter.toJson(writer, value.codiceStatoCivile)
    writer.name("descrizioneStatoCivile")
    stringAdapter.toJson(writer, value.descrizioneStatoCivile)
    writer.name("infoNascita")
    infoNascitaAdapter.toJson(writer, value.infoNascita)
    writer.name("residenzaLegale")
    indirizzoDatiAnagraficiAdapter.toJson(writer, value.residenzaLegale)
    writer.name("domiciliazioneAmministrativa")
    domiciliazioneAmministrativaAdapter.toJson(writer, value.domiciliazioneAmministrativa)
    writer.name("documento")
    documentoAdapter.toJson(writer, value.documento)
    writer.name("attivitaEconomica")
    attivitaEconomicaAdapter.toJson(writer, value.attivitaEconomica)
    writer.name("telefono")
    telefonoAdapter.toJson(writer, value.telefono)
    writer.name("infoCCIAA")
    infoCCIAAAdapter.toJson(writer, value.infoCCIAA)
    writer.name("cittadinanzaResidenza")
    cittadinanzaResidenzaAdapter.toJson(writer, value.cittadinanzaResidenza)
    writer.name("agenzia")
    agenziaAdapter.toJson(writer, value.agenzia)
    writer.name("statusElemento")
    statusElementoAdapter.toJson(writer, value.statusElemento)
    writer.name("descrizioneSAEAlternativo")
    stringAdapter.toJson(writer, value.descrizioneSAEAlternativo)
    writer.name("descrizioneRAEAlternativo")
    stringAdapter.toJson(writer, value.descrizioneRAEAlternativo)
    writer.name("descrizioneResidenzaValutaria")
    stringAdapter.toJson(writer, value.descrizioneResidenzaValutaria)
    writer.name("descrizioneIndicativoSocio")
    stringAdapter.toJson(writer, value.descrizioneIndicativoSocio)
    writer.name("descrizioneTipoGruppo")
    stringAdapter.toJson(writer, value.descrizioneTipoGruppo)
    writer.name("descrizioneIndicativoMarketing")
    stringAdapter.toJson(writer, value.descrizioneIndicativoMarketing)
    writer.name("notaStatus")
    notaStatusAdapter.toJson(writer, value.notaStatus)
    writer.name("descrizioneLingua")
    stringAdapter.toJson(writer, value.descrizioneLingua)
    writer.name("codiceABI")
    nullableIntAdapter.toJson(writer, value.codiceABI)
    writer.name("fatturazione")
    fatturazioneAdapter.toJson(writer, value.fatturazione)
    writer.name("matricolaFunzionario")
    stringAdapter.toJson(writer, value.matricolaFunzionario)
    writer.name("dataCensimento")
    stringAdapter.toJson(writer, value.dataCensimento)
    writer.name("dataUltimaVariazioneAnagrafica")
    stringAdapter.toJson(writer, value.dataUltimaVariazioneAnagrafica)
    writer.name("residenzaTitolare")
    indirizzoDatiAnagraficiAdapter.toJson(writer, value.residenzaTitolare)
    writer.name("centraleRischi")
    nullableLongAdapter.toJson(writer, value.centraleRischi)
    writer.name("partitaIVA")
    stringAdapter.toJson(writer, value.partitaIVA)
    writer.name("numeroCellulare")
    stringAdapter.toJson(writer, value.numeroCellulare)
    writer.name("email")
    stringAdapter.toJson(writer, value.email)
    writer.name("numeroFax")
    stringAdapter.toJson(writer, value.numeroFax)
    writer.name("ateco")
    stringAdapter.toJson(writer, value.ateco)
    writer.name("descrizioneAteco")
    stringAdapter.toJson(writer, value.descrizioneAteco)
    writer.name("tabellaPrivacy")
    listOfElementoPrivacyAdapter.toJson(writer, value.tabellaPrivacy)
    writer.name("numeroCellulareAlternativo")
    stringAdapter.toJson(writer, value.numeroCellulareAlternativo)
    writer.name("emailAlternativo")
    stringAdapter.toJson(writer, value.emailAlternativo)
    writer.name("numeroTelefonoAlternativo")
    stringAdapter.toJson(writer, value.numeroTelefonoAlternativo)
    writer.name("sitoInternet")
    stringAdapter.toJson(writer, value.sitoInternet)
    writer.name("codiceProfessione")
    stringAdapter.toJson(writer, value.codiceProfessione)
    writer.name("descrizioneProfessione")
    stringAdapter.toJson(writer, value.descrizioneProfessione)
    writer.name("dataScadenzaDocumento")
    stringAdapter.toJson(writer, value.dataScadenzaDocumento)
    writer.name("numeroAddetti")
    stringAdapter.toJson(writer, value.numeroAddetti)
    writer.name("flagClientePotenziale")
    nullableBooleanAdapter.toJson(writer, value.flagClientePotenziale)
    writer.name("codiceAppellativo")
    nullableIntAdapter.toJson(writer, value.codiceAppellativo)
    writer.name("descrizioneAppellativo")
    stringAdapter.toJson(writer, value.descrizioneAppellativo)
    writer.name("titoloNonAccademico")
    infoTitoloAdapter.toJson(writer, value.titoloNonAccademico)
    writer.name("titoloAccademico")
    infoTitoloAdapter.toJson(writer, value.titoloAccademico)
    writer.name("tipoDipendente")
    stringAdapter.toJson(writer, value.tipoDipendente)
    writer.name("descrizioneTipoDipendente")
    stringAdapter.toJson(writer, value.descrizioneTipoDipendente)
    writer.name("matricolaDipendente")
    stringAdapter.toJson(writer, value.matricolaDipendente)
    writer.name("indicativoCapoConvenzione")
    nullableIntAdapter.toJson(writer, value.indicativoCapoConvenzione)
    writer.name("codiceConvenzione")
    nullableIntAdapter.toJson(writer, value.codiceConvenzione)
    writer.name("indicativoCapoGruppo")
    nullableIntAdapter.toJson(writer, value.indicativoCapoGruppo)
    writer.name("codiceGruppo")
    nullableIntAdapter.toJson(writer, value.codiceGruppo)
    writer.name("codiceSegmento")
    stringAdapter.toJson(writer, value.codiceSegmento)
    writer.name("datiAggiuntiObbligatori")
    nullableBooleanAdapter.toJson(writer, value.datiAggiuntiObbligatori)
    writer.name("datiAggiuntivis")
    nullableListOfDatiAggiuntiviAdapter.toJson(writer, value.datiAggiuntivis)
    writer.name("allineaIntestazione")
    stringAdapter.toJson(writer, value.allineaIntestazione)
    writer.name("indicativoNormalizzazioneResidenza")
    stringAdapter.toJson(writer, value.indicativoNormalizzazioneResidenza)
    writer.name("esitoNormalizzazioneResidenza")
    stringAdapter.toJson(writer, value.esitoNormalizzazioneResidenza)
    writer.name("indicativoNormalizzazioneDomicilio")
    stringAdapter.toJson(writer, value.indicativoNormalizzazioneDomicilio)
    writer.name("esitoNormalizzazioneDomicilio")
    stringAdapter.toJson(writer, value.esitoNormalizzazioneDomicilio)
    writer.name("indicativoSocietaConstituenda")
    nullableBooleanAdapter.toJson(writer, value.indicativoSocietaConstituenda)
    writer.name("codiceTAE")
    stringAdapter.toJson(writer, value.codiceTAE)
    writer.name("descrizioneTAE")
    stringAdapter.toJson(writer, value.descrizioneTAE)
    writer.name("flagValidazione")
    nullableBooleanAdapter.toJson(writer, value.flagValidazione)
    writer.name("ndgOperatore")
    nullableLongAdapter.toJson(writer, value.ndgOperatore)
    writer.name("intestazioneOperatore")
    stringAdapter.toJson(writer, value.intestazioneOperatore)
    writer.name("dataUltimaVariazione")
    stringAdapter.toJson(writer, value.dataUltimaVariazione)
    writer.name("flagGenerici")
    flagGenericiAdapter.toJson(writer, value.flagGenerici)
    writer.name("ndgOperatorePws")
    nullableLongAdapter.toJson(writer, value.ndgOperatorePws)
    writer.name("moduloAdobe")
    stringAdapter.toJson(writer, value.moduloAdobe)
    writer.name("intestazioneAnagrafica")
    stringAdapter.toJson(writer, value.intestazioneAnagrafica)
    writer.name("statusAnagrafico1")
    stringAdapter.toJson(writer, value.statusAnagrafico1)
    writer.name("statusAnagrafico2")
    stringAdapter.toJson(writer, value.statusAnagrafico2)
    writer.name("reteAssociataNaturaGiuridica")
    stringAdapter.toJson(writer, value.reteAssociataNaturaGiuridica)
    // filialeMadre is written last, matching index 81, the final entry of options.
    writer.name("filialeMadre")
    nullableIntAdapter.toJson(writer, value.filialeMadre)
    // Closes the object opened at the start. A delegate that throws midway leaves the writer
    // inside an unfinished object.
    writer.endObject()
  }

  /**
   * The capacity of 48 covers the 44-character result
   * "GeneratedJsonAdapter(DatiAnagraficiRisposta)" (21 + 22 + 1 characters), so the builder does
   * not need to grow.
   */
  override fun toString(): String = buildString(48) {
      append("GeneratedJsonAdapter(").append("DatiAnagraficiRisposta").append(')')
    }
}
