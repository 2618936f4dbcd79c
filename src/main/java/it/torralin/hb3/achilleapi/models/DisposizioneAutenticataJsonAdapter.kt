/*
 * Converts a DisposizioneAutenticata to and from a JSON object with 35 members, each holding one
 * nested request object. Reading matches each member name against a fixed name table. It hands the
 * value to the nested adapter for that member's type and records in two bit masks which members
 * appeared. It then calls the class's Kotlin default-argument constructor through reflection, so
 * absent members take their declared defaults; the constructor is looked up once and cached in a
 * volatile field shared by all reads. Writing emits every member in table order through the same
 * nested adapters, all taken from the Moshi instance given at construction.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Holds one nested adapter per member, all resolved from moshi when this adapter is built.
 * Building it therefore fails at once if Moshi cannot supply any of them, and afterwards the same
 * adapters serve every read and write.
 */
@Suppress("UNCHECKED_CAST", "RedundantNullableReturnType")
class DisposizioneAutenticataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<DisposizioneAutenticata>() {
  /**
   * A name's position here is the index selectName returns and the branch number in fromJson.
   * Index i below 32 maps to bit i of mask0, and indices 32 to 34 map to bits 0 to 2 of mask1,
   * matching the constructor parameter order. Inserting or reordering a name means renumbering the
   * branches, the mask constants and the constructor arguments together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("revocaBollettino",
      "revocaBonifico", "revocaBonificoDeposito", "revocaBonificoInfoCC",
      "revocaBelveRa", "sospendiBelveRa", "riattivaBelveRa",
      "ripristinoLiquidita", "smsAlert", "attivazioneCard", "secureCode", "annulloDispensaContatto",
      "dispensaContatto", "eliminaContatto", "modificaContatto", "aggiornaDatiPersonali",
      "recuperaDatiPersonali", "enrollmentEcommerce", "sbloccoEcommerce", "revocaF24", "revocaF24SP",
      "revocaFilialeVirtuale", "revocaOrdine", "modificaIban", "revocaFreccia", "stampaFreccia",
      "variazioneMassimali", "revocaMandatoSDD", "martercard", "revocaMav", "notifica",
      "corrispondenza", "revocaRav", "riba", "votazioneSoci")

  /**
   * The third argument is the JSON member name, which Moshi uses to describe this field in error
   * messages; the adapter chosen depends on the class and the empty annotation set.
   */
  private val bollettinoRevocaRequestAdapter: JsonAdapter<BollettinoRevocaRequest> =
      moshi.adapter(BollettinoRevocaRequest::class.java, emptySet(), "revocaBollettino")

  /**
   * Named after its type, not its key: it serves the "revocaBonifico" member. Several adapters
   * below are likewise named after types whose names differ from their keys.
   */
  private val annullaRequestAdapter: JsonAdapter<AnnullaRequest> =
      moshi.adapter(AnnullaRequest::class.java, emptySet(), "revocaBonifico")

  private val annullaRequestDepositoAdapter: JsonAdapter<AnnullaRequestDeposito> =
      moshi.adapter(AnnullaRequestDeposito::class.java, emptySet(), "revocaBonificoDeposito")

  private val annullaRequestInfoCCAdapter: JsonAdapter<AnnullaRequestInfoCC> =
      moshi.adapter(AnnullaRequestInfoCC::class.java, emptySet(), "revocaBonificoInfoCC")

  /**
   * Serves the "revocaBelveRa" key; sospendiBelveRa and riattivaBelveRa use the two separate
   * adapters that follow.
   */
  private val ripetitivoRequestAutenticataTipizzataAdapter:
      JsonAdapter<RipetitivoRequestAutenticataTipizzata> =
      moshi.adapter(RipetitivoRequestAutenticataTipizzata::class.java, emptySet(),
      "revocaBelveRa")

  private val sospendiRequestAdapter: JsonAdapter<SospendiRequest> = moshi.adapter(
      SospendiRequest::class.java, emptySet(), "sospendiBelveRa")

  private val riattivaRequestAdapter: JsonAdapter<RiattivaRequest> = moshi.adapter(
      RiattivaRequest::class.java, emptySet(), "riattivaBelveRa")

