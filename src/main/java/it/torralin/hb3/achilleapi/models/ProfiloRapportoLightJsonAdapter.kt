/*
 * Converts between a JSON object and ProfiloRapportoLight over the keys id, predefinito, alias and
 * intestazione. fromJson records the keys it finds in one bit mask and builds the instance through
 * the default-arguments constructor, which is found by reflection once and cached in
 * constructorRef. toJson writes all four keys in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ProfiloRapportoLightJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProfiloRapportoLight>() {
    private val options: JsonReader.Options
    private val longAdapter: JsonAdapter<Long?>
    private val booleanAdapter: JsonAdapter<Boolean?>
    private val stringAdapter: JsonAdapter<String?>
    @Volatile
    private var constructorRef: Constructor<ProfiloRapportoLight>? = null

    init {
        // The index order here is the order of the when branches in fromJson.
        val options = JsonReader.Options.of("id", "predefinito", "alias", "intestazione")
        this.options = options
        val nullableLongAdapter = moshi.adapter<Long?>(Long::class.javaObjectType, emptySet(), "id")
        this.longAdapter = nullableLongAdapter
        val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "predefinito")
        this.booleanAdapter = nullableBooleanAdapter
        val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "alias")
        this.stringAdapter = nullableStringAdapter
    }

    public override fun fromJson(reader: JsonReader): ProfiloRapportoLight {
        var id: Long? = null
        var predefinito: Boolean? = null
        var alias: String? = null
        var intestazione: String? = null
        // Bit i set means constructor parameter i takes its default, and all four defaults are
        // null in ProfiloRapportoLight.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown names and their whole values are skipped.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = this.longAdapter.fromJson(reader)
                    // Clears this key's bit: with "id" and "alias" present, mask0 goes from -1 to
                    // -2 to -6, leaving the bits for predefinito and intestazione set. Because
                    // every default is null, a missing key and an explicit JSON null yield the
                    // same null property.
                    mask0 = -2 and mask0
                }

                1 -> {
                    predefinito = this.booleanAdapter.fromJson(reader)
                    mask0 = -3 and mask0
                }

                2 -> {
                    alias = this.stringAdapter.fromJson(reader)
                    mask0 = -5 and mask0
                }

                3 -> {
                    intestazione = this.stringAdapter.fromJson(reader)
                    mask0 = -9 and mask0
                }
            }
        }
        reader.endObject()
        // The parameter list of the default-arguments constructor is the four property types, one
        // primitive int mask and DefaultConstructorMarker; a mismatch throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ProfiloRapportoLight> = this.constructorRef
            ?: ProfiloRapportoLight::class.java.getDeclaredConstructor(
                Long::class.javaObjectType,
                Boolean::class.javaObjectType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        // mask0 is boxed with Integer.valueOf for the reflective call, and the marker is passed as
        // null.
        val newInstance = localConstructor.newInstance(id, predefinito, alias, intestazione, Integer.valueOf(mask0), null)
        return newInstance
    }

    public override fun toJson(
        writer: JsonWriter,
        value: ProfiloRapportoLight?,
    ) {
        // Null is rejected here, so writing JSON null needs a nullSafe() wrapper.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        this.longAdapter.toJson(writer, value.id)
        writer.name("predefinito")
        this.booleanAdapter.toJson(writer, value.predefinito)
        writer.name("alias")
        this.stringAdapter.toJson(writer, value.alias)
        writer.name("intestazione")
        this.stringAdapter.toJson(writer, value.intestazione)
        writer.endObject()
    }

    public override fun toString(): String {
        var localStringBuilder = StringBuilder(43)
        localStringBuilder = localStringBuilder.append("GeneratedJsonAdapter(").append("ProfiloRapportoLight")
        localStringBuilder = localStringBuilder.append(')')
        return localStringBuilder.toString()
    }
}
