/*
 * Converts DettaglioRichiesta to and from a JSON object with thirteen named properties, using
 * Moshi. The constructor resolves one child adapter per distinct property type, and both
 * directions hand each property's value to those adapters. fromJson reads properties in any order
 * into locals, records which ones appeared in a bit mask, then builds the object through the
 * class's synthetic defaults constructor, found by reflection once and cached. toJson writes all
 * thirteen properties back in a fixed order. Child adapters are shared: one string adapter serves
 * six properties and one date-time adapter serves two.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class DettaglioRichiestaJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DettaglioRichiesta>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson and the mask bits they clear must follow this exact order; inserting a name in the
   * middle would shift every later branch.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "richiesta",
    "codiceRichiesta",
    "dataInoltro",
    "dataUltimaModifica",
    "statoRichiesta",
    "prodotto",
    "contoValrenex",
    "noteCliente",
    "datiUtente",
    "immagine",
    "templateCompilato",
    "statoDisposizione" )

  /**
   * Requests the boxed java.lang.Long type so the result can be null and matches the boxed Long
   * parameter looked up for the constructor.
   */
  private val idAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(),
      "id")

  /**
   * One adapter serves all six string properties; the property name passed here is only the first
   * of them.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "richiesta")

  /**
   * Shared by dataInoltro and dataUltimaModifica, so the Moshi instance must already be able to
   * resolve an OffsetDateTime adapter when this adapter is built.
   */
  private val dateTimeAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInoltro")

  private val datiUtenteAdapter: JsonAdapter<FvDatiUtente?> =
      moshi.adapter(FvDatiUtente::class.java, emptySet(), "datiUtente")

  // Adapter for List<ByteArray>
  private val immagineAdapter: JsonAdapter<List<ByteArray>?> =
      moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, ByteArray::class.java),
      emptySet(), "immagine")

  private val templateAdapter: JsonAdapter<Template?> = moshi.adapter(Template::class.java,
      emptySet(), "templateCompilato")

  private val statoDisposizioneAdapter: JsonAdapter<DettaglioRichiesta.StatoDisposizione?> =
      moshi.adapter(DettaglioRichiesta.StatoDisposizione::class.java, emptySet(),
      "statoDisposizione")

  @Volatile
  private var constructorRef: Constructor<DettaglioRichiesta>? = null

  override fun toString(): String = "GeneratedJsonAdapter(DettaglioRichiesta)"

  override fun fromJson(reader: JsonReader): DettaglioRichiesta {
    // Every bit starts set; each property found clears its own bit (bit n for option n), and bits
    // still set tell the synthetic constructor to use the declared default for that parameter.
    // Example: input with only id and prodotto clears bits 0 and 6, leaving 0xffffffbe. An
    // explicit JSON null still clears the bit, so null is passed instead of the default.
    var mask0 = -1
    reader.beginObject()
    var id: Long? = null
    var richiesta: String? = null
    var codiceRichiesta: String? = null
    var dataInoltro: OffsetDateTime? = null
    var dataUltimaModifica: OffsetDateTime? = null
    var statoRichiesta: String? = null
    var prodotto: String? = null
    var contoValrenex: String? = null
    var noteCliente: String? = null
    var datiUtente: FvDatiUtente? = null
    var immagine: List<ByteArray>? = null
    var templateCompilato: Template? = null
    var statoDisposizione: DettaglioRichiesta.StatoDisposizione? = null
    while (reader.hasNext()) {
      // selectName returns the option index for a known name and -1 otherwise, so these branches
      // cover every value it can return.
      when (reader.selectName(options)) {
        0 -> {
          // If a name appears twice, the later value overwrites the earlier one; clearing an
          // already cleared bit changes nothing.
          id = idAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          richiesta = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          codiceRichiesta = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          dataInoltro = dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dataUltimaModifica = dateTimeAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          statoRichiesta = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          prodotto = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          contoValrenex = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          noteCliente = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          datiUtente = datiUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
        10 -> {
          immagine = immagineAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffbff.toInt()
        }
        11 -> {
          templateCompilato = templateAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }
        12 -> {
          statoDisposizione = statoDisposizioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // The value must be consumed as well as the name, or the next selectName call would land
          // on the value.
          reader.skipValue()
        }
      }
    }
    // The loop reads or skips every property, so the reader is at the closing brace that endObject
    // expects.
    reader.endObject()
    // Looks up the constructor Kotlin generates for default arguments: the thirteen property
    // types, then an Int mask and a DefaultConstructorMarker. List is matched by its raw class
    // because generic arguments are erased.
    @Suppress("UNCHECKED_CAST", "RedundantSuppression")
    val localConstructor: Constructor<DettaglioRichiesta> = constructorRef ?:
        DettaglioRichiesta::class.java.getDeclaredConstructor(Long::class.javaObjectType,
        String::class.java, String::class.java, OffsetDateTime::class.java,
        OffsetDateTime::class.java, String::class.java, String::class.java, String::class.java,
        String::class.java, FvDatiUtente::class.java, List::class.java, Template::class.java,
        DettaglioRichiesta.StatoDisposizione::class.java, Int::class.javaPrimitiveType!!,
        DefaultConstructorMarker::class.java).also { constructorRef = it }
    // Arguments go in declaration order, followed by the mask and null for the marker parameter.
    return localConstructor.newInstance(
        id,
        richiesta,
        codiceRichiesta,
        dataInoltro,
        dataUltimaModifica,
        statoRichiesta,
        prodotto,
        contoValrenex,
        noteCliente,
        datiUtente,
        immagine,
        templateCompilato,
        statoDisposizione,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected instead of written, so callers serializing nullable values need the
   * nullSafe wrapper. Names are written in the same order as options, each value through the same
   * child adapter used for reading.
   */
  override fun toJson(writer: JsonWriter, value: DettaglioRichiesta?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)

    writer.name("richiesta")
    stringAdapter.toJson(writer, value.richiesta)

    writer.name("codiceRichiesta")
    stringAdapter.toJson(writer, value.codiceRichiesta)

    writer.name("dataInoltro")
    dateTimeAdapter.toJson(writer, value.dataInoltro)

    writer.name("dataUltimaModifica")
    dateTimeAdapter.toJson(writer, value.dataUltimaModifica)

    writer.name("statoRichiesta")
    stringAdapter.toJson(writer, value.statoRichiesta)

    writer.name("prodotto")
    stringAdapter.toJson(writer, value.prodotto)

    writer.name("contoValrenex")
    stringAdapter.toJson(writer, value.contoValrenex)

    writer.name("noteCliente")
    stringAdapter.toJson(writer, value.noteCliente)

    writer.name("datiUtente")
    datiUtenteAdapter.toJson(writer, value.datiUtente)

    writer.name("immagine")
    immagineAdapter.toJson(writer, value.immagine)

    writer.name("templateCompilato")
    templateAdapter.toJson(writer, value.templateCompilato)

    writer.name("statoDisposizione")
    statoDisposizioneAdapter.toJson(writer, value.statoDisposizione)

    writer.endObject()
  }
}
