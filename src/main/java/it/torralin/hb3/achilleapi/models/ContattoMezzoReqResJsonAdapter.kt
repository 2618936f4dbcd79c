/*
 * Converts ContattoMezzoReqRes to and from JSON objects with Moshi. fromJson accepts keys in any
 * order, matching each one by its position in options, and tracks which keys it saw in a bitmask.
 * It then builds the object through the class's default-arguments constructor, so absent keys take
 * their declared defaults. That constructor is found by reflection once and cached. toJson writes
 * all seven keys in a fixed order.
 */
package it.torralin.hb3.achilleapi.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class ContattoMezzoReqResJsonAdapter(moshi: Moshi) : JsonAdapter<ContattoMezzoReqRes>() {
    /**
     * The index order here must match the when branches in fromJson and the mask bits, because
     * index n clears bit 2^n; for example, "etichetta" is index 4 and clears 16.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "seq", "targa", "tipoMezzo",
        "provinciaMezzo", "etichetta", "isDefault", "dispensaCredenziale"
    )
    /**
     * Boxed Long and Boolean types are requested rather than primitives, so the fields can hold
     * null.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaObjectType, setOf(), "seq")
    /**
     * One String adapter is shared by all four String fields.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(), "targa")
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaObjectType, setOf(), "isDefault")

    /**
     * Volatile lets a constructor cached by one thread be seen by other threads. If two threads
     * race, both just do the same lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ContattoMezzoReqRes>? = null

    override fun fromJson(reader: JsonReader): ContattoMezzoReqRes {
        var seq: Long? = null
        var targa: String? = null
        var tipoMezzo: String? = null
        var provinciaMezzo: String? = null
        var etichetta: String? = null
        var isDefault: Boolean? = null
        var dispensaCredenziale: Boolean? = null
        // Each field read clears its bit, so the defaults constructor keeps the values that were present
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys and their values are skipped, so extra fields in the payload do
                    // not make parsing fail.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here gives null and still clears the bit, so the field ends up
                    // null either way. For example, {"targa":"X","isDefault":true} gives mask = -1
                    // and ~2 and ~32 = -35, which leaves bits 0, 2, 3, 4 and 6 set, so those
                    // parameters take their defaults.
                    seq = longAdapter.fromJson(reader)
                    mask = mask and 1.inv()
                }
                1 -> {
                    targa = stringAdapter.fromJson(reader)
                    mask = mask and 2.inv()
                }
                2 -> {
                    tipoMezzo = stringAdapter.fromJson(reader)
                    mask = mask and 4.inv()
                }
                3 -> {
                    provinciaMezzo = stringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
                4 -> {
                    etichetta = stringAdapter.fromJson(reader)
                    mask = mask and 16.inv()
                }
                5 -> {
                    isDefault = booleanAdapter.fromJson(reader)
                    mask = mask and 32.inv()
                }
                6 -> {
                    dispensaCredenziale = booleanAdapter.fromJson(reader)
                    mask = mask and 64.inv()
                }
            }
        }
        reader.endObject()
        // This looks up the constructor that takes the seven field types plus an int mask and a
        // marker, which is the form Kotlin provides for calls that use default arguments.
        val localConstructor: Constructor<ContattoMezzoReqRes> =
            constructorRef ?: ContattoMezzoReqRes::class.java.getDeclaredConstructor(
                Long::class.javaObjectType, String::class.java, String::class.java,
                String::class.java, String::class.java, Boolean::class.javaObjectType,
                Boolean::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            )
                .apply {
                    constructorRef = this
                }
        // The set bits in mask choose which parameters are replaced by defaults. The trailing null
        // fills the marker slot.
        return localConstructor.newInstance(
            seq, targa, tipoMezzo,
            provinciaMezzo, etichetta, isDefault,
            dispensaCredenziale, mask, null
        )
    }

    /**
     * A null object is rejected instead of being written as JSON null, so nullable values need the
     * adapter wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, value: ContattoMezzoReqRes?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Every key is written even when its value is null, and the field adapter decides how that
        // null is emitted.
        writer.name("seq")
        longAdapter.toJson(writer, value.seq)
        writer.name("targa")
        stringAdapter.toJson(writer, value.targa)
        writer.name("tipoMezzo")
        stringAdapter.toJson(writer, value.tipoMezzo)
        writer.name("provinciaMezzo")
        stringAdapter.toJson(writer, value.provinciaMezzo)
        writer.name("etichetta")
        stringAdapter.toJson(writer, value.etichetta)
        writer.name("isDefault")
        booleanAdapter.toJson(writer, value.isDefault)
        writer.name("dispensaCredenziale")
        booleanAdapter.toJson(writer, value.dispensaCredenziale)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ContattoMezzoReqRes)"
    }
}
