/*
 * Converts BonificoDomiciliato objects to and from JSON objects with Moshi, using child adapters
 * resolved once from the Moshi instance passed to the constructor. Reading matches each JSON name
 * against a fixed list, keeps the values in local variables, and records in an Int bitmask which
 * optional properties appeared. Once the object ends, a constructor that takes those values plus
 * the mask and a marker is found by reflection, cached in a volatile field, and invoked so that
 * absent optional properties get their defaults. Writing emits all eighteen properties in the same
 * fixed order through the same child adapters.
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
 * Implementazione automatizzata di [JsonAdapter] per la classe [BonificoDomiciliato].
 *
 * Questo adapter è responsabile della conversione bidirezionale tra la rappresentazione
 * JSON e l'oggetto [BonificoDomiciliato].
 */
class BonificoDomiciliatoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<BonificoDomiciliato>() {

  /**
   * selectName returns a name's position in this list, so the order must match the when branches
   * in fromJson, the bit each optional property clears (position 5 clears bit 5, up to 17), and
   * the constructor parameter order; reordering names means changing all of these together.
   */
  private val options = JsonReader.Options.of(
    "contoValrenex",
    "importo",
    "codiceFiscale",
    "intestazione",
    "dataRichiesta",
    "id",
    "ibanContoValrenex",
    "divisa",
    "condivisione",
    "bozza",
    "inviato",
    "statoDisposizione",
    "progressivo",
    "panCarta",
    "statoRichiesta",
    "commissioni",
    "dataInserimento",
    "idBozzaCollegata"
  )

