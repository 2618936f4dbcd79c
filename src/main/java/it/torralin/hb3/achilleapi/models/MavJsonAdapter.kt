/*
 * Converts Mav objects to and from JSON objects with Moshi, delegating each property to a
 * sub-adapter that is obtained from the Moshi instance when the adapter is constructed. Reading
 * matches each name against a fixed option list and stores the value in a local. It also records
 * in a bitmask which optional properties appeared. It then calls Mav's default-argument
 * constructor, which is looked up by reflection once and cached. Writing emits all thirteen names
 * in a fixed order through the same sub-adapters.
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
 * Sub-adapters are resolved once here; fromJson and toJson only reuse them, and the cached
 * constructor is the only field that changes after construction.
 */
class MavJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<Mav>() {
  /**
   * The position of each name is the index selectName returns, so the when branches in fromJson
   * must follow this order; for example "stato" is 6 and "canale" is 12.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex",
      "numeroBollettino", "importo", "revocabile", "id", "condivisione", "stato", "bozza",
      "inviato", "datiPagamento", "idBozzaCollegata", "nativeId", "canale")

  /**
   * Looked up with the primitive long type, matching the non-null contoValrenex that fromJson
   * requires.
   */
  private val contoValrenexAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "contoValrenex")

  private val numeroBollettinoAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "numeroBollettino")

  private val importoAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType,
      emptySet(), "importo")

  private val revocabileAdapter: JsonAdapter<Boolean> =
      moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "revocabile")

  /**
   * Boxed Long, so it can yield null; fromJson and toJson reuse it for both id and
   * idBozzaCollegata.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  private val condivisioneAdapter: JsonAdapter<List<Condivisione>> = moshi.adapter(
      Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(),
      "condivisione")

  private val statoAdapter: JsonAdapter<Mav.Stato?> = moshi.adapter(Mav.Stato::class.java,
      emptySet(), "stato")

  private val bozzaAdapter: JsonAdapter<Bozza?> = moshi.adapter(Bozza::class.java, emptySet(),
      "bozza")

  private val inviatoAdapter: JsonAdapter<Inviato?> = moshi.adapter(Inviato::class.java, emptySet(),
      "inviato")

  private val datiPagamentoAdapter: JsonAdapter<DatiPagamento?> =
      moshi.adapter(DatiPagamento::class.java, emptySet(), "datiPagamento")

  /**
   * Also reused for canale, which is read and written as a nullable string just like nativeId.
   */
  private val nativeIdAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "nativeId")

  @Volatile
  private var constructorRef: Constructor<Mav>? = null

  /**
   * Required properties (indexes 0 to 3) fail immediately with unexpectedNull on an explicit JSON
   * null. If they are absent, they fail with missingProperty after the object is consumed. Each
   * optional property clears its bit in mask0 when its name appears, even if its value is null.
   */
  override fun fromJson(reader: JsonReader): Mav {
    var contoValrenex: Long? = null
    var numeroBollettino: String? = null
    var importo: Double? = null
    var revocabile: Boolean? = null
    var id: Long? = null
    var condivisione: List<Condivisione>? = null
    var stato: Mav.Stato? = null
    var bozza: Bozza? = null
    var inviato: Inviato? = null
    var datiPagamento: DatiPagamento? = null
    var idBozzaCollegata: Long? = null
    var nativeId: String? = null
    var canale: String? = null
    // A cleared bit marks an optional property that was present, so its default is not used
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // contoValrenex was declared non-null, so fail
          contoValrenex = contoValrenexAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("contoValrenex", "contoValrenex", reader)
        }
        1 -> {
          // numeroBollettino was declared non-null, so fail
          numeroBollettino = numeroBollettinoAdapter.fromJson(reader) ?:
              throw Util.unexpectedNull("numeroBollettino", "numeroBollettino", reader)
        }
        2 -> {
          // importo was declared non-null, so fail
          importo = importoAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("importo", "importo", reader)
        }
        3 -> {
          // revocabile was declared non-null, so fail
          revocabile = revocabileAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("revocabile", "revocabile", reader)
        }
        4 -> {
          id = idAdapter.fromJson(reader)
          // Bit 4 belongs to id, the fifth constructor parameter; bits 0 to 3 map to the required
          // parameters and are never cleared. Example: reading only id and stato gives -1 and
          // 0xffffffef, then and 0xffffffbf, leaving 0xffffffaf.
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          condivisione = condivisioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          stato = statoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          bozza = bozzaAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          inviato = inviatoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          datiPagamento = datiPagamentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          // Same Long? adapter as id, but it clears its own bit 10.
          idBozzaCollegata = idAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          nativeId = nativeIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          // canale shares the nativeId adapter and clears bit 12, the highest bit this adapter
          // uses.
          canale = nativeIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The signature lists the 13 property types, then an Int for the mask and the
    // DefaultConstructorMarker, matching the Kotlin constructor for default arguments; any change
    // to Mav's properties must be mirrored in this list and in the mask bits.
    val localConstructor: Constructor<Mav> = this.constructorRef ?:
        Mav::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType, String::class.java,
        Double::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
        Long::class.javaObjectType, List::class.java, Mav.Stato::class.java, Bozza::class.java,
        Inviato::class.java, DatiPagamento::class.java, Long::class.javaObjectType,
        String::class.java, String::class.java, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Required values are checked here, so a name that never appeared reports missingProperty. An
    // optional local left null keeps its bit set, so Mav's own default applies instead of null.
    // The final null fills the marker slot.
    return localConstructor.newInstance(
        contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
        numeroBollettino ?: throw Util.missingProperty("numeroBollettino", "numeroBollettino",
            reader),
        importo ?: throw Util.missingProperty("importo", "importo", reader),
        revocabile ?: throw Util.missingProperty("revocabile", "revocabile", reader),
        id,
        condivisione,
        stato,
        bozza,
        inviato,
        datiPagamento,
        idBozzaCollegata,
        nativeId,
        canale,
        mask0,
        null
    )
  }

  /**
   * Writes every property name in declaration order with no mask, so an optional that equals its
   * default is written like any other value. A null Mav is rejected rather than written as JSON
   * null.
   */
  override fun toJson(writer: JsonWriter, value: Mav?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contoValrenex")
    contoValrenexAdapter.toJson(writer, value.contoValrenex)
    writer.name("numeroBollettino")
    numeroBollettinoAdapter.toJson(writer, value.numeroBollettino)
    writer.name("importo")
    importoAdapter.toJson(writer, value.importo)
    writer.name("revocabile")
    revocabileAdapter.toJson(writer, value.revocabile)
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("condivisione")
    condivisioneAdapter.toJson(writer, value.condivisione)
    writer.name("stato")
    statoAdapter.toJson(writer, value.stato)
    writer.name("bozza")
    bozzaAdapter.toJson(writer, value.bozza)
    writer.name("inviato")
    inviatoAdapter.toJson(writer, value.inviato)
    writer.name("datiPagamento")
    datiPagamentoAdapter.toJson(writer, value.datiPagamento)
    writer.name("idBozzaCollegata")
    idAdapter.toJson(writer, value.idBozzaCollegata)
    writer.name("nativeId")
    nativeIdAdapter.toJson(writer, value.nativeId)
    writer.name("canale")
    nativeIdAdapter.toJson(writer, value.canale)
    writer.endObject()
  }

  override fun toString(): String = buildString(33) {
      append("GeneratedJsonAdapter(").append("Mav").append(')') }
}
