/*
 * Converts Profilo to and from a JSON object of ten properties, several of them lists of nested
 * model types. Each nested or list type gets its own adapter from the Moshi passed in, built once
 * when this adapter is constructed. fromJson records in a bitmask which properties arrived and
 * passes it to Profilo's default-filling constructor, which is looked up by reflection once and
 * cached. toJson writes all ten names in a fixed order.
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

class ProfiloJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Profilo>() {
  /**
   * A name's index here is both its when branch and its mask bit in fromJson, and the order
   * matches the constructor parameters. Keep all three aligned when editing.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("datiUtente", "dordedex",
      "customerAwarenessList", "abilitazioni", "dataUltimoAccesso", "categories", "tags",
      "adeguataVerificaDordedex", "snap", "readOnlyCampiData")

  private val datiUtenteAdapter: JsonAdapter<ProfiloDatiUtente?> = moshi.adapter(ProfiloDatiUtente::class.java, emptySet(), "datiUtente")

  /**
   * Types.newParameterizedType keeps the element type, so each list entry is decoded as
   * ProfiloRapporto instead of a generic map; the other list adapters rely on the same approach.
   */
  private val nullableListOfProfiloRapportoAdapter: JsonAdapter<List<ProfiloRapporto>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProfiloRapporto::class.java), emptySet(), "dordedex")

  private val nullableListOfCustomerAwarenessRestAdapter: JsonAdapter<List<CustomerAwarenessRest>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      CustomerAwarenessRest::class.java), emptySet(), "customerAwarenessList")

  private val nullableListOfProfiloAbilitazioneAdapter: JsonAdapter<List<ProfiloAbilitazione>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ProfiloAbilitazione::class.java), emptySet(), "abilitazioni")

  /**
   * Moshi has no built-in adapter for OffsetDateTime. The Moshi passed in needs one registered, or
   * this initializer throws and the adapter cannot be built.
   */
  private val dataUltimoAccessoAdapter: JsonAdapter<OffsetDateTime?> = moshi.adapter(OffsetDateTime::class.java, emptySet(),
      "dataUltimoAccesso")

  private val nullableListOfCategoryAdapter: JsonAdapter<List<Category>?> = moshi.adapter(Types.newParameterizedType(List::class.java, Category::class.java), emptySet(), "categories")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "tags")

  private val adeguataVerificaDordedexAdapter: JsonAdapter<AdeguataVerificaDordedex?> = moshi.adapter(AdeguataVerificaDordedex::class.java, emptySet(), "adeguataVerificaDordedex")

  /**
   * Shared by snap and readOnlyCampiData; the boxed Boolean type lets a JSON null map to null.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "snap")

  /**
   * Volatile publishes the cached constructor to other threads. Concurrent first calls may each do
   * the lookup and store an equivalent result.
   */
  @Volatile
  private var constructorRef: Constructor<Profilo>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("Profilo").append(')') }

  override fun fromJson(reader: JsonReader): Profilo {
    reader.beginObject()
    var datiUtente: ProfiloDatiUtente? = null
    var dordedex: List<ProfiloRapporto>? = null
    var customerAwarenessList: List<CustomerAwarenessRest>? = null
    var abilitazioni: List<ProfiloAbilitazione>? = null
    var dataUltimoAccesso: OffsetDateTime? = null
    var categories: List<Category>? = null
    var tags: List<String>? = null
    var adeguataVerificaDordedex: AdeguataVerificaDordedex? = null
    var snap: Boolean? = null
    var readOnlyCampiData: Boolean? = null
    // Bits 0 to 9 follow the options index, and a set bit means the constructor uses that
    // property's default. For example, a body with only datiUtente and snap clears bits 0 and 8,
    // giving 0xfffffefe. An explicit null still clears its bit and yields null rather than the
    // default.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unrecognized properties are skipped with their whole value, nested objects included.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          datiUtente = datiUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          dordedex = nullableListOfProfiloRapportoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          customerAwarenessList =
              nullableListOfCustomerAwarenessRestAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          abilitazioni = nullableListOfProfiloAbilitazioneAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          dataUltimoAccesso = dataUltimoAccessoAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          categories = nullableListOfCategoryAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          tags = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          adeguataVerificaDordedex = adeguataVerificaDordedexAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          snap = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          readOnlyCampiData = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()

    // Cached lookup of the synthetic constructor that applies defaults by bitmask
    var localConstructor: Constructor<Profilo>? = constructorRef
    if (localConstructor == null) {
      // The four list parameters are declared as raw List because element types are erased at
      // runtime. Types and order must match Profilo's constructor, followed by the int mask and
      // DefaultConstructorMarker, or the lookup throws NoSuchMethodException.
      localConstructor =
          Profilo::class.java.getDeclaredConstructor(ProfiloDatiUtente::class.java,
          List::class.java, List::class.java, List::class.java, OffsetDateTime::class.java,
          List::class.java, List::class.java, AdeguataVerificaDordedex::class.java,
          Boolean::class.javaObjectType, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER)
      constructorRef = localConstructor
    }
    // The constructor substitutes the default for every property whose bit is still set; the
    // marker argument is always passed as null.
    return localConstructor.newInstance(
      datiUtente,
      dordedex,
      customerAwarenessList,
      abilitazioni,
      dataUltimoAccesso,
      categories,
      tags,
      adeguataVerificaDordedex,
      snap,
      readOnlyCampiData,
      mask0, /* DefaultConstructorMarker */ null
    )
  }

  /**
   * Null properties are still named, and the writer's serializeNulls setting decides whether those
   * pairs appear. A null Profilo throws instead of writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value: Profilo?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("datiUtente")
    datiUtenteAdapter.toJson(writer, value.datiUtente)
    writer.name("dordedex")
    nullableListOfProfiloRapportoAdapter.toJson(writer, value.dordedex)
    writer.name("customerAwarenessList")
    nullableListOfCustomerAwarenessRestAdapter.toJson(writer, value.customerAwarenessList)
    writer.name("abilitazioni")
    nullableListOfProfiloAbilitazioneAdapter.toJson(writer, value.abilitazioni)
    writer.name("dataUltimoAccesso")
    dataUltimoAccessoAdapter.toJson(writer, value.dataUltimoAccesso)
    writer.name("categories")
    nullableListOfCategoryAdapter.toJson(writer, value.categories)
    writer.name("tags")
    nullableListOfStringAdapter.toJson(writer, value.tags)
    writer.name("adeguataVerificaDordedex")
    adeguataVerificaDordedexAdapter.toJson(writer, value.adeguataVerificaDordedex)
    writer.name("snap")
    nullableBooleanAdapter.toJson(writer, value.snap)
    writer.name("readOnlyCampiData")
    nullableBooleanAdapter.toJson(writer, value.readOnlyCampiData)
    writer.endObject()
  }
}
