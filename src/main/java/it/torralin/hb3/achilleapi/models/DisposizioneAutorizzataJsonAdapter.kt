/*
 * Converts between JSON objects and DisposizioneAutorizzata values, with one delegate adapter for
 * each of the 47 nullable properties, all built once when the adapter is created. Reading and
 * writing both follow the same fixed key order, and that order is tied to four places at once: the
 * options table, the when branches in fromJson, the bit positions in the two masks, and the
 * parameter order of the reflected constructor. fromJson records which keys were present by
 * clearing bits in two Int masks, then calls the class's default-argument constructor, which it
 * finds by reflection once and caches. Properties whose keys never appeared get their declared
 * defaults. toJson always writes every key in that same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class DisposizioneAutorizzataJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DisposizioneAutorizzata>() {
  /**
   * selectName returns the position of a matched name in this list, or -1 for any other name. So
   * the position here is what fromJson switches on and also which mask bit it clears. Positions 0
   * to 31 map to bits 0 to 31 of mask0, and positions 32 to 46 map to bits 0 to 14 of mask1.
   * Inserting or reordering a name shifts every later index, so the when branches, the mask
   * constants and the constructor parameter list would all have to move with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ixveBex", "f24",
      "talbeLor", "bollettinoPostale", "pagamentoFreccia", "stampaFreccia", "mandatoSDD", "mav",
      "rav", "avviso", "profilo", "belveRa", "ricaricaCellulare", "bolloAci", "timeDeposit",
      "pagamentoPaypal", "pagamentoJiffy", "pagamentoCBill", "cartaRicaricabile", "contatto",
      "rapporto", "notifica", "datiPersonali", "profiloTrading", "ccard", "finanziamento", "ecommerce",
      "martercard", "filialeVirtuale", "prelievoCardless", "questionarioMiFID", "limitiOperativi",
      "bonificoDomiciliato", "postepay", "operazioneOneClick", "pct", "sottoscrizione", "votazioneSoci",
      "fondo", "gestioneConsensiPsd2", "belvarix", "carteDB", "cytenix", "attivazioneBancomat",
      "primaAttivazioneBancomat", "prestito", "ricaricaSudtirolPass")
  /**
   * Each delegate is resolved through the Moshi instance once, here, instead of on every call. The
   * third argument is the JSON key, which Moshi uses when it reports errors for that property.
   */
  private val ixveBexAdapter: JsonAdapter<IxveBex> =
      moshi.adapter<IxveBex>(IxveBex::class.java, emptySet(), "ixveBex")

  private val f24Adapter: JsonAdapter<ModelloF24> =
      moshi.adapter<ModelloF24>(ModelloF24::class.java, emptySet(), "f24")

  private val talbeLorAdapter: JsonAdapter<TalbeLor> =
      moshi.adapter<TalbeLor>(TalbeLor::class.java, emptySet(), "talbeLor")

  private val bollettinoPostaleAdapter: JsonAdapter<BollettinoPostale> =
      moshi.adapter<BollettinoPostale>(BollettinoPostale::class.java, emptySet(), "bollettinoPostale")

  private val pagamentoFrecciaAdapter: JsonAdapter<Freccia> =
      moshi.adapter<Freccia>(Freccia::class.java, emptySet(), "pagamentoFreccia")

  private val stampaFrecciaAdapter: JsonAdapter<StampaFrecciaRisposta> =
      moshi.adapter<StampaFrecciaRisposta>(StampaFrecciaRisposta::class.java, emptySet(), "stampaFreccia")

  private val mandatoSddAdapter: JsonAdapter<MandatoSDD> =
      moshi.adapter<MandatoSDD>(MandatoSDD::class.java, emptySet(), "mandatoSDD")

  private val mavAdapter: JsonAdapter<Mav> = moshi.adapter<Mav>(Mav::class.java, emptySet(), "mav")

  private val ravAdapter: JsonAdapter<Rav> = moshi.adapter<Rav>(Rav::class.java, emptySet(), "rav")

  private val avvisoAdapter: JsonAdapter<RibaRestModel> =
      moshi.adapter<RibaRestModel>(RibaRestModel::class.java, emptySet(), "avviso")

  private val profiloAdapter: JsonAdapter<DatiAnagrafici> =
      moshi.adapter<DatiAnagrafici>(DatiAnagrafici::class.java, emptySet(), "profilo")

  private val belveRaAdapter: JsonAdapter<Ripetitivo> =
      moshi.adapter<Ripetitivo>(Ripetitivo::class.java, emptySet(), "belveRa")

  private val ricaricaCellulareAdapter: JsonAdapter<RicaricaCellulare> =
      moshi.adapter<RicaricaCellulare>(RicaricaCellulare::class.java, emptySet(), "ricaricaCellulare")

  private val bolloAciAdapter: JsonAdapter<BolloACI> =
      moshi.adapter<BolloACI>(BolloACI::class.java, emptySet(), "bolloAci")

  private val timeDepositAdapter: JsonAdapter<TimeDeposit> =
      moshi.adapter<TimeDeposit>(TimeDeposit::class.java, emptySet(), "timeDeposit")

  private val pagamentoPaypalAdapter: JsonAdapter<PagamentoPaypal> =
      moshi.adapter<PagamentoPaypal>(PagamentoPaypal::class.java, emptySet(), "pagamentoPaypal")

  /**
   * Unlike the other properties, this one has a plain Any type. Moshi's adapter for Any reads
   * whatever JSON appears into generic values such as maps, lists, strings, numbers and booleans.
   * It writes such values back out by their runtime type.
   */
  private val pagamentoJiffyAdapter: JsonAdapter<Any> =
      moshi.adapter<Any>(Any::class.java, emptySet(), "pagamentoJiffy")

  private val pagamentoCBillAdapter: JsonAdapter<Fattura> =
      moshi.adapter<Fattura>(Fattura::class.java, emptySet(), "pagamentoCBill")

  private val cartaRicaricabileAdapter: JsonAdapter<RicaricaCarte> =
      moshi.adapter<RicaricaCarte>(RicaricaCarte::class.java, emptySet(), "cartaRicaricabile")

  private val contattoAdapter: JsonAdapter<ContattoReqRes> =
      moshi.adapter<ContattoReqRes>(ContattoReqRes::class.java, emptySet(), "contatto")

  private val rapportoAdapter: JsonAdapter<CorrispondenzaDordedex> =
      moshi.adapter<CorrispondenzaDordedex>(CorrispondenzaDordedex::class.java, emptySet(), "rapporto")

  private val notificaAdapter: JsonAdapter<SmsAlert> =
      moshi.adapter<SmsAlert>(SmsAlert::class.java, emptySet(), "notifica")

  private val datiPersonaliAdapter: JsonAdapter<DatiPersonaliDocumenti> =
      moshi.adapter<DatiPersonaliDocumenti>(DatiPersonaliDocumenti::class.java, emptySet(), "datiPersonali")

  private val profiloTradingAdapter: JsonAdapter<ControlloClasseUtente> =
      moshi.adapter<ControlloClasseUtente>(ControlloClasseUtente::class.java, emptySet(), "profiloTrading")

  private val ccardAdapter: JsonAdapter<CCard> =
      moshi.adapter<CCard>(CCard::class.java, emptySet(), "ccard")

  private val finanziamentoAdapter: JsonAdapter<ModificaIban> =
      moshi.adapter<ModificaIban>(ModificaIban::class.java, emptySet(), "finanziamento")

  private val ecommerceAdapter: JsonAdapter<CarteEcommerce> =
      moshi.adapter<CarteEcommerce>(CarteEcommerce::class.java, emptySet(), "ecommerce")

  private val martercardAdapter: JsonAdapter<MastercardSSO> =
      moshi.adapter<MastercardSSO>(MastercardSSO::class.java, emptySet(), "martercard")

  private val filialeVirtualeAdapter: JsonAdapter<DettaglioRichiesta> =
      moshi.adapter<DettaglioRichiesta>(DettaglioRichiesta::class.java, emptySet(), "filialeVirtuale")

  private val prelievoCardlessAdapter: JsonAdapter<PrelievoCardless> =
      moshi.adapter<PrelievoCardless>(PrelievoCardless::class.java, emptySet(), "prelievoCardless")

  private val questionarioMiFIDAdapter: JsonAdapter<QuestionarioMiFID> =
      moshi.adapter<QuestionarioMiFID>(QuestionarioMiFID::class.java, emptySet(), "questionarioMiFID")

  private val limitiOperativiAdapter: JsonAdapter<LimitiOperativi> =
      moshi.adapter<LimitiOperativi>(LimitiOperativi::class.java, emptySet(), "limitiOperativi")

  private val bonificoDomiciliatoAdapter: JsonAdapter<BonificoDomiciliato> =
      moshi.adapter<BonificoDomiciliato>(BonificoDomiciliato::class.java, emptySet(), "bonificoDomiciliato")

  private val postepayAdapter: JsonAdapter<Postepay> =
      moshi.adapter<Postepay>(Postepay::class.java, emptySet(), "postepay")

  private val operazioneOneClickAdapter: JsonAdapter<OperazioneOneClick> =
      moshi.adapter<OperazioneOneClick>(OperazioneOneClick::class.java, emptySet(), "operazioneOneClick")

  private val pctAdapter: JsonAdapter<PCT> = moshi.adapter<PCT>(PCT::class.java, emptySet(), "pct")

  private val sottoscrizioneAdapter: JsonAdapter<OrdineSottoscrizione> =
      moshi.adapter<OrdineSottoscrizione>(OrdineSottoscrizione::class.java, emptySet(), "sottoscrizione")

  private val votazioneSociAdapter: JsonAdapter<VotazioneSociSSO> =
      moshi.adapter<VotazioneSociSSO>(VotazioneSociSSO::class.java, emptySet(), "votazioneSoci")

  private val fondoAdapter: JsonAdapter<FondiDossier> =
      moshi.adapter<FondiDossier>(FondiDossier::class.java, emptySet(), "fondo")

  private val gestioneConsensiPsd2Adapter: JsonAdapter<AutorizzaConsensoPsd2> =
      moshi.adapter<AutorizzaConsensoPsd2>(AutorizzaConsensoPsd2::class.java, emptySet(), "gestioneConsensiPsd2")

  private val belvarixAdapter: JsonAdapter<OrdineTrading> =
      moshi.adapter<OrdineTrading>(OrdineTrading::class.java, emptySet(), "belvarix")

  private val carteDBAdapter: JsonAdapter<DisposizioneGenerico> =
      moshi.adapter<DisposizioneGenerico>(DisposizioneGenerico::class.java, emptySet(), "carteDB")

  private val cytenixAdapter: JsonAdapter<Cytenix> =
      moshi.adapter<Cytenix>(Cytenix::class.java, emptySet(), "cytenix")

  private val attivazioneBancomatAdapter: JsonAdapter<AttivazioneBancomat> =
      moshi.adapter<AttivazioneBancomat>(AttivazioneBancomat::class.java, emptySet(), "attivazioneBancomat")

  private val primaAttivazioneBancomatAdapter: JsonAdapter<PrimaAttivazioneModel> =
      moshi.adapter<PrimaAttivazioneModel>(PrimaAttivazioneModel::class.java, emptySet(), "primaAttivazioneBancomat")

  private val prestitoAdapter: JsonAdapter<Prestito> =
      moshi.adapter<Prestito>(Prestito::class.java, emptySet(), "prestito")

  /**
   * This is the last delegate, at options position 46. It maps to bit 14 of mask1, the highest bit
   * that fromJson clears.
   */
  private val ricaricaSudtirolPassAdapter: JsonAdapter<RicaricaSudtirolPass> =
      moshi.adapter<RicaricaSudtirolPass>(RicaricaSudtirolPass::class.java, emptySet(),
      "ricaricaSudtirolPass")

  @Volatile
  private var constructorRef: Constructor<DisposizioneAutorizzata>? = null

  /**
   * Reads one JSON object into a DisposizioneAutorizzata and returns a new instance on every call.
   * Each known key is passed to its own delegate adapter, and its bit is cleared in mask0 or
   * mask1. If the same key appears twice, the later value overwrites the earlier one, and the bit
   * stays cleared. The built instance is returned only after endObject succeeds. Any exception
   * thrown by a delegate, by the reader or by reflection leaves this method without a result.
   */
  public override fun fromJson(reader: JsonReader): DisposizioneAutorizzata {
    // Each mask bit that stays set tells the constructor to use that parameter's default value.
    var mask0 = -1
    // mask1 covers only positions 32 to 46, so only its bits 0 to 14 can be cleared. Bits 15 to 31
    // always stay set, because no parameter reads them.
    var mask1 = -1
    // Every local starts as null. Even so, the value passed for a missing key is the constructor's
    // default, not this null, because that key's mask bit is still set.
    var ixveBex: IxveBex? = null
    var modelloF24: ModelloF24? = null
    var talbeLor: TalbeLor? = null
    var bollettinoPostale: BollettinoPostale? = null
    var pagamentoFreccia: Freccia? = null
    var stampaFreccia: StampaFrecciaRisposta? = null
    var mandatoSdd: MandatoSDD? = null
    var mav: Mav? = null
    var rav: Rav? = null
    var avviso: RibaRestModel? = null
    var profilo: DatiAnagrafici? = null
    var belveRa: Ripetitivo? = null
    var ricaricaCellulare: RicaricaCellulare? = null
    var bolloAci: BolloACI? = null
    var timeDeposit: TimeDeposit? = null
    var pagamentoPaypal: PagamentoPaypal? = null
    var pagamentoJiffy: Any? = null
    var pagamentoCbill: Fattura? = null
    var cartaRicaricabile: RicaricaCarte? = null
    var contatto: ContattoReqRes? = null
    var rapporto: CorrispondenzaDordedex? = null
    var notifica: SmsAlert? = null
    var datiPersonali: DatiPersonaliDocumenti? = null
    var profiloTrading: ControlloClasseUtente? = null
    var ccard: CCard? = null
    var finanziamento: ModificaIban? = null
    var ecommerce: CarteEcommerce? = null
    var martercard: MastercardSSO? = null
    var filialeVirtuale: DettaglioRichiesta? = null
    var prelievoCardless: PrelievoCardless? = null
    var questionarioMifid: QuestionarioMiFID? = null
    var limitiOperativi: LimitiOperativi? = null
    var bonificoDomiciliato: BonificoDomiciliato? = null
    var postepay: Postepay? = null
    var operazioneOneClick: OperazioneOneClick? = null
    var pct: PCT? = null
    var sottoscrizione: OrdineSottoscrizione? = null
    var votazioneSoci: VotazioneSociSSO? = null
    var fondo: FondiDossier? = null
    var gestioneConsensiPsd2: AutorizzaConsensoPsd2? = null
    var belvarix: OrdineTrading? = null
    var carteDb: DisposizioneGenerico? = null
    var cytenix: Cytenix? = null
    var attivazioneBancomat: AttivazioneBancomat? = null
    var primaAttivazioneBancomat: PrimaAttivazioneModel? = null
    var prestito: Prestito? = null
    var ricaricaSudtirolPass: RicaricaSudtirolPass? = null
    // The reader must be positioned at the start of an object here. beginObject fails on any other
    // token, such as an array or a bare null, before any property is read.
    reader.beginObject()
    while (reader.hasNext()) {
      // The same options instance is passed on every iteration. This lets the reader match names
      // against it without decoding each key into a new String.
      when (reader.selectName(this.options)) {
        0 -> {
          ixveBex = this.ixveBexAdapter.fromJson(reader)
          // Clearing a bit marks the key as present. This happens even if the delegate returned
          // null, for example when the JSON has an explicit null that the delegate accepts. In
          // that case the constructor receives null, not the default. Position 0 clears bit 0: -1
          // and 0xfffffffe gives 0xfffffffe.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          modelloF24 = this.f24Adapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          talbeLor = this.talbeLorAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          bollettinoPostale = this.bollettinoPostaleAdapter.fromJson(reader)
          // Worked example: position 3 uses the constant 0xfffffff7, whose only zero is at bit 3.
          // If only "ixveBex" and "bollettinoPostale" were present, mask0 ends as 0xfffffff6.
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          pagamentoFreccia = this.pagamentoFrecciaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          stampaFreccia = this.stampaFrecciaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          mandatoSdd = this.mandatoSddAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          mav = this.mavAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          rav = this.ravAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          avviso = this.avvisoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          profilo = this.profiloAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          belveRa = this.belveRaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          ricaricaCellulare = this.ricaricaCellulareAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          bolloAci = this.bolloAciAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          timeDeposit = this.timeDepositAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          pagamentoPaypal = this.pagamentoPaypalAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          pagamentoJiffy = this.pagamentoJiffyAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          pagamentoCbill = this.pagamentoCBillAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          cartaRicaricabile = this.cartaRicaricabileAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          contatto = this.contattoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          rapporto = this.rapportoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          notifica = this.notificaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          datiPersonali = this.datiPersonaliAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          profiloTrading = this.profiloTradingAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          ccard = this.ccardAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          finanziamento = this.finanziamentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          ecommerce = this.ecommerceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          martercard = this.martercardAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          filialeVirtuale = this.filialeVirtualeAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          prelievoCardless = this.prelievoCardlessAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          questionarioMifid = this.questionarioMiFIDAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          limitiOperativi = this.limitiOperativiAdapter.fromJson(reader)
          // For position 31 the constant 0x7fffffff already fits in an Int, so it needs no
          // toInt(). It clears the sign bit, and after that mask0 is no longer negative.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          bonificoDomiciliato = this.bonificoDomiciliatoAdapter.fromJson(reader)
          // From position 32 onward the bit numbering restarts in mask1. Position 32 clears bit 0
          // of mask1, not bit 32 of anything.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          postepay = this.postepayAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          operazioneOneClick = this.operazioneOneClickAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        35 -> {
          pct = this.pctAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }
        36 -> {
          sottoscrizione = this.sottoscrizioneAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }
        37 -> {
          votazioneSoci = this.votazioneSociAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }
        38 -> {
          fondo = this.fondoAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }
        39 -> {
          gestioneConsensiPsd2 = this.gestioneConsensiPsd2Adapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }
        40 -> {
          belvarix = this.belvarixAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffeff.toInt()
        }
        41 -> {
          carteDb = this.carteDBAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }
        42 -> {
          cytenix = this.cytenixAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }
        43 -> {
          attivazioneBancomat = this.attivazioneBancomatAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }
        44 -> {
          primaAttivazioneBancomat = this.primaAttivazioneBancomatAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }
        45 -> {
          prestito = this.prestitoAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }
        46 -> {
          ricaricaSudtirolPass = this.ricaricaSudtirolPassAdapter.fromJson(reader)
          // Position 46 is 32 + 14, so it clears bit 14 of mask1. Its constant is 0xffffbfff,
          // whose only zero is at bit 14.
          mask1 = mask1 and 0xffffbfff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the reader in front of the unknown key's value. skipValue
          // then discards that value, including any nested object or array, so the loop resumes at
          // the next name.
          reader.skipValue()
        }
      }
    }
    // endObject consumes the closing brace. The object is built only after this call, so an object
    // that is not closed properly fails before any instance is created.
    reader.endObject()
    // The lookup needs the 47 property types in declaration order, then two Int masks, then the
    // marker type. This must match the constructor that Kotlin generates for default arguments. If
    // one property's type or position changes, getDeclaredConstructor throws NoSuchMethodException
    // here. After a successful first lookup, later calls skip reflection and reuse constructorRef.
    val localConstructor: Constructor<DisposizioneAutorizzata> = this.constructorRef
        ?: DisposizioneAutorizzata::class.java.getDeclaredConstructor(IxveBex::class.java,
        ModelloF24::class.java, TalbeLor::class.java, BollettinoPostale::class.java,
        Freccia::class.java, StampaFrecciaRisposta::class.java, MandatoSDD::class.java, Mav::class.java,
        Rav::class.java, RibaRestModel::class.java, DatiAnagrafici::class.java, Ripetitivo::class.java,
        RicaricaCellulare::class.java, BolloACI::class.java, TimeDeposit::class.java,
        PagamentoPaypal::class.java, Any::class.java, Fattura::class.java, RicaricaCarte::class.java,
        ContattoReqRes::class.java, CorrispondenzaDordedex::class.java, SmsAlert::class.java,
        DatiPersonaliDocumenti::class.java, ControlloClasseUtente::class.java, CCard::class.java,
        ModificaIban::class.java, CarteEcommerce::class.java, MastercardSSO::class.java,
        DettaglioRichiesta::class.java, PrelievoCardless::class.java, QuestionarioMiFID::class.java,
        LimitiOperativi::class.java, BonificoDomiciliato::class.java, Postepay::class.java,
        OperazioneOneClick::class.java, PCT::class.java, OrdineSottoscrizione::class.java,
        VotazioneSociSSO::class.java, FondiDossier::class.java, AutorizzaConsensoPsd2::class.java,
        OrdineTrading::class.java, DisposizioneGenerico::class.java, Cytenix::class.java,
        AttivazioneBancomat::class.java, PrimaAttivazioneModel::class.java, Prestito::class.java,
        RicaricaSudtirolPass::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // The arguments follow the same order as the parameter types above. The two masks tell the
    // constructor which of these arguments to replace with declared defaults. The trailing null
    // fills the marker parameter. Reflection wraps any exception thrown inside the constructor in
    // an InvocationTargetException.
    return localConstructor.newInstance(
        ixveBex,
        modelloF24,
        talbeLor,
        bollettinoPostale,
        pagamentoFreccia,
        stampaFreccia,
        mandatoSdd,
        mav,
        rav,
        avviso,
        profilo,
        belveRa,
        ricaricaCellulare,
        bolloAci,
        timeDeposit,
        pagamentoPaypal,
        pagamentoJiffy,
        pagamentoCbill,
        cartaRicaricabile,
        contatto,
        rapporto,
        notifica,
        datiPersonali,
        profiloTrading,
        ccard,
        finanziamento,
        ecommerce,
        martercard,
        filialeVirtuale,
        prelievoCardless,
        questionarioMifid,
        limitiOperativi,
        bonificoDomiciliato,
        postepay,
        operazioneOneClick,
        pct,
        sottoscrizione,
        votazioneSoci,
        fondo,
        gestioneConsensiPsd2,
        belvarix,
        carteDb,
        cytenix,
        attivazioneBancomat,
        primaAttivazioneBancomat,
        prestito,
        ricaricaSudtirolPass,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every property of value under its JSON key, in the same order as the options table.
   * Because of this, an object written here reads back into the same positions and mask bits. Each
   * property is handed to its own delegate, even when it is null. What then appears for that key
   * depends on the delegate and on the writer's null handling.
   */
  public override fun toJson(writer: JsonWriter, value: DisposizioneAutorizzata?) {
    // The adapter does not accept a null top-level value. Calling nullSafe() on it gives an
    // adapter that writes JSON null in that case.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name call must come before the matching delegate call, because a JsonWriter expects a
    // name before each value inside an object. Some keys differ from the Kotlin property names in
    // case, for example the key "mandatoSDD" for mandatoSDD and the key "f24" for the f24
    // property.
    writer.name("ixveBex")
    this.ixveBexAdapter.toJson(writer, value.ixveBex)
    writer.name("f24")
    this.f24Adapter.toJson(writer, value.f24)
    writer.name("talbeLor")
    this.talbeLorAdapter.toJson(writer, value.talbeLor)
    writer.name("bollettinoPostale")
    this.bollettinoPostaleAdapter.toJson(writer, value.bollettinoPostale)
    writer.name("pagamentoFreccia")
    this.pagamentoFrecciaAdapter.toJson(writer, value.pagamentoFreccia)
    writer.name("stampaFreccia")
    this.stampaFrecciaAdapter.toJson(writer, value.stampaFreccia)
    writer.name("mandatoSDD")
    this.mandatoSddAdapter.toJson(writer, value.mandatoSDD)
    writer.name("mav")
    this.mavAdapter.toJson(writer, value.mav)
    writer.name("rav")
    this.ravAdapter.toJson(writer, value.rav)
    writer.name("avviso")
    this.avvisoAdapter.toJson(writer, value.avviso)
    writer.name("profilo")
    this.profiloAdapter.toJson(writer, value.profilo)
    writer.name("belveRa")
    this.belveRaAdapter.toJson(writer, value.belveRa)
    writer.name("ricaricaCellulare")
    this.ricaricaCellulareAdapter.toJson(writer, value.ricaricaCellulare)
    writer.name("bolloAci")
    this.bolloAciAdapter.toJson(writer, value.bolloAci)
    writer.name("timeDeposit")
    this.timeDepositAdapter.toJson(writer, value.timeDeposit)
    writer.name("pagamentoPaypal")
    this.pagamentoPaypalAdapter.toJson(writer, value.pagamentoPaypal)
    // This property's value goes through the Any adapter. That adapter picks how to write it from
    // the object's runtime class, not from a declared model type.
    writer.name("pagamentoJiffy")
    this.pagamentoJiffyAdapter.toJson(writer, value.pagamentoJiffy)
    writer.name("pagamentoCBill")
    this.pagamentoCBillAdapter.toJson(writer, value.pagamentoCBill)
    writer.name("cartaRicaricabile")
    this.cartaRicaricabileAdapter.toJson(writer, value.cartaRicaricabile)
    writer.name("contatto")
    this.contattoAdapter.toJson(writer, value.contatto)
    writer.name("rapporto")
    this.rapportoAdapter.toJson(writer, value.rapporto)
    writer.name("notifica")
    this.notificaAdapter.toJson(writer, value.notifica)
    writer.name("datiPersonali")
    this.datiPersonaliAdapter.toJson(writer, value.datiPersonali)
    writer.name("profiloTrading")
    this.profiloTradingAdapter.toJson(writer, value.profiloTrading)
    writer.name("ccard")
    this.ccardAdapter.toJson(writer, value.ccard)
    writer.name("finanziamento")
    this.finanziamentoAdapter.toJson(writer, value.finanziamento)
    writer.name("ecommerce")
    this.ecommerceAdapter.toJson(writer, value.ecommerce)
    writer.name("martercard")
    this.martercardAdapter.toJson(writer, value.martercard)
    writer.name("filialeVirtuale")
    this.filialeVirtualeAdapter.toJson(writer, value.filialeVirtuale)
    writer.name("prelievoCardless")
    this.prelievoCardlessAdapter.toJson(writer, value.prelievoCardless)
    writer.name("questionarioMiFID")
    this.questionarioMiFIDAdapter.toJson(writer, value.questionarioMiFID)
    writer.name("limitiOperativi")
    this.limitiOperativiAdapter.toJson(writer, value.limitiOperativi)
    writer.name("bonificoDomiciliato")
    this.bonificoDomiciliatoAdapter.toJson(writer, value.bonificoDomiciliato)
    writer.name("postepay")
    this.postepayAdapter.toJson(writer, value.postepay)
    writer.name("operazioneOneClick")
    this.operazioneOneClickAdapter.toJson(writer, value.operazioneOneClick)
    writer.name("pct")
    this.pctAdapter.toJson(writer, value.pct)
    writer.name("sottoscrizione")
    this.sottoscrizioneAdapter.toJson(writer, value.sottoscrizione)
    writer.name("votazioneSoci")
    this.votazioneSociAdapter.toJson(writer, value.votazioneSoci)
    writer.name("fondo")
    this.fondoAdapter.toJson(writer, value.fondo)
    writer.name("gestioneConsensiPsd2")
    this.gestioneConsensiPsd2Adapter.toJson(writer, value.gestioneConsensiPsd2)
    writer.name("belvarix")
    this.belvarixAdapter.toJson(writer, value.belvarix)
    writer.name("carteDB")
    this.carteDBAdapter.toJson(writer, value.carteDB)
    writer.name("cytenix")
    this.cytenixAdapter.toJson(writer, value.cytenix)
    writer.name("attivazioneBancomat")
    this.attivazioneBancomatAdapter.toJson(writer, value.attivazioneBancomat)
    writer.name("primaAttivazioneBancomat")
    this.primaAttivazioneBancomatAdapter.toJson(writer, value.primaAttivazioneBancomat)
    writer.name("prestito")
    this.prestitoAdapter.toJson(writer, value.prestito)
    writer.name("ricaricaSudtirolPass")
    // Here the last key, position 46, is written. Keys added later would need to go both here and
    // at the matching position in options, so that reading and writing stay in step.
    this.ricaricaSudtirolPassAdapter.toJson(writer, value.ricaricaSudtirolPass)
    // Closes the object opened by beginObject above. Writing stays balanced only if no delegate
    // throws partway through.
    writer.endObject()
  }

  /**
   * 62 is only the initial capacity of the StringBuilder. The result is the fixed text
   * "GeneratedJsonAdapter(DisposizioneAutorizzata)".
   */
  public override fun toString(): String = buildString(62) {
    append("GeneratedJsonAdapter(").append("DisposizioneAutorizzata").append(')')
  }
}
