/*
 * Converts WidgetGoal to and from a JSON object with keys goal, cat, detail, id and imgPath, using
 * an adapter for each property's type taken from the supplied Moshi. fromJson accepts the keys in
 * any order, keeps the last value seen for each, and notes in a bit mask which keys were present.
 * The values and the mask go to WidgetGoal's defaults constructor, which is resolved once by
 * reflection and cached. toJson always writes all five keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class WidgetGoalJsonAdapter(
    moshi: Moshi
) : JsonAdapter<WidgetGoal>() {
    /**
     * Option indices 0 to 4 follow this key order and are what the when branches in fromJson
     * match. Adding a key means adding it here and adding a branch that clears the next free bit.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("goal", "cat", "detail", "id", "imgPath")

    private val goalAdapter: JsonAdapter<Goal?> = moshi.adapter(Goal::class.java, emptySet(), "goal")
    private val catInfoAdapter: JsonAdapter<WidgetCatInfo?> = moshi.adapter(WidgetCatInfo::class.java, emptySet(), "cat")
    private val notifyInfoAdapter: JsonAdapter<WidgetNotifyInfo?> = moshi.adapter(WidgetNotifyInfo::class.java,
        emptySet(), "detail")
    /**
     * One String adapter serves both id and imgPath, since the adapter depends only on the type.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * Set after the first lookup; concurrent first calls may each resolve the constructor, and
     * whichever result is written last is kept.
     */
    @Volatile
    private var constructorRef: Constructor<WidgetGoal>? = null

    override fun toString(): String = "GeneratedJsonAdapter(WidgetGoal)"

    override fun fromJson(reader: JsonReader): WidgetGoal {
        var goal_: Goal? = null
        var cat: WidgetCatInfo? = null
        var detail: WidgetNotifyInfo? = null
        var id: String? = null
        var imgPath: String? = null
        // Each property read clears its bit; properties whose bit stays set take their default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unconsumed, so the name is skipped before
                    // its value, whatever shape that value has.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    goal_ = goalAdapter.fromJson(reader)
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    cat = catInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    detail = notifyInfoAdapter.fromJson(reader)
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    id = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    imgPath = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
            }
        }
        reader.endObject()

        // Worked mask: if only goal and id are present, bits 0x1 and 0x8 are cleared and mask0 is
        // -10. The constructor then applies the defaults to cat, detail and imgPath, which are
        // null.
        val localConstructor: Constructor<WidgetGoal> = constructorRef
            ?: WidgetGoal::class.java.getDeclaredConstructor(
                Goal::class.java,
                WidgetCatInfo::class.java,
                WidgetNotifyInfo::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            goal_,
            cat,
            detail,
            id,
            imgPath,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: WidgetGoal?) {
        // A null value throws IllegalArgumentException; callers that need null output must wrap
        // the adapter with nullSafe().
        @Suppress("NAME_SHADOWING") val value = requireNotNull(value) {
                    "value was null! Wrap in .nullSafe() to write nullable values."
                }
                writer.beginObject()
                writer.name("goal")
                goalAdapter.toJson(writer, value.goal)
                writer.name("cat")
                catInfoAdapter.toJson(writer, value.cat)
                writer.name("detail")
                notifyInfoAdapter.toJson(writer, value.detail)
                writer.name("id")
                stringAdapter.toJson(writer, value.id)
                writer.name("imgPath")
                stringAdapter.toJson(writer, value.imgPath)
                writer.endObject()
    }
    }