  /**
   * Adapters are looked up once per instance. Properties of the same type and nullability share
   * one adapter, so codiceFiscaleAdapter also reads intestazione, and ibanContoValrenexAdapter
   * handles every nullable String.
   */
  private val contoValrenexAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(), "contoValrenex")
  private val importoAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(), "importo")
  private val codiceFiscaleAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "codiceFiscale")
  private val dataRichiestaAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataRichiesta")
  /**
   * Boxed Long, so a JSON null reads as null instead of failing; fromJson also uses it for
   * idBozzaCollegata and toJson uses it to write idBozzaCollegata.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")
  private val ibanContoValrenexAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "ibanContoValrenex")
  /**
   * Built from the parameterized type List<Condivisione>, so each element of the array goes
   * through whatever adapter Moshi holds for Condivisione.
   */
  private val condivisioneAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(
    Types.newParameterizedType(List::class.java, Condivisione::class.java),
    emptySet(),
    "condivisione"
  )
  private val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java, emptySet(), "bozza")
  private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(), "inviato")
  private val statoDisposizioneAdapter: JsonAdapter<BonificoDomiciliato.StatoDisposizione?> = moshi.adapter(BonificoDomiciliato.StatoDisposizione::class.java, emptySet(), "statoDisposizione")
  /**
   * Boxed Double, unlike importoAdapter, so commissioni may be null in JSON.
   */
  private val commissioniAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "commissioni")
  private val dataInserimentoAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInserimento")

  /**
   * A race only costs extra work: two threads may each look up the constructor, and the later
   * write replaces the reference with the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<BonificoDomiciliato>? = null

  /**
   * Duplicate names are not rejected: each occurrence overwrites the local variable, so the last
   * value wins.
   */
  override fun fromJson(reader: JsonReader): BonificoDomiciliato? {
    // Fails unless the next token opens an object, so a bare JSON null is not turned into a null
    // result here.
    reader.beginObject()

    // Ogni bit azzerato indica una proprietà opzionale letta dal JSON; le altre usano il valore di default.
    var mask0 = -1

    // Dichiarazione e inizializzazione di tutte le proprietà nullabili.
    var contoValrenex: Long? = null
    // All locals start as null. For the five required properties, null at the end means the name
    // never appeared, and the constructor call then throws missingProperty for it.
    var importo: Double? = null
    var codiceFiscale: String? = null
    var intestazione: String? = null
    var dataRichiesta: OffsetDateTime? = null
    var id: Long? = null
    var ibanContoValrenex: String? = null
    var divisa: String? = null
    var condivisione: List<Condivisione>? = null
    var bozza: Bozza? = null
    var inviato: Inviato? = null
    var statoDisposizione: BonificoDomiciliato.StatoDisposizione? = null
    var progressivo: String? = null
    var panCarta: String? = null
    var statoRichiesta: String? = null
    var commissioni: Double? = null
    var dataInserimento: OffsetDateTime? = null
    var idBozzaCollegata: Long? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A required property given as explicit JSON null is rejected at once, with an error that
        // names the property.
        0 -> contoValrenex = contoValrenexAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader)
        1 -> importo = importoAdapter.fromJson(reader) ?: throw Util.unexpectedNull("importo", "importo", reader)
        2 -> codiceFiscale = codiceFiscaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("codiceFiscale", "codiceFiscale", reader)
        3 -> intestazione = codiceFiscaleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("intestazione", "intestazione", reader)
        4 -> dataRichiesta = dataRichiestaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("dataRichiesta", "dataRichiesta", reader)
        5 -> {
          id = idAdapter.fromJson(reader)
          // 0xffffffdf is -1 with bit 5 (value 0x20 = 32) cleared. The bit is cleared even when
          // the value read is null, so an explicit "id": null passes null to the constructor
          // instead of letting the default apply.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          ibanContoValrenex = ibanContoValrenexAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // divisa shares the nullable String adapter; its bit 7 is cleared through the mask
          // 0xffffff7f.
          divisa = ibanContoValrenexAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          condivisione = condivisioneAdapter.fromJson(reader)
          // From here on each mask leaves one more bit unset: bit 8 is 0x100, giving 0xfffffeff.
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          bozza = bozzaAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          inviato = inviatoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          progressivo = ibanContoValrenexAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        13 -> {
          panCarta = ibanContoValrenexAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }
        14 -> {
          statoRichiesta = ibanContoValrenexAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffbfff.toInt()
        }
        15 -> {
          commissioni = commissioniAdapter.fromJson(reader)
          mask0 = mask0 and 0xffff7fff.toInt()
        }
        16 -> {
          dataInserimento = dataInserimentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffeffff.toInt()
        }
        17 -> {
          // Position 17 clears bit 17 (0x20000), giving 0xfffdffff. Worked example: an object with
          // the five required names plus only "id" ends with mask0 = 0xffffffdf, so every other
          // optional property takes its default.
          idBozzaCollegata = idAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }
        -1 -> {
          // Unknown names and their whole values, including nested objects or arrays, are skipped,
          // so extra fields in the payload do not break parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    // Closing the object comes before building the instance, so any missingProperty error is
    // raised with the reader positioned after the whole object. Bits 0 to 4 of mask0 are never
    // cleared because those five values are always passed explicitly, and the final null fills the
    // marker parameter of the looked-up constructor.
    reader.endObject()

    // Costruttore sintetico con maschera dei default, risolto una sola volta e poi riutilizzato.
    val localConstructor: Constructor<BonificoDomiciliato> = this.constructorRef
      ?: BonificoDomiciliato::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        Double::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        OffsetDateTime::class.java,
        Long::class.javaObjectType,
        String::class.java,
        String::class.java,
        List::class.java,
        Bozza::class.java,
        Inviato::class.java,
        BonificoDomiciliato.StatoDisposizione::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Double::class.javaObjectType,
        OffsetDateTime::class.java,
        Long::class.javaObjectType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
      ).also { this.constructorRef = it }

    // Creazione dell'oggetto con controllo dei campi obbligatori mancanti.
    return localConstructor.newInstance(
      contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
      importo ?: throw Util.missingProperty("importo", "importo", reader),
      codiceFiscale ?: throw Util.missingProperty("codiceFiscale", "codiceFiscale", reader),
      intestazione ?: throw Util.missingProperty("intestazione", "intestazione", reader),
      dataRichiesta ?: throw Util.missingProperty("dataRichiesta", "dataRichiesta", reader),
      id,
      ibanContoValrenex,
      divisa,
      condivisione,
      bozza,
      inviato,
      statoDisposizione,
      progressivo,
      panCarta,
      statoRichiesta,
      commissioni,
      dataInserimento,
      idBozzaCollegata,
      mask0,
      null
    )
  }

  /**
   * Non-null input only. Names are written in the same order as the options list, and each value
   * goes through the same adapter fromJson uses for that name.
   */
  override fun toJson(writer: JsonWriter, value: BonificoDomiciliato?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All eighteen names are written even when a value is null, so whether null pairs appear in
    // the output depends on how the writer handles null values.
    writer.beginObject()
    writer.name("contoValrenex")
    contoValrenexAdapter.toJson(writer, value.contoValrenex)
    writer.name("importo")
    importoAdapter.toJson(writer, value.importo)
    writer.name("codiceFiscale")
    codiceFiscaleAdapter.toJson(writer, value.codiceFiscale)
    writer.name("intestazione")
    // intestazione is written with codiceFiscaleAdapter, the non-null String adapter, matching how
    // fromJson reads it.
    codiceFiscaleAdapter.toJson(writer, value.intestazione)
    writer.name("dataRichiesta")
    dataRichiestaAdapter.toJson(writer, value.dataRichiesta)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("ibanContoValrenex")
    ibanContoValrenexAdapter.toJson(writer, value.ibanContoValrenex)
    writer.name("divisa")
    ibanContoValrenexAdapter.toJson(writer, value.divisa)
    writer.name("condivisione")
    condivisioneAdapter.toJson(writer, value.condivisione)
    writer.name("bozza")
    bozzaAdapter.toJson(writer, value.bozza)
    writer.name("inviato")
    inviatoAdapter.toJson(writer, value.inviato)
    writer.name("statoDisposizione")
    statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
    writer.name("progressivo")
    ibanContoValrenexAdapter.toJson(writer, value.progressivo)
    writer.name("panCarta")
    ibanContoValrenexAdapter.toJson(writer, value.panCarta)
    writer.name("statoRichiesta")
    ibanContoValrenexAdapter.toJson(writer, value.statoRichiesta)
    writer.name("commissioni")
    commissioniAdapter.toJson(writer, value.commissioni)
    writer.name("dataInserimento")
    dataInserimentoAdapter.toJson(writer, value.dataInserimento)
    writer.name("idBozzaCollegata")
    idAdapter.toJson(writer, value.idBozzaCollegata)
    writer.endObject()
  }

  /**
   * Returns a fixed label that names the model class, shown wherever the adapter is printed.
   */
  override fun toString(): String {
    return "GeneratedJsonAdapter(BonificoDomiciliato)"
  }
}
