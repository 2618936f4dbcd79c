/*
 * Converts between a JSON object with the keys sigla and descrizione and Province, using one
 * shared nullable String adapter for both. fromJson tracks the keys present in a bit mask and
 * creates the instance through the cached default-arguments constructor. toJson writes both keys
 * in the same order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.DefaultConstructorMarker
import java.lang.reflect.Constructor

class ProvinceJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Province>() {
    private val options: JsonReader.Options
    private val nullableStringAdapter: JsonAdapter<String?>
    @Volatile
    private var constructorRef: Constructor<Province>? = null

    init {
        val options = JsonReader.Options.of("sigla", "descrizione")
        this.options = options
        val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "sigla")
        this.nullableStringAdapter = nullableStringAdapter
    }

    public override fun fromJson(reader: JsonReader): Province {
        var sigla: String? = null
        var descrizione: String? = null
        // Bit 0 stands for sigla and bit 1 for descrizione; a set bit makes the constructor use
        // the null default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    sigla = this.nullableStringAdapter.fromJson(reader)
                    // Clearing with -2 and then -3 leaves mask0 at -4 when both keys appear; a
                    // duplicate key only replaces the value.
                    mask0 = -2 and mask0
                }

                1 -> {
                    descrizione = this.nullableStringAdapter.fromJson(reader)
                    mask0 = -3 and mask0
                }
            }
        }
        reader.endObject()
        // Resolved by exact signature (two Strings, the int mask and DefaultConstructorMarker) on
        // first use, then reused from constructorRef.
        val localConstructor: Constructor<Province> = this.constructorRef
            ?: Province::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaPrimitiveType,
                DefaultConstructorMarker::class.java
            ).also { this.constructorRef = it }
        val newInstance = localConstructor.newInstance(sigla, descrizione, Integer.valueOf(mask0), null)
        return newInstance
    }

    public override fun toJson(
        writer: JsonWriter,
        value: Province?,
    ) {
        // Throws for null instead of writing JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sigla")
        this.nullableStringAdapter.toJson(writer, value.sigla)
        writer.name("descrizione")
        this.nullableStringAdapter.toJson(writer, value.descrizione)
        writer.endObject()
    }

    public override fun toString(): String {
        var localStringBuilder = StringBuilder(28)
        localStringBuilder = localStringBuilder.append("GeneratedJsonAdapter(").append("Province")
        localStringBuilder = localStringBuilder.append(')')
        return localStringBuilder.toString()
    }
}
