/*
 * Converts SavingGoalParametri to and from a JSON object with five keys, each handled by a
 * delegate adapter fetched once from the Moshi instance in the constructor. Reading walks the
 * object key by key, matches each name against a fixed options table and passes the value to the
 * delegate for that slot. Writing emits the same five names in a fixed order through the same
 * delegates. The class holds no state beyond these delegates, so one instance can serve repeated
 * reads and writes.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class SavingGoalParametriJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SavingGoalParametri>() {
  /**
   * Index order here is what the when branches in fromJson rely on: "templates" is 0 and
   * "notifiche" is 4, so reordering or inserting a name shifts every branch after it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("templates", "dordedex",
      "periodicita", "goals", "notifiche")

  private val nullableListOfSavingGoalTemplateAdapter: JsonAdapter<List<SavingGoalTemplate>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SavingGoalTemplate::class.java),
      emptySet(), "templates")

  private val nullableListOfSaldoRapportoAdapter: JsonAdapter<List<SaldoRapporto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SaldoRapporto::class.java),
      emptySet(), "dordedex")

  private val nullableMapOfStringStringAdapter: JsonAdapter<Map<String, String>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
      emptySet(), "periodicita")

  private val nullableListOfSavingGoalAdapter: JsonAdapter<List<SavingGoal>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, SavingGoal::class.java), emptySet(),
      "goals")

  private val nullableMapOfStringBooleanAdapter: JsonAdapter<Map<String, Boolean>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Boolean::class.javaObjectType),
      emptySet(), "notifiche")

  override fun fromJson(reader: JsonReader): SavingGoalParametri {
    var templates: List<SavingGoalTemplate>? = null
    var dordedex: List<SaldoRapporto>? = null
    var periodicita: Map<String, String>? = null
    var goals: List<SavingGoal>? = null
    var notifiche: Map<String, Boolean>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A key seen twice overwrites the earlier value, so the last occurrence wins, and a key
      // never seen leaves its variable null.
      when (reader.selectName(options)) {
        0 -> templates = nullableListOfSavingGoalTemplateAdapter.fromJson(reader)
        1 -> dordedex = nullableListOfSaldoRapportoAdapter.fromJson(reader)
        2 -> periodicita = nullableMapOfStringStringAdapter.fromJson(reader)
        3 -> goals = nullableListOfSavingGoalAdapter.fromJson(reader)
        4 -> notifiche = nullableMapOfStringBooleanAdapter.fromJson(reader)
        else -> {
          // selectName returns -1 without consuming an unknown name, so both the name and its
          // whole value must be skipped before the next hasNext check.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SavingGoalParametri(
        templates = templates,
        dordedex = dordedex,
        periodicita = periodicita,
        goals = goals,
        notifiche = notifiche
    )
  }

  override fun toJson(writer: JsonWriter, value: SavingGoalParametri?) {
    // A null top-level value is rejected rather than written; callers that need JSON null use the
    // nullSafe wrapper named in the message.
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("templates")
    nullableListOfSavingGoalTemplateAdapter.toJson(writer, value.templates)
    writer.name("dordedex")
    nullableListOfSaldoRapportoAdapter.toJson(writer, value.dordedex)
    writer.name("periodicita")
    nullableMapOfStringStringAdapter.toJson(writer, value.periodicita)
    writer.name("goals")
    nullableListOfSavingGoalAdapter.toJson(writer, value.goals)
    writer.name("notifiche")
    nullableMapOfStringBooleanAdapter.toJson(writer, value.notifiche)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SavingGoalParametri").append(')') }
}
