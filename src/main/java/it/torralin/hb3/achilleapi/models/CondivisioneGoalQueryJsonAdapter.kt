/*
 * Converts CondivisioneGoalQuery to and from a JSON object holding messaggio, goalId and
 * condivisione. fromJson reads the keys in any order into nullable locals, skips unknown keys and
 * rejects an explicit null at once. Once the object ends it requires all three and calls the
 * primary constructor directly, so it needs no reflection or mask. toJson writes the three keys in
 * options order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class CondivisioneGoalQueryJsonAdapter(
    moshi: com.squareup.moshi.Moshi
) : com.squareup.moshi.JsonAdapter<CondivisioneGoalQuery>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("messaggio", "goalId", "condivisione")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "messaggio")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
        emptySet(), "goalId")

    /**
     * Built from a parameterized List<Condivisione> type, so Moshi supplies a list adapter that
     * handles each element with the adapter it finds for Condivisione; an empty array yields an
     * empty list.
     */
    private val listAdapter: JsonAdapter<List<Condivisione>> =
        moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java, Condivisione::class.java), emptySet(),
            "condivisione")

    override fun toString(): String = "GeneratedJsonAdapter(CondivisioneGoalQuery)"

    override fun fromJson(reader: JsonReader): CondivisioneGoalQuery {
        var messaggio: String? = null
        var goalId: Long? = null
        var condivisione: List<Condivisione>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName gives the index of the key in options, so 0, 1 and 2 match messaggio,
            // goalId and condivisione.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> messaggio = stringAdapter.fromJson(reader) ?:
                        throw
                            com.squareup.moshi.internal.Util.unexpectedNull("messaggio", "messaggio",
                                reader)
                // A later duplicate key overwrites the earlier value.
                1 -> goalId = longAdapter.fromJson(reader) ?:
                        throw
                            com.squareup.moshi.internal.Util.unexpectedNull("goalId", "goalId",
                                reader)
                2 -> condivisione = listAdapter.fromJson(reader) ?:
                        throw
                            com.squareup.moshi.internal.Util.unexpectedNull("condivisione",
                                "condivisione", reader)
            }
        }
        reader.endObject()
        // Absent keys are reported here, after endObject, via missingProperty; e.g.
        // {"messaggio":"x","goalId":1} fails on condivisione.
        return CondivisioneGoalQuery(
            messaggio = messaggio ?:
                    throw
                        com.squareup.moshi.internal.Util.missingProperty("messaggio", "messaggio",
                            reader),
            goalId = goalId ?:
                    throw
                        com.squareup.moshi.internal.Util.missingProperty("goalId", "goalId", reader),
            condivisione = condivisione ?:
                    throw
                        com.squareup.moshi.internal.Util.missingProperty("condivisione",
                            "condivisione", reader)
        )
    }

    /**
     * Writes every field unconditionally since all three are non-null in the model.
     */
    override fun toJson(writer: JsonWriter, value: CondivisioneGoalQuery?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("messaggio")
        stringAdapter.toJson(writer, value.messaggio)
        writer.name("goalId")
        longAdapter.toJson(writer, value.goalId)
        writer.name("condivisione")
        listAdapter.toJson(writer, value.condivisione)
        writer.endObject()
    }
}
