/*
 * Converts QuestionarioMiFIDMobile to and from JSON through Moshi. fromJson matches each key
 * against a fixed option table, passes the value to a child adapter for its type, and records in a
 * bitmask which properties arrived. The values and the mask then go to the class's
 * default-argument constructor, which is looked up once by reflection and cached. toJson writes
 * all four names in declaration order through the same child adapters.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class QuestionarioMiFIDMobileJsonAdapter(
  moshi: Moshi
) : JsonAdapter<QuestionarioMiFIDMobile>() {
  /**
   * selectName returns positions in this list, so cases 0 to 3 in fromJson, the bit each case
   * clears and the constructor's parameter order must all stay aligned with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("erroriQM", "tipoCompilazione",
      "nomeQuestionario", "righeQuestQM")

  private val nullableListOfErroriQMAdapter: JsonAdapter<List<ErroriQM>?> = moshi.adapter(Types.newParameterizedType(List::class.java, ErroriQM::class.java), emptySet(), "erroriQM")
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "tipoCompilazione")
  private val nullableListOfRigheQuestQMAdapter: JsonAdapter<List<RigheQuestQM>?> = moshi.adapter(Types.newParameterizedType(List::class.java, RigheQuestQM::class.java), emptySet(), "righeQuestQM")

  /**
   * Set on the first fromJson call; volatile so other threads see the stored value, though
   * concurrent first calls may each do the lookup.
   */
  @Volatile
  private var constructorRef: Constructor<QuestionarioMiFIDMobile>? = null

  override fun toString(): String = buildString(51) {
      append("GeneratedJsonAdapter(").append("QuestionarioMiFIDMobile").append(')')
  }

  override fun fromJson(reader: JsonReader): QuestionarioMiFIDMobile {
    var errors: List<ErroriQM>? = null
    var compilationType: String? = null
    var questionnaireName: String? = null
    var rows: List<RigheQuestQM>? = null
    // All bits start set, meaning every parameter takes its default, and each key read clears its
    // own bit. With only tipoCompilazione and righeQuestQM present, bits 1 and 3 clear to
    // 0xfffffff5 (-11), so the other two fall back to null.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          errors = nullableListOfErroriQMAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          compilationType = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          questionnaireName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          rows = nullableListOfRigheQuestQMAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This is Kotlin's default-argument constructor: the four property types, then the int mask
    // and a DefaultConstructorMarker; any type mismatch makes getDeclaredConstructor throw
    // NoSuchMethodException.
    val localConstructor: Constructor<QuestionarioMiFIDMobile> = this.constructorRef ?:
        QuestionarioMiFIDMobile::class.java.getDeclaredConstructor(List::class.java, String::class.java,
        String::class.java, List::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{ this.constructorRef = it }
    return localConstructor.newInstance(
        errors,
        compilationType,
        questionnaireName,
        rows,
        mask0,
        null
    )
  }

  /**
   * Null properties are still named here; whether they appear as null in the output depends on the
   * writer's serializeNulls setting.
   */
  override fun toJson(writer: JsonWriter, value: QuestionarioMiFIDMobile?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("erroriQM")
    nullableListOfErroriQMAdapter.toJson(writer, value.erroriQM)
    writer.name("tipoCompilazione")
    nullableStringAdapter.toJson(writer, value.tipoCompilazione)
    writer.name("nomeQuestionario")
    nullableStringAdapter.toJson(writer, value.nomeQuestionario)
    writer.name("righeQuestQM")
    nullableListOfRigheQuestQMAdapter.toJson(writer, value.righeQuestQM)
    writer.endObject()
  }
}