  private val ripristinoLiquiditaRichiestaAutenticataAdapter:
      JsonAdapter<RipristinoLiquiditaRichiestaAutenticata> =
      moshi.adapter(RipristinoLiquiditaRichiestaAutenticata::class.java, emptySet(),
      "ripristinoLiquidita")

  private val smsAlertRichiestaAutenticataAdapter:
      JsonAdapter<SmsAlertRichiestaAutenticata> = moshi.adapter(
      SmsAlertRichiestaAutenticata::class.java, emptySet(), "smsAlert")

  private val attivazioneRequestAutenticataAdapter:
      JsonAdapter<AttivazioneRequestAutenticata> = moshi.adapter(
      AttivazioneRequestAutenticata::class.java, emptySet(), "attivazioneCard")

  private val secureCodeRequestAdapter: JsonAdapter<SecureCodeRequest> = moshi.adapter(
      SecureCodeRequest::class.java, emptySet(), "secureCode")

  private val dispensaAnnulloRequestAutenticataAdapter:
      JsonAdapter<DispensaAnnulloRequestAutenticata> = moshi.adapter(
      DispensaAnnulloRequestAutenticata::class.java, emptySet(), "annulloDispensaContatto")

  private val dispensaRequestAutenticataAdapter: JsonAdapter<DispensaRequestAutenticata> =
      moshi.adapter(DispensaRequestAutenticata::class.java, emptySet(), "dispensaContatto")

  private val eliminaRequestAutenticataAdapter: JsonAdapter<EliminaRequestAutenticata> =
      moshi.adapter(EliminaRequestAutenticata::class.java, emptySet(), "eliminaContatto")

  private val modificaRequestAutenticataAdapter: JsonAdapter<ModificaRequestAutenticata> =
      moshi.adapter(ModificaRequestAutenticata::class.java, emptySet(), "modificaContatto")

  private val aggiornamentoDatiRequestAutenticataAdapter:
      JsonAdapter<AggiornamentoDatiRequestAutenticata> = moshi.adapter(
      AggiornamentoDatiRequestAutenticata::class.java, emptySet(), "aggiornaDatiPersonali")

  private val recuperaDatiRequestAutenticataAdapter:
      JsonAdapter<RecuperaDatiRequestAutenticata> =
      moshi.adapter(RecuperaDatiRequestAutenticata::class.java, emptySet(),
      "recuperaDatiPersonali")

  private val enrollmentRequestAutenticataAdapter:
      JsonAdapter<EnrollmentRequestAutenticata> =
      moshi.adapter(EnrollmentRequestAutenticata::class.java, emptySet(),
      "enrollmentEcommerce")

  private val sbloccoRequestAutenticataAdapter:
      JsonAdapter<SbloccoRequestAutenticata> =
      moshi.adapter(SbloccoRequestAutenticata::class.java, emptySet(), "sbloccoEcommerce")

  private val revocaRequestAdapter: JsonAdapter<RevocaRequest> = moshi.adapter(
      RevocaRequest::class.java, emptySet(), "revocaF24")

  private val revocaRequestSPAdapter: JsonAdapter<RevocaRequestSP> = moshi.adapter(
      RevocaRequestSP::class.java, emptySet(), "revocaF24SP")

  private val annullaRequestFilialeVirtualeAdapter:
      JsonAdapter<AnnullaRequestFilialeVirtuale> = moshi.adapter(
      AnnullaRequestFilialeVirtuale::class.java, emptySet(), "revocaFilialeVirtuale")

  private val revocaOrdineTradingAdapter: JsonAdapter<RevocaOrdineTrading> =
      moshi.adapter(RevocaOrdineTrading::class.java, emptySet(), "revocaOrdine")

  private val modificaIbanRequestAutenticataAdapter:
      JsonAdapter<ModificaIbanRequestAutenticata> = moshi.adapter(
      ModificaIbanRequestAutenticata::class.java, emptySet(), "modificaIban")

  private val frecciaRevocaRequestAutenticataAdapter:
      JsonAdapter<FrecciaRevocaRequestAutenticata> = moshi.adapter(
      FrecciaRevocaRequestAutenticata::class.java, emptySet(), "revocaFreccia")

