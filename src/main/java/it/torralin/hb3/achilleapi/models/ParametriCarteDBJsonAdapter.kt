/*
 * Reads and writes ParametriCarteDB as a JSON object with the keys cardList and parametri, and a
 * nested Moshi adapter handles each value. fromJson clears a mask bit for each key it finds. It
 * hands the values and the mask to the data class's default-argument constructor, which it looks
 * up once by reflection and caches in constructorRef.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonReader
import java.lang.reflect.Constructor

class ParametriCarteDBJsonAdapter(moshi: Moshi) : JsonAdapter<ParametriCarteDB>() {
    /**
     * Index 0 is cardList and 1 is parametri, matching the when branches and the mask bits they
     * clear.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("cardList", "parametri")

    private val cardListAdapter: JsonAdapter<List<CarteDB>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(List::class.java,
            CarteDB::class.java), emptySet(), "cardList")

    private val parametriAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(com.squareup.moshi.Types.newParameterizedType(Map::class.java,
            String::class.java, Any::class.java), emptySet(), "parametri")

    @Volatile
    private var constructorRef: Constructor<ParametriCarteDB>? = null

    override fun fromJson(reader: JsonReader): ParametriCarteDB {
        // Each cleared bit marks a parameter read from JSON; set bits fall back to the default value
        var mask = -1
        reader.beginObject()
        var cardList: List<CarteDB>? = null
        var parametri: Map<String, Any>? = null
        while (reader.hasNext()) {
            // Mask examples: no known keys leaves -1, only cardList gives -2, only parametri gives
            // -3, and both give -4. A set bit makes the constructor use that property's default of
            // null.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    cardList = cardListAdapter.fromJson(reader)
                    mask = mask and 4294967294L.toInt()
                }
                1 -> {
                    parametri = parametriAdapter.fromJson(reader)
                    mask = mask and 4294967293L.toInt()
                }
            }
        }
        reader.endObject()
        var localConstructorRef: Constructor<ParametriCarteDB>? = constructorRef
        if (localConstructorRef == null) {
            // This signature must track ParametriCarteDB's two properties plus the Int mask and
            // the marker, or the lookup throws NoSuchMethodException.
            localConstructorRef = ParametriCarteDB::class.java.getDeclaredConstructor(List::class.java, Map::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
            constructorRef = localConstructorRef
        }
        return localConstructorRef.newInstance(cardList, parametri, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ParametriCarteDB?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Both keys are written even for null properties. The nested adapter receives the null,
        // and the writer's serializeNulls setting decides whether the key stays.
        writer.name("cardList")
        cardListAdapter.toJson(writer, value.cardList)
        writer.name("parametri")
        parametriAdapter.toJson(writer, value.parametri)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ParametriCarteDB)"
}
