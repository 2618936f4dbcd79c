/*
 * Converts ConsensoPsd2 to and from a JSON object with ten keys. The sub-adapters are requested
 * from Moshi once, when this adapter is built. fromJson dispatches each key by its index in
 * options, fills a local variable and clears that key's bit in a mask. It then builds the object
 * through the data class's synthetic defaults constructor, which is cached after its first
 * reflective lookup. toJson writes the ten keys in the same order as options.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import java.time.OffsetDateTime
import kotlin.jvm.internal.DefaultConstructorMarker

class ConsensoPsd2JsonAdapter(
  moshi: Moshi
) : JsonAdapter<ConsensoPsd2>() {
  private val options: JsonReader.Options = JsonReader.Options.of("dataInserimento", "tipoUtente",
      "abi", "id", "expiresIn", "expiresInGg", "user", "clientId", "token", "organizationName")

  /**
   * Requested when this adapter is constructed, so the Moshi passed in must already be able to
   * supply an OffsetDateTime adapter; Moshi has none for java.time types by default.
   */
  private val dataInserimentoAdapter: JsonAdapter<OffsetDateTime?> =
      moshi.adapter(OffsetDateTime::class.java, emptySet(), "dataInserimento")

  /**
   * Used for all eight String properties, from tipoUtente to organizationName; only
   * dataInserimento and expiresInGg have their own adapters.
   */
  private val tipoUtenteAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "tipoUtente")

  private val expiresInGgAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
      emptySet(), "expiresInGg")

  @Volatile
  private var constructorRef: Constructor<ConsensoPsd2>? = null

  override fun fromJson(reader: JsonReader): ConsensoPsd2 {
    var result: ConsensoPsd2
    reader.beginObject()
    // Bit n stands for options index n, so bits 0 to 9 are in use and bits 10 to 31 stay set. For
    // {"id":"x","token":"t"}, bits 3 and 8 are cleared, leaving 0xfffffef7, and the other eight
    // properties take their null defaults. Unknown keys are skipped without touching the mask.
    var mask0 = -1
    var dataInserimento: OffsetDateTime? = null
    var tipoUtente: String? = null
    var abi: String? = null
    var id: String? = null
    var expiresIn: String? = null
    var expiresInGg: Int? = null
    var user: String? = null
    var clientId: String? = null
    var token: String? = null
    var organizationName: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value; its bit is already cleared, so the mask does
      // not change.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // dataInserimento
          dataInserimento = dataInserimentoAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // tipoUtente
          tipoUtente = tipoUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // abi
          abi = tipoUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // id
          id = tipoUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // expiresIn
          expiresIn = tipoUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          // expiresInGg
          expiresInGg = expiresInGgAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // user
          user = tipoUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          // clientId
          clientId = tipoUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
        8 -> {
          // token
          token = tipoUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }
        9 -> {
          // organizationName
          organizationName = tipoUtenteAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffdff.toInt()
        }
      }
    }
    reader.endObject()
    // Reflectively invoke the synthetic defaults constructor
    val localConstructor: Constructor<ConsensoPsd2> = constructorRef ?:
        ConsensoPsd2::class.java.getDeclaredConstructor(OffsetDateTime::class.java,
        String::class.java, String::class.java, String::class.java, String::class.java,
        Int::class.javaObjectType, String::class.java, String::class.java, String::class.java,
        String::class.java, Int::class.javaPrimitiveType, DefaultConstructorMarker::class.java)
            .also { constructorRef = it }
    result = localConstructor.newInstance(
        dataInserimento,
        tipoUtente,
        abi,
        id,
        expiresIn,
        expiresInGg,
        user,
        clientId,
        token,
        organizationName,
        mask0,
        null
    )
    return result
  }

  override fun toJson(writer: JsonWriter, value: ConsensoPsd2?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("dataInserimento")
    dataInserimentoAdapter.toJson(writer, value.dataInserimento)
    writer.name("tipoUtente")
    tipoUtenteAdapter.toJson(writer, value.tipoUtente)
    writer.name("abi")
    tipoUtenteAdapter.toJson(writer, value.abi)
    writer.name("id")
    tipoUtenteAdapter.toJson(writer, value.id)
    writer.name("expiresIn")
    tipoUtenteAdapter.toJson(writer, value.expiresIn)
    writer.name("expiresInGg")
    expiresInGgAdapter.toJson(writer, value.expiresInGg)
    writer.name("user")
    tipoUtenteAdapter.toJson(writer, value.user)
    writer.name("clientId")
    tipoUtenteAdapter.toJson(writer, value.clientId)
    writer.name("token")
    tipoUtenteAdapter.toJson(writer, value.token)
    writer.name("organizationName")
    tipoUtenteAdapter.toJson(writer, value.organizationName)
    writer.endObject()
  }

  override fun toString(): String = buildString(35) {  append("GeneratedJsonAdapter(").append("ConsensoPsd2").append(')') }
}
