/*
 * Converts between JSON objects and Rav instances for Moshi, using the same twenty-two JSON names
 * that Rav declares. fromJson reads the object once and matches each name against a prebuilt
 * options table. It keeps values in locals and records in a bit mask which optional properties
 * were present. It then calls Rav's default-arguments constructor, which is looked up by
 * reflection on first use and then cached. toJson writes every property in declaration order
 * through the same per-type delegate adapters, which are resolved from the Moshi instance when the
 * adapter is built and shared by all calls.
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

internal class RavJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Rav>() {
  /**
   * Names must stay in Rav's constructor order. The index that selectName returns picks the when
   * branch in fromJson and, for optional fields, the mask bit to clear, so reordering or inserting
   * a name shifts both.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex", "importo",
      "dataScadenza", "revocabile", "id", "userId", "numeroBollettino", "numeroOperazione",
      "note", "condivisione", "stato", "bozza", "inviato", "datiPagamento", "statoDisposizione",
      "idBozzaCollegata", "nativeId", "progressivoInserimento", "annoInserimento",
      "dataPrenotazione", "statoEP", "canale")

  /**
   * Primitive-type delegate used only for the required contoValrenex; the nullable id and
   * idBozzaCollegata go through the boxed Long delegate below.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "contoValrenex")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "importo")

  /**
   * Non-null delegate for the required dataScadenza; dataPrenotazione has its own nullable-typed
   * field for the same type.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataScadenza")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
      emptySet(), "revocabile")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * Shared by all eight String properties, both when reading and when writing.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "userId")

  /**
   * Built from a parameterized List<Condivisione> type, so Moshi decodes each element with its
   * Condivisione adapter instead of reading raw maps.
   */
  private val sharingAdapter: JsonAdapter<List<Condivisione>?> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(),
      "condivisione")

  private val statusAdapter: JsonAdapter<Rav.Stato?> = moshi.adapter(Rav.Stato::class.java,
      emptySet(), "stato")

  private val draftAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java, emptySet(),
      "bozza")

  private val sentAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(),
      "inviato")

  private val paymentDataAdapter: JsonAdapter<DatiPagamentoRav?> =
      moshi.adapter(DatiPagamentoRav::class.java, emptySet(), "datiPagamento")

  private val orderStatusAdapter: JsonAdapter<Rav.StatoDisposizione?> =
      moshi.adapter(Rav.StatoDisposizione::class.java, emptySet(), "statoDisposizione")

  private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "annoInserimento")

  private val bookingDateAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "dataPrenotazione")

  @Volatile
  private var constructorRef: Constructor<Rav>? = null

  override fun toString(): String = "GeneratedJsonAdapter(Rav)"

  override fun fromJson(reader: JsonReader): Rav? {
    var debitAccount: Long? = null
    var amount: Double? = null
    var dueDate: OffsetDateTime? = null
    var revocable: Boolean? = null
    var id: Long? = null
    var userId: String? = null
    var billNumber: String? = null
    var operationNumber: String? = null
    var note: String? = null
    var sharing: List<Condivisione>? = null
    var status: Rav.Stato? = null
    var draft: Bozza? = null
    var sent: Inviato? = null
    var paymentData: DatiPagamentoRav? = null
    var orderStatus: Rav.StatoDisposizione? = null
    var linkedDraftId: Long? = null
    var nativeId: String? = null
    var insertionProgressive: String? = null
    var insertionYear: Int? = null
    var bookingDate: OffsetDateTime? = null
    var epStatus: String? = null
    var channel: String? = null
    // Starts with all bits set, which means every parameter takes its default. Reading optional
    // field n clears bit n; for example, id is index 4, so 0xffffffef clears 0x10. The constructor
    // then uses the passed value, even an explicit null. Bits 0 to 3 for the required fields are
    // never cleared, because those parameters have no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated name overwrites the earlier value, and for an optional field it clears the same
      // bit again.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the unknown name and its value must be consumed so the reader stays at the start
          // of the next property.
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a required field fails here, naming the field. A field that
          // is absent fails only after the whole object has been read.
          debitAccount = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex",
              "contoValrenex", reader)
        }
        1 -> {
          amount = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("importo", "importo",
              reader)
        }
        2 -> {
          dueDate = offsetDateTimeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataScadenza",
              "dataScadenza", reader)
        }
        3 -> {
          revocable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("revocabile",
              "revocabile", reader)
        }
        4 -> {
          id = nullableLongAdapter.fromJson(reader)
          // From here on, each branch clears only its own bit. If the JSON holds just the four
          // required fields plus "note", mask0 ends as 0xfffffeff.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          userId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          billNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          operationNumber = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          note = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          sharing = sharingAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          status = statusAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          draft = draftAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          sent = sentAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          paymentData = paymentDataAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          orderStatus = orderStatusAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          // Same delegate as id, but bit 15 is cleared, matching idBozzaCollegata's constructor
          // position.
          linkedDraftId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          nativeId = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          insertionProgressive = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        18 -> {
          insertionYear = integerAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffbffff.toInt()
        }
        19 -> {
          bookingDate = bookingDateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }
        20 -> {
          epStatus = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }
        21 -> {
          // canale is index 21, so its read clears bit 0x200000, the highest bit in use.
          channel = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }
      }
    }
    // Consumes the closing brace before the instance is built, so the reader is left after this
    // object for the caller.
    reader.endObject()
    // The parameter list is Rav's 22 property types followed by the Int mask and the marker type
    // that Kotlin appends to default-arguments constructors. Any change to Rav's property types or
    // order must be mirrored here, or getDeclaredConstructor throws NoSuchMethodException.
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<Rav> = constructorRef ?:
        Rav::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Double::class.javaPrimitiveType, OffsetDateTime::class.java, Boolean::class.javaPrimitiveType,
        Long::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, List::class.java, Rav.Stato::class.java, Bozza::class.java,
        Inviato::class.java, DatiPagamentoRav::class.java, Rav.StatoDisposizione::class.java,
        Long::class.javaObjectType, String::class.java, String::class.java, Int::class.javaObjectType,
        OffsetDateTime::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Required fields that never appeared are reported here via missingProperty. The trailing null
    // fills the marker parameter, whose value the constructor does not use.
    return localConstructor.newInstance(
        debitAccount ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
        amount ?: throw Util.missingProperty("importo", "importo", reader),
        dueDate ?: throw Util.missingProperty("dataScadenza", "dataScadenza", reader),
        revocable ?: throw Util.missingProperty("revocabile", "revocabile", reader),
        id,
        userId,
        billNumber,
        operationNumber,
        note,
        sharing,
        status,
        draft,
        sent,
        paymentData,
        orderStatus,
        linkedDraftId,
        nativeId,
        insertionProgressive,
        insertionYear,
        bookingDate,
        epStatus,
        channel,
        mask0,
        null
    )
  }

  /**
   * Writes all 22 names on every call. Whether null optional members actually show up depends on
   * the writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: Rav?) {
    // A null Rav is rejected outright rather than written as JSON null.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contoValrenex")
    longAdapter.toJson(writer, value.contoValrenex)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("dataScadenza")
    offsetDateTimeAdapter.toJson(writer, value.dataScadenza)
    writer.name("revocabile")
    booleanAdapter.toJson(writer, value.revocabile)
    writer.name("id")
    // Nullable delegates accept a null property value and write a JSON null for it.
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("userId")
    stringAdapter.toJson(writer, value.userId)
    writer.name("numeroBollettino")
    stringAdapter.toJson(writer, value.numeroBollettino)
    writer.name("numeroOperazione")
    stringAdapter.toJson(writer, value.numeroOperazione)
    writer.name("note")
    stringAdapter.toJson(writer, value.note)
    writer.name("condivisione")
    sharingAdapter.toJson(writer, value.condivisione)
    writer.name("stato")
    statusAdapter.toJson(writer, value.stato)
    writer.name("bozza")
    draftAdapter.toJson(writer, value.bozza)
    writer.name("inviato")
    sentAdapter.toJson(writer, value.inviato)
    writer.name("datiPagamento")
    paymentDataAdapter.toJson(writer, value.datiPagamento)
    writer.name("statoDisposizione")
    orderStatusAdapter.toJson(writer, value.statoDisposizione)
    writer.name("idBozzaCollegata")
    nullableLongAdapter.toJson(writer, value.idBozzaCollegata)
    writer.name("nativeId")
    stringAdapter.toJson(writer, value.nativeId)
    writer.name("progressivoInserimento")
    stringAdapter.toJson(writer, value.progressivoInserimento)
    writer.name("annoInserimento")
    integerAdapter.toJson(writer, value.annoInserimento)
    writer.name("dataPrenotazione")
    bookingDateAdapter.toJson(writer, value.dataPrenotazione)
    writer.name("statoEP")
    stringAdapter.toJson(writer, value.statoEP)
    writer.name("canale")
    stringAdapter.toJson(writer, value.canale)
    // The output property order matches the options table, so a round trip through fromJson
    // restores every property.
    writer.endObject()
  }
}