  private val stampaRequestAutenticataAdapter:
      JsonAdapter<StampaRequestAutenticata> =
      moshi.adapter(StampaRequestAutenticata::class.java, emptySet(), "stampaFreccia")

  private val variazioneMassimaliRequestAutenticataAdapter:
      JsonAdapter<VariazioneMassimaliRequestAutenticata> = moshi.adapter(
      VariazioneMassimaliRequestAutenticata::class.java, emptySet(), "variazioneMassimali")

  private val mandatoSDDRevocaRequestAutenticataAdapter:
      JsonAdapter<MandatoSDDRevocaRequestAutenticata> = moshi.adapter(
      MandatoSDDRevocaRequestAutenticata::class.java, emptySet(), "revocaMandatoSDD")

  /**
   * Serves the "martercard" key; only the key spelling in options and in toJson takes part in
   * matching JSON, never this field's name.
   */
  private val mastercardSSOAdapter: JsonAdapter<MastercardSSO> = moshi.adapter(
      MastercardSSO::class.java, emptySet(), "martercard")

  private val mavRevocaRequestAutenticataAdapter:
      JsonAdapter<MavRevocaRequestAutenticata> = moshi.adapter(
      MavRevocaRequestAutenticata::class.java, emptySet(), "revocaMav")

  private val notificheRequestAutenticataAdapter:
      JsonAdapter<NotificheRequestAutenticata> =
      moshi.adapter(NotificheRequestAutenticata::class.java, emptySet(), "notifica")

  private val corrispondenzaRequestAutenticataAdapter:
      JsonAdapter<CorrispondenzaRequestAutenticata> = moshi.adapter(
      CorrispondenzaRequestAutenticata::class.java, emptySet(), "corrispondenza")

  /**
   * From this member on, presence is tracked in mask1, because indices 32 and up no longer fit in
   * the 32 bits of mask0.
   */
  private val ravRevocaRequestAutenticataAdapter:
      JsonAdapter<RavRevocaRequestAutenticata> = moshi.adapter(
      RavRevocaRequestAutenticata::class.java, emptySet(), "revocaRav")

  /**
   * Serves the "riba" key even though its type is PagamentoRequestRest; the pairing is fixed only
   * by the shared index 33.
   */
  private val pagamentoRequestRestAdapter: JsonAdapter<PagamentoRequestRest> =
      moshi.adapter(PagamentoRequestRest::class.java, emptySet(), "riba")

  private val votazioneSociSSOAdapter: JsonAdapter<VotazioneSociSSO> =
      moshi.adapter(VotazioneSociSSO::class.java, emptySet(), "votazioneSoci")

  @Volatile
  private var constructorRef: Constructor<DisposizioneAutenticata>? = null

