/*
 * Converts StartSession to and from a JSON object with sessionId and a commands array. The
 * commands array is delegated to a List<CommandImpl> adapter from Moshi, so each element is
 * handled by whatever adapter Moshi has for CommandImpl. Reading sets a two-bit mask of the keys
 * seen and calls the cached synthetic defaults constructor. Writing emits sessionId and then
 * commands.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class StartSessionJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<StartSession>() {
  private val options: JsonReader.Options = JsonReader.Options.of("sessionId", "commands")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "sessionId")

  /**
   * The parameterized type keeps the element type, so Moshi picks the CommandImpl adapter for each
   * array entry.
   */
  private val commandsAdapter: JsonAdapter<List<CommandImpl>?> =
      moshi.adapter<List<CommandImpl>?>(Types.newParameterizedType(List::class.java,
      CommandImpl::class.java), emptySet(), "commands")

  @Volatile
  private var constructorRef: Constructor<StartSession>? = null

  public override fun fromJson(reader: JsonReader): StartSession {
    var sessionId: String? = null
    // Bit 0 marks sessionId and bit 1 marks commands. For example, input with only commands gives
    // 0xfffffffd, and sessionId keeps its default.
    var mask0 = -1
    var commands: List<CommandImpl>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> {
          sessionId = this.stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // A JSON null here clears the bit and passes null; a missing key keeps the default.
          commands = this.commandsAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    // List is passed raw because the constructor's generic parameter is erased to List at runtime.
    val localConstructor = constructorRef ?:
        StartSession::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        sessionId,
        commands,
        mask0,
        null
    )
  }

  /**
   * A null value is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value: StartSession?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("sessionId")
    this.stringAdapter.toJson(writer, value.sessionId)
    writer.name("commands")
    this.commandsAdapter.toJson(writer, value.commands)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("StartSession").append(')') }
}
