/*
 * Converts between JSON objects and TitoloScadenza values with Moshi, translating wire names into
 * the class's differently named properties. fromJson gathers each recognized value into a local
 * and records which of the 14 keys appeared in a bitmask. It then builds the object through the
 * class's defaults constructor, which is found by reflection and cached in constructorRef. toJson
 * reads each property and writes it under its wire name. Both directions share the five type
 * adapters created once in the constructor.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor
import java.time.OffsetDateTime

/**
 * Moshi adapter for [TitoloScadenza], mapping its properties to their JSON names.
 */
internal class TitoloScadenzaJsonAdapter(moshi: Moshi) : JsonAdapter<TitoloScadenza>() {
  /**
   * Indexes here drive both the `when` branches and the mask bits in fromJson. Keep them in
   * constructor order, from ibanValrenex = 0 to codiceRapporto = 13.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ibanValrenex", "rapportoValrenex", "dataEvento", "titolo", "indicativoTitolo", "codiceIsin", "descrizioneTitolo", "tassoLordo", "quantita", "causale", "importoNetto", "naturaFlusso", "diviso", "codiceRapporto")

  /**
   * Each adapter serves every property of its type. The name argument only identifies a property
   * for reporting, so "ibanValrenex" also covers causale, diviso and the rest.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "ibanValrenex")

  /**
   * This adapter serves rapportoValrenex, titolo and codiceRapporto. It uses boxed Long to match
   * the nullable Long constructor parameters.
   */
  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, setOf(), "rapportoValrenex")

  /**
   * Moshi has no built-in adapter for OffsetDateTime, a platform type, so the Moshi instance must
   * have one registered. Otherwise creating this adapter throws.
   */
  private val offsetDateTimeAdapter: JsonAdapter<OffsetDateTime> = moshi.adapter(OffsetDateTime::class.java, setOf(), "dataEvento")

  private val integerAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaObjectType, setOf(), "indicativoTitolo")

  /**
   * This adapter serves tassoLordo, quantita and importoNetto.
   */
  private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(Double::class.javaObjectType, setOf(), "tassoLordo")

  @Volatile
  private var constructorRef: Constructor<TitoloScadenza>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TitoloScadenza").append(')')
  }

  /**
   * Locals are named after the wire keys. From here on, values are matched to properties by
   * position, not by name.
   */
  override fun fromJson(reader: JsonReader): TitoloScadenza {
    var ibanValrenex: String? = null
    var rapportoValrenex: Long? = null
    var dataEvento: OffsetDateTime? = null
    var titolo: Long? = null
    var indicativoTitolo: Int? = null
    var codiceIsin: String? = null
    var descrizioneTitolo: String? = null
    var tassoLordo: Double? = null
    var quantita: Double? = null
    var causale: String? = null
    var importoNetto: Double? = null
    var naturaFlusso: String? = null
    var diviso: String? = null
    var codiceRapporto: Long? = null
    // -1 starts with all 14 low bits set, meaning every parameter takes its default. If only
    // ibanValrenex and codiceRapporto arrive, -1 and ~0x1 and ~0x2000 gives 0xffffdffe.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
        // selectName returns the key's index in options, or -1 when the name is not listed.
        when (reader.selectName(options)) {
            -1 -> {
                // Unknown name, skip it.
                reader.skipName()
                // The value must be skipped too, or the next selectName would land on it instead
                // of on a name.
                reader.skipValue()
            }

            0 -> {
                ibanValrenex = stringAdapter.fromJson(reader)
                // Case n clears bit n through ~(1 shl n). A key sent as null still clears its bit,
                // which makes no difference here because every default is null.
                mask0 = mask0 and 0xfffffffe.toInt()
            }

            1 -> {
                rapportoValrenex = longAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffd.toInt()
            }

            2 -> {
                dataEvento = offsetDateTimeAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffffb.toInt()
            }

            3 -> {
                titolo = longAdapter.fromJson(reader)
                // titolo is index 3, so bit 0x8 marks it as present. A second titolo key
                // overwrites the local and leaves the mask unchanged.
                mask0 = mask0 and 0xfffffff7.toInt()
            }

            4 -> {
                indicativoTitolo = integerAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffef.toInt()
            }

            5 -> {
                codiceIsin = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffdf.toInt()
            }

            6 -> {
                descrizioneTitolo = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffffbf.toInt()
            }

            7 -> {
                tassoLordo = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffff7f.toInt()
            }

            8 -> {
                quantita = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffeff.toInt()
            }

            9 -> {
                causale = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffdff.toInt()
            }

            10 -> {
                importoNetto = doubleAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffffbff.toInt()
            }

            11 -> {
                naturaFlusso = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xfffff7ff.toInt()
            }

            12 -> {
                diviso = stringAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffefff.toInt()
            }

            13 -> {
                codiceRapporto = longAdapter.fromJson(reader)
                mask0 = mask0 and 0xffffdfff.toInt()
            }
        }
    }
    // Runs after the loop to move the reader past this object's closing brace before anything is
    // built.
    reader.endObject()

    // Properties missing from the JSON keep their defaults through the synthetic constructor and the bitmask
    @Suppress("UNCHECKED_CAST")
    var localConstructor = constructorRef
    // This list mirrors the constructor: the 14 boxed property types in order, then the int mask,
    // then Moshi's marker type. Any wrong type makes the lookup throw NoSuchMethodException.
    if (localConstructor == null) {
        localConstructor = TitoloScadenza::class.java.getDeclaredConstructor(
            String::class.java,
            Long::class.javaObjectType,
            OffsetDateTime::class.java,
            Long::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            Double::class.javaObjectType,
            Double::class.javaObjectType,
            String::class.java,
            Double::class.javaObjectType,
            String::class.java,
            String::class.java,
            Long::class.javaObjectType,
            Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER
        ).also { this.constructorRef = it }
    }
    // Argument order follows the constructor, not the options list, though here the two agree. The
    // trailing null fills the marker slot.
    return localConstructor.newInstance(
        ibanValrenex,
        rapportoValrenex,
        dataEvento,
        titolo,
        indicativoTitolo,
        codiceIsin,
        descrizioneTitolo,
        tassoLordo,
        quantita,
        causale,
        importoNetto,
        naturaFlusso,
        diviso,
        codiceRapporto,
        mask0,
        null
    )
  }

  /**
   * Keys are written in the same order fromJson indexes them. Reading this output back therefore
   * clears bits 0 to 13, and no defaults apply.
   */
  override fun toJson(writer: JsonWriter, value_: TitoloScadenza?) {
    if (value_ == null) {
        throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    // Names written are the @Json wire names, not the Kotlin names, for example debitIban goes out
    // as "ibanValrenex". Null properties are kept or dropped by the writer's serializeNulls
    // setting.
    writer.beginObject()
    writer.name("ibanValrenex")
    stringAdapter.toJson(writer, value_.debitIban)

    writer.name("rapportoValrenex")
    longAdapter.toJson(writer, value_.debitAccount)

    writer.name("dataEvento")
    offsetDateTimeAdapter.toJson(writer, value_.eventDate)

    writer.name("titolo")
    longAdapter.toJson(writer, value_.titleCode)

    writer.name("indicativoTitolo")
    integerAdapter.toJson(writer, value_.titleIndicator)

    writer.name("codiceIsin")
    stringAdapter.toJson(writer, value_.isinCode)

    writer.name("descrizioneTitolo")
    stringAdapter.toJson(writer, value_.titleDescription)

    writer.name("tassoLordo")
    doubleAdapter.toJson(writer, value_.grossRate)

    writer.name("quantita")
    doubleAdapter.toJson(writer, value_.quantity)

    writer.name("causale")
    stringAdapter.toJson(writer, value_.reason)

    writer.name("importoNetto")
    doubleAdapter.toJson(writer, value_.netAmount)

    writer.name("naturaFlusso")
    stringAdapter.toJson(writer, value_.flowNature)

    writer.name("diviso")
    stringAdapter.toJson(writer, value_.division)

    writer.name("codiceRapporto")
    longAdapter.toJson(writer, value_.accountCode)

    writer.endObject()
  }
}