  /**
   * Reads one JSON object whose members may come in any order. A member missing from the JSON
   * leaves its local at null and its mask bit set, so the constructor substitutes the default. An
   * empty object {} therefore yields an instance built entirely from defaults.
   */
  override fun fromJson(reader: JsonReader): DisposizioneAutenticata {
    // Each bit cleared in the masks marks a property that was present in the JSON;
    // the set bits make the synthetic constructor use the default values.
    var mask0 = -1
    // Bits 0 to 2 of this mask belong to the last three parameters (indices 32 to 34); its bits 3
    // to 31 have no parameter and stay set.
    var mask1 = -1
    // Locals are named after their types, not their keys; each one reaches its property only
    // through its position in the newInstance call below.
    var revocaBollettino: BollettinoRevocaRequest? = null
    var annullaRequest: AnnullaRequest? = null
    var annullaRequestDeposito: AnnullaRequestDeposito? = null
    var annullaRequestInfoCC: AnnullaRequestInfoCC? = null
    var ripetitivoRequestAutenticataTipizzata: RipetitivoRequestAutenticataTipizzata? = null
    var sospendiRequest: SospendiRequest? = null
    var riattivaRequest: RiattivaRequest? = null
    var ripristinoLiquiditaRichiestaAutenticata: RipristinoLiquiditaRichiestaAutenticata? = null
    var smsAlertRichiestaAutenticata: SmsAlertRichiestaAutenticata? = null
    var attivazioneRequestAutenticata: AttivazioneRequestAutenticata? = null
    var secureCodeRequest: SecureCodeRequest? = null
    var dispensaAnnulloRequestAutenticata: DispensaAnnulloRequestAutenticata? = null
    var dispensaRequestAutenticata: DispensaRequestAutenticata? = null
    var eliminaRequestAutenticata: EliminaRequestAutenticata? = null
    var modificaRequestAutenticata: ModificaRequestAutenticata? = null
    var aggiornamentoDatiRequestAutenticata: AggiornamentoDatiRequestAutenticata? = null
    var recuperaDatiRequestAutenticata: RecuperaDatiRequestAutenticata? = null
    var enrollmentRequestAutenticata: EnrollmentRequestAutenticata? = null
    var sbloccoRequestAutenticata: SbloccoRequestAutenticata? = null
    var revocaRequest: RevocaRequest? = null
    var revocaRequestSP: RevocaRequestSP? = null
    var annullaRequestFilialeVirtuale: AnnullaRequestFilialeVirtuale? = null
    var revocaOrdineTrading: RevocaOrdineTrading? = null
    var modificaIbanRequestAutenticata: ModificaIbanRequestAutenticata? = null
    var frecciaRevocaRequestAutenticata: FrecciaRevocaRequestAutenticata? = null
    var stampaRequestAutenticata: StampaRequestAutenticata? = null
    var variazioneMassimaliRequestAutenticata: VariazioneMassimaliRequestAutenticata? = null
    var mandatoSDDRevocaRequestAutenticata: MandatoSDDRevocaRequestAutenticata? = null
    var mastercardSSO: MastercardSSO? = null
    var mavRevocaRequestAutenticata: MavRevocaRequestAutenticata? = null
    var notificheRequestAutenticata: NotificheRequestAutenticata? = null
    var corrispondenzaRequestAutenticata: CorrispondenzaRequestAutenticata? = null
    var ravRevocaRequestAutenticata: RavRevocaRequestAutenticata? = null
    var pagamentoRequestRest: PagamentoRequestRest? = null
    var votazioneSociSSO: VotazioneSociSSO? = null
    // Throws if the next token does not start an object, so a JSON null, array or scalar for the
    // whole value is rejected here.
    reader.beginObject()
    while (reader.hasNext()) {
      // On a match selectName consumes the name and returns its index. On no match it returns -1
      // and leaves the name unread, which the -1 branch relies on.
      when (reader.selectName(options)) {
        0 -> {
          // Whatever the nested adapter returns is assigned, null included if it returns one, and
          // the bit is cleared either way. An explicit JSON null is thus passed on as null instead
          // of being replaced by the default. A repeated key overwrites the earlier value, and its
          // bit is already clear.
          revocaBollettino = bollettinoRevocaRequestAdapter.fromJson(reader)
          // 0xfffffffe is the inverse of (1 shl 0), so the and clears only bit 0. Kotlin types hex
          // literals above 0x7fffffff as Long, hence toInt(), which keeps the low 32 bits as a
          // negative Int.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          annullaRequest = annullaRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          annullaRequestDeposito = annullaRequestDepositoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          annullaRequestInfoCC = annullaRequestInfoCCAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          ripetitivoRequestAutenticataTipizzata =
              ripetitivoRequestAutenticataTipizzataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          sospendiRequest = sospendiRequestAdapter.fromJson(reader)
          // Same pattern for index 5: 0xffffffdf is the inverse of (1 shl 5) = 32, so bit 5 alone
          // is cleared.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          riattivaRequest = riattivaRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          ripristinoLiquiditaRichiestaAutenticata =
              ripristinoLiquiditaRichiestaAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          smsAlertRichiestaAutenticata = smsAlertRichiestaAutenticataAdapter.fromJson(reader)
          // Index 8 clears bit 8. For JSON {"smsAlert": {...}} alone, mask0 ends as 0xfffffeff,
          // which is -257, and mask1 stays -1.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          attivazioneRequestAutenticata = attivazioneRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          secureCodeRequest = secureCodeRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          dispensaAnnulloRequestAutenticata =
              dispensaAnnulloRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          dispensaRequestAutenticata = dispensaRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          eliminaRequestAutenticata = eliminaRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          modificaRequestAutenticata = modificaRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          aggiornamentoDatiRequestAutenticata =
              aggiornamentoDatiRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          recuperaDatiRequestAutenticata =
              recuperaDatiRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          enrollmentRequestAutenticata = enrollmentRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          sbloccoRequestAutenticata = sbloccoRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          revocaRequest = revocaRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          revocaRequestSP = revocaRequestSPAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          annullaRequestFilialeVirtuale =
              annullaRequestFilialeVirtualeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
        22 -> {
          revocaOrdineTrading = revocaOrdineTradingAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }
        23 -> {
          modificaIbanRequestAutenticata =
              modificaIbanRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }
        24 -> {
          frecciaRevocaRequestAutenticata =
              frecciaRevocaRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }
        25 -> {
          stampaRequestAutenticata = stampaRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }
        26 -> {
          variazioneMassimaliRequestAutenticata =
              variazioneMassimaliRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xfbffffff.toInt()
        }
        27 -> {
          mandatoSDDRevocaRequestAutenticata =
              mandatoSDDRevocaRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }
        28 -> {
          mastercardSSO = mastercardSSOAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }
        29 -> {
          mavRevocaRequestAutenticata = mavRevocaRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xdfffffff.toInt()
        }
        30 -> {
          notificheRequestAutenticata = notificheRequestAutenticataAdapter.fromJson(reader)
          mask0 = mask0 and 0xbfffffff.toInt()
        }
        31 -> {
          corrispondenzaRequestAutenticata =
              corrispondenzaRequestAutenticataAdapter.fromJson(reader)
          // 0x7fffffff already fits in an Int, so no toInt() is needed. It clears bit 31, the sign
          // bit, which leaves mask0 non-negative once this member has been read.
          mask0 = mask0 and 0x7fffffff
        }
        32 -> {
          ravRevocaRequestAutenticata = ravRevocaRequestAutenticataAdapter.fromJson(reader)
          // Index 32 starts over at bit 0, now of mask1, so the same constants as indices 0 to 2
          // reappear here and in the next two branches.
          mask1 = mask1 and 0xfffffffe.toInt()
        }
        33 -> {
          pagamentoRequestRest = pagamentoRequestRestAdapter.fromJson(reader)
          // Index 33 clears bit 1 of mask1. For example, {"riba": {...}} leaves mask1 at
          // 0xfffffffd, which is -3.
          mask1 = mask1 and 0xfffffffd.toInt()
        }
        34 -> {
          votazioneSociSSO = votazioneSociSSOAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName drops the unmatched name, and skipValue then discards its whole value, nested
          // objects and arrays included, so the loop resumes at the next member. Without skipName
          // the reader would still sit on the name and skipValue would not consume the right
          // token.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace so the reader is positioned after this object for whatever the
    // caller reads next.
    reader.endObject()
    // The signature is the 35 property types in declaration order, then one primitive int mask per
    // 32 parameters (two here), then Kotlin's DefaultConstructorMarker class, which Util supplies.
    // This is the shape Kotlin gives the synthetic constructor of a class with default arguments.
    // If the property list or its order changes, this list must change with it, or
    // getDeclaredConstructor throws NoSuchMethodException.
    val localConstructor: Constructor<DisposizioneAutenticata> = this.constructorRef
        ?: DisposizioneAutenticata::class.java.getDeclaredConstructor(
            BollettinoRevocaRequest::class.java,
            AnnullaRequest::class.java,
            AnnullaRequestDeposito::class.java,
            AnnullaRequestInfoCC::class.java,
            RipetitivoRequestAutenticataTipizzata::class.java,
            SospendiRequest::class.java,
            RiattivaRequest::class.java,
            RipristinoLiquiditaRichiestaAutenticata::class.java,
            SmsAlertRichiestaAutenticata::class.java,
            AttivazioneRequestAutenticata::class.java,
            SecureCodeRequest::class.java,
            DispensaAnnulloRequestAutenticata::class.java,
            DispensaRequestAutenticata::class.java,
            EliminaRequestAutenticata::class.java,
            ModificaRequestAutenticata::class.java,
            AggiornamentoDatiRequestAutenticata::class.java,
            RecuperaDatiRequestAutenticata::class.java,
            EnrollmentRequestAutenticata::class.java,
            SbloccoRequestAutenticata::class.java,
            RevocaRequest::class.java,
            RevocaRequestSP::class.java,
            AnnullaRequestFilialeVirtuale::class.java,
            RevocaOrdineTrading::class.java,
            ModificaIbanRequestAutenticata::class.java,
            FrecciaRevocaRequestAutenticata::class.java,
            StampaRequestAutenticata::class.java,
            VariazioneMassimaliRequestAutenticata::class.java,
            MandatoSDDRevocaRequestAutenticata::class.java,
            MastercardSSO::class.java,
            MavRevocaRequestAutenticata::class.java,
            NotificheRequestAutenticata::class.java,
            CorrispondenzaRequestAutenticata::class.java,
            RavRevocaRequestAutenticata::class.java,
            PagamentoRequestRest::class.java,
            VotazioneSociSSO::class.java,
            Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    // Arguments follow the same positional order as the lookup, and the final null fills the
    // marker parameter. A set bit makes the constructor ignore the passed argument and use the
    // default; a cleared bit uses the argument. With mask0 = -1 and mask1 = -1 every property
    // takes its default. An exception thrown by the constructor itself reaches the caller wrapped
    // in InvocationTargetException, as Constructor.newInstance does.
    return localConstructor.newInstance(
        revocaBollettino,
        annullaRequest,
        annullaRequestDeposito,
        annullaRequestInfoCC,
        ripetitivoRequestAutenticataTipizzata,
        sospendiRequest,
        riattivaRequest,
        ripristinoLiquiditaRichiestaAutenticata,
        smsAlertRichiestaAutenticata,
        attivazioneRequestAutenticata,
        secureCodeRequest,
        dispensaAnnulloRequestAutenticata,
        dispensaRequestAutenticata,
        eliminaRequestAutenticata,
        modificaRequestAutenticata,
        aggiornamentoDatiRequestAutenticata,
        recuperaDatiRequestAutenticata,
        enrollmentRequestAutenticata,
        sbloccoRequestAutenticata,
        revocaRequest,
        revocaRequestSP,
        annullaRequestFilialeVirtuale,
        revocaOrdineTrading,
        modificaIbanRequestAutenticata,
        frecciaRevocaRequestAutenticata,
        stampaRequestAutenticata,
        variazioneMassimaliRequestAutenticata,
        mandatoSDDRevocaRequestAutenticata,
        mastercardSSO,
        mavRevocaRequestAutenticata,
        notificheRequestAutenticata,
        corrispondenzaRequestAutenticata,
        ravRevocaRequestAutenticata,
        pagamentoRequestRest,
        votazioneSociSSO,
        mask0,
        mask1,
        null
    )
  }

  /**
   * Writes every member name in table order, each followed by what its nested adapter writes for
   * the property's current value. This method never leaves a name out and leaves null handling to
   * each nested adapter and the writer.
   */
  override fun toJson(writer: JsonWriter, value: DisposizioneAutenticata?) {
    // A null top-level value is rejected before beginObject, so nothing has been written to the
    // writer when the exception is thrown.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Each name call must precede its value. The property read from value always matches the key
    // spelled in the name call, and this pairing, not the order, is what fromJson depends on,
    // since it accepts members in any order.
    writer.name("revocaBollettino")
    bollettinoRevocaRequestAdapter.toJson(writer, value.revocaBollettino)
    writer.name("revocaBonifico")
    annullaRequestAdapter.toJson(writer, value.revocaBonifico)
    writer.name("revocaBonificoDeposito")
    annullaRequestDepositoAdapter.toJson(writer, value.revocaBonificoDeposito)
    writer.name("revocaBonificoInfoCC")
    annullaRequestInfoCCAdapter.toJson(writer, value.revocaBonificoInfoCC)
    writer.name("revocaBelveRa")
    ripetitivoRequestAutenticataTipizzataAdapter.toJson(writer, value.revocaBelveRa)
    writer.name("sospendiBelveRa")
    sospendiRequestAdapter.toJson(writer, value.sospendiBelveRa)
    writer.name("riattivaBelveRa")
    riattivaRequestAdapter.toJson(writer, value.riattivaBelveRa)
    writer.name("ripristinoLiquidita")
    ripristinoLiquiditaRichiestaAutenticataAdapter.toJson(writer, value.ripristinoLiquidita)
    writer.name("smsAlert")
    smsAlertRichiestaAutenticataAdapter.toJson(writer, value.smsAlert)
    writer.name("attivazioneCard")
    attivazioneRequestAutenticataAdapter.toJson(writer, value.attivazioneCard)
    writer.name("secureCode")
    secureCodeRequestAdapter.toJson(writer, value.secureCode)
    writer.name("annulloDispensaContatto")
    dispensaAnnulloRequestAutenticataAdapter.toJson(writer, value.annulloDispensaContatto)
    writer.name("dispensaContatto")
    dispensaRequestAutenticataAdapter.toJson(writer, value.dispensaContatto)
    writer.name("eliminaContatto")
    eliminaRequestAutenticataAdapter.toJson(writer, value.eliminaContatto)
    writer.name("modificaContatto")
    modificaRequestAutenticataAdapter.toJson(writer, value.modificaContatto)
    writer.name("aggiornaDatiPersonali")
    aggiornamentoDatiRequestAutenticataAdapter.toJson(writer, value.aggiornaDatiPersonali)
    writer.name("recuperaDatiPersonali")
    recuperaDatiRequestAutenticataAdapter.toJson(writer, value.recuperaDatiPersonali)
    writer.name("enrollmentEcommerce")
    enrollmentRequestAutenticataAdapter.toJson(writer, value.enrollmentEcommerce)
    writer.name("sbloccoEcommerce")
    sbloccoRequestAutenticataAdapter.toJson(writer, value.sbloccoEcommerce)
    writer.name("revocaF24")
    revocaRequestAdapter.toJson(writer, value.revocaF24)
    writer.name("revocaF24SP")
    revocaRequestSPAdapter.toJson(writer, value.revocaF24SP)
    writer.name("revocaFilialeVirtuale")
    annullaRequestFilialeVirtualeAdapter.toJson(writer, value.revocaFilialeVirtuale)
    writer.name("revocaOrdine")
    revocaOrdineTradingAdapter.toJson(writer, value.revocaOrdine)
    writer.name("modificaIban")
    modificaIbanRequestAutenticataAdapter.toJson(writer, value.modificaIban)
    writer.name("revocaFreccia")
    frecciaRevocaRequestAutenticataAdapter.toJson(writer, value.revocaFreccia)
    writer.name("stampaFreccia")
    stampaRequestAutenticataAdapter.toJson(writer, value.stampaFreccia)
    writer.name("variazioneMassimali")
    variazioneMassimaliRequestAutenticataAdapter.toJson(writer, value.variazioneMassimali)
    writer.name("revocaMandatoSDD")
    mandatoSDDRevocaRequestAutenticataAdapter.toJson(writer, value.revocaMandatoSDD)
    // Key and property here are both spelled "martercard". Renaming the property means changing
    // this key and the option name together, so reading and writing keep agreeing.
    writer.name("martercard")
    mastercardSSOAdapter.toJson(writer, value.martercard)
    writer.name("revocaMav")
    mavRevocaRequestAutenticataAdapter.toJson(writer, value.revocaMav)
    writer.name("notifica")
    notificheRequestAutenticataAdapter.toJson(writer, value.notifica)
    writer.name("corrispondenza")
    corrispondenzaRequestAutenticataAdapter.toJson(writer, value.corrispondenza)
    writer.name("revocaRav")
    ravRevocaRequestAutenticataAdapter.toJson(writer, value.revocaRav)
    writer.name("riba")
    // The "riba" key is filled from the property of the same name through the PagamentoRequestRest
    // adapter, matching index 33 on the reading side.
    pagamentoRequestRestAdapter.toJson(writer, value.riba)
    writer.name("votazioneSoci")
    votazioneSociSSOAdapter.toJson(writer, value.votazioneSoci)
    // Closes the object opened above; the beginObject/endObject pair must stay balanced for the
    // output to be one complete object.
    writer.endObject()
  }

  /**
   * Returns the same fixed label for every instance, independent of the Moshi instance and of any
   * value.
   */
  override fun toString(): String = "GeneratedJsonAdapter(DisposizioneAutenticata)"
}
