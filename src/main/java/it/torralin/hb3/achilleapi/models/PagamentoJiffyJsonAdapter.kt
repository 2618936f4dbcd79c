/*
 * Converts PagamentoJiffy objects to and from JSON with Moshi. Reading walks the object key by key
 * and matches each name against a fixed option table. Each value is decoded by a delegate adapter
 * for its type, and an int bitmask records which defaultable properties were seen. That mask then
 * drives a reflectively located constructor, which fills in defaults for the absent ones. Writing
 * emits all nineteen keys in a fixed order through the same delegates. The only mutable state is
 * the cached constructor, which is filled on the first read and reused after that.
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
 * Moshi JSON adapter for [PagamentoJiffy].
 */
class PagamentoJiffyJsonAdapter(moshi: Moshi) : JsonAdapter<PagamentoJiffy>() {
  /**
   * Order matters here: selectName returns the position in this list, so index 0 is contoValrenex
   * and 18 is idOneClickCollegata. The when branches and the mask bits in fromJson follow the same
   * numbering.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contoValrenex",
      "importo", "causale", "numeroTelefonoDestinatario", "idStrumento", "idServizio", "iban",
      "flgInvitation", "id", "commissione", "nominativoDestinatario", "idPagamento",
      "checkOtpRichiesto", "dataEsecuzione", "statoDisposizione", "bozza", "idSessioneChiamante",
      "condivisione", "idOneClickCollegata")

  /**
   * Delegates are resolved once per adapter instance. Primitive-class lookups serve the required
   * properties and object-class lookups serve the nullable ones. The trailing string names the
   * property in lookup errors.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType, emptySet(),
      "contoValrenex")

  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaPrimitiveType, emptySet(),
      "importo")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "causale")

  private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(),
      "flgInvitation")

  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(),
      "commissione")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "nominativoDestinatario")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "checkOtpRichiesto")

  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java,
      emptySet(), "dataEsecuzione")

  private val statoDisposizioneAdapter: JsonAdapter<PagamentoJiffy.StatoDisposizione> =
      moshi.adapter(PagamentoJiffy.StatoDisposizione::class.java, emptySet(), "statoDisposizione")

  private val bozzaAdapter: JsonAdapter<Bozza> = moshi.adapter(Bozza::class.java, emptySet(), "bozza")

  private val condivisioneListAdapter: JsonAdapter<List<Condivisione>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(),
      "condivisione")

  @Volatile
  private var constructorRef: Constructor<PagamentoJiffy>? = null

  /**
   * Unknown keys are skipped, and a repeated key overwrites the earlier value. The required
   * properties, contoValrenex through flgInvitation, fail here on an explicit null and fail at
   * construction if absent.
   */
  override fun fromJson(reader: JsonReader): PagamentoJiffy {
    // Every bit starts set, which means use the default, and each optional key that appears clears
    // the bit at its parameter position. For example, input whose only optional keys are id and
    // bozza clears bits 8 and 15, giving 0xffff7eff.
    var mask = -1
    reader.beginObject()
    var contoValrenex: Long? = null
    var importo: Double? = null
    var causale: String? = null
    var numeroTelefonoDestinatario: String? = null
    var idStrumento: String? = null
    var idServizio: String? = null
    var iban: String? = null
    var flgInvitation: Boolean? = null
    var id: Long? = null
    var commissione: Double? = null
    var nominativoDestinatario: String? = null
    var idPagamento: String? = null
    var checkOtpRichiesto: Boolean? = null
    var dataEsecuzione: OffsetDateTime? = null
    var statoDisposizione: PagamentoJiffy.StatoDisposizione? = null
    var bozza: Bozza? = null
    var idSessioneChiamante: String? = null
    var condivisione: List<Condivisione>? = null
    var idOneClickCollegata: Long? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown names are consumed together with their value, so the reader stays aligned on
          // the next key.
          reader.skipName()
          reader.skipValue()
        }
        // A required key whose value decodes to null fails at once, and the error names the JSON
        // key and the reader path.
        0 -> contoValrenex = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("contoValrenex",
            "contoValrenex", reader)
        1 -> importo = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("importo", "importo", reader)
        2 -> causale = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("causale", "causale", reader)
        3 -> numeroTelefonoDestinatario = stringAdapter.fromJson(reader) ?:
            throw Util.unexpectedNull("numeroTelefonoDestinatario", "numeroTelefonoDestinatario", reader)
        4 -> idStrumento = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idStrumento", "idStrumento",
            reader)
        5 -> idServizio = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("idServizio", "idServizio", reader)
        6 -> iban = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("iban", "iban", reader)
        7 -> flgInvitation = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("flgInvitation",
            "flgInvitation", reader)
        8 -> {
          // An explicit JSON null still clears the bit, so the constructor receives null rather
          // than the default. Only an absent key keeps the default.
          id = nullableLongAdapter.fromJson(reader)
          // The literal is written as a Long because it exceeds Int.MAX_VALUE. toInt keeps the low
          // 32 bits, which here clears bit 8, the position of id.
          mask = mask and 0xfffffeffL.toInt()
        }
        9 -> {
          commissione = nullableDoubleAdapter.fromJson(reader)
          mask = mask and 0xfffffdffL.toInt()
        }
        10 -> {
          nominativoDestinatario = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffffbffL.toInt()
        }
        11 -> {
          idPagamento = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffff7ffL.toInt()
        }
        12 -> {
          checkOtpRichiesto = nullableBooleanAdapter.fromJson(reader)
          mask = mask and 0xffffefffL.toInt()
        }
        13 -> {
          dataEsecuzione = offsetDateTimeAdapter.fromJson(reader)
          mask = mask and 0xffffdfffL.toInt()
        }
        14 -> {
          statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
          mask = mask and 0xffffbfffL.toInt()
        }
        15 -> {
          bozza = bozzaAdapter.fromJson(reader)
          mask = mask and 0xffff7fffL.toInt()
        }
        16 -> {
          idSessioneChiamante = nullableStringAdapter.fromJson(reader)
          mask = mask and 0xfffeffffL.toInt()
        }
        17 -> {
          condivisione = condivisioneListAdapter.fromJson(reader)
          mask = mask and 0xfffdffffL.toInt()
        }
        18 -> {
          idOneClickCollegata = nullableLongAdapter.fromJson(reader)
          mask = mask and 0xfffbffffL.toInt()
        }
      }
    }
    // endObject runs before construction, so a malformed object fails before any reflection or
    // required-property check.
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor that applies defaults
    @Suppress("UNCHECKED_CAST")
    val localConstructor: Constructor<PagamentoJiffy> = this.constructorRef ?:
        PagamentoJiffy::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Double::class.javaPrimitiveType, String::class.java, String::class.java, String::class.java,
        String::class.java, String::class.java, Boolean::class.javaPrimitiveType, java.lang.Long::class.java,
        java.lang.Double::class.java, String::class.java, String::class.java, java.lang.Boolean::class.java,
        OffsetDateTime::class.java, PagamentoJiffy.StatoDisposizione::class.java, Bozza::class.java,
        String::class.java, List::class.java, java.lang.Long::class.java, mask.javaClass,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
      // Stored after the first lookup, so later calls skip getDeclaredConstructor.
      this.constructorRef = it
    }
    // Arguments are evaluated left to right, so the first missing required property in declaration
    // order raises missingProperty before newInstance runs. The constructor takes the nineteen
    // values, then the mask, then a null marker, matching the parameter types looked up above.
    // mask.javaClass resolves to primitive int.
    return localConstructor.newInstance(
        contoValrenex ?: throw Util.missingProperty("contoValrenex", "contoValrenex", reader),
        importo ?: throw Util.missingProperty("importo", "importo", reader),
        causale ?: throw Util.missingProperty("causale", "causale", reader),
        numeroTelefonoDestinatario
            ?: throw Util.missingProperty("numeroTelefonoDestinatario", "numeroTelefonoDestinatario", reader),
        idStrumento ?: throw Util.missingProperty("idStrumento", "idStrumento", reader),
        idServizio ?: throw Util.missingProperty("idServizio", "idServizio", reader),
        iban ?: throw Util.missingProperty("iban", "iban", reader),
        flgInvitation ?: throw Util.missingProperty("flgInvitation", "flgInvitation", reader),
        id,
        commissione,
        nominativoDestinatario,
        idPagamento,
        checkOtpRichiesto,
        dataEsecuzione,
        statoDisposizione,
        bozza,
        idSessioneChiamante,
        condivisione,
        idOneClickCollegata,
        mask,
        /* DefaultConstructorMarker */ null)
  }

  /**
   * Writes every property even when it is null, in the same order as the option table, so the
   * output key order stays fixed whatever values are set. A null top-level value is rejected, and
   * wrapping the adapter with nullSafe() makes it emit JSON null instead.
   */
  override fun toJson(writer: JsonWriter, value: PagamentoJiffy?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contoValrenex")
    longAdapter.toJson(writer, value.contoValrenex)
    writer.name("importo")
    doubleAdapter.toJson(writer, value.importo)
    writer.name("causale")
    stringAdapter.toJson(writer, value.causale)
    writer.name("numeroTelefonoDestinatario")
    stringAdapter.toJson(writer, value.numeroTelefonoDestinatario)
    writer.name("idStrumento")
    stringAdapter.toJson(writer, value.idStrumento)
    writer.name("idServizio")
    stringAdapter.toJson(writer, value.idServizio)
    writer.name("iban")
    stringAdapter.toJson(writer, value.iban)
    writer.name("flgInvitation")
    booleanAdapter.toJson(writer, value.flgInvitation)
    writer.name("id")
    nullableLongAdapter.toJson(writer, value.id)
    writer.name("commissione")
    nullableDoubleAdapter.toJson(writer, value.commissione)
    writer.name("nominativoDestinatario")
    nullableStringAdapter.toJson(writer, value.nominativoDestinatario)
    writer.name("idPagamento")
    nullableStringAdapter.toJson(writer, value.idPagamento)
    writer.name("checkOtpRichiesto")
    nullableBooleanAdapter.toJson(writer, value.checkOtpRichiesto)
    writer.name("dataEsecuzione")
    offsetDateTimeAdapter.toJson(writer, value.dataEsecuzione)
    writer.name("statoDisposizione")
    statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)
    writer.name("bozza")
    bozzaAdapter.toJson(writer, value.bozza)
    writer.name("idSessioneChiamante")
    nullableStringAdapter.toJson(writer, value.idSessioneChiamante)
    writer.name("condivisione")
    condivisioneListAdapter.toJson(writer, value.condivisione)
    writer.name("idOneClickCollegata")
    nullableLongAdapter.toJson(writer, value.idOneClickCollegata)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PagamentoJiffy)"
}
